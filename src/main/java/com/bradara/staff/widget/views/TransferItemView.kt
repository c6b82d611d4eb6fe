/*
 * Shows one transfer as a card with departure time, origin, status and destination, tinted with
 * colors from a Theme. The theme constructor runs init, which inflates the card layout, finds the
 * child views, applies the fixed theme colors and then the plain look. bind fills in the texts and
 * switches the card between the highlighted and plain looks. The theme and child views that init
 * sets must exist before bind or any painting runs.
 */
package com.bradara.staff.widget.views

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.transport.mvp.models.TransferModel

class TransferItemView : ConstraintLayout {

    private var transferModel: TransferModel? = null
    private lateinit var theme: Theme
    private lateinit var transferIcon: ImageView
    private lateinit var transferContainer: View
    private lateinit var transferTime: TextView
    private lateinit var transferPlace: TextView
    private lateinit var transferStatus: TextView
    private lateinit var transferDestination: TextView
    private lateinit var horizontalSeparator: View

    /**
     * Only this constructor runs init. The attribute constructors used by XML inflation leave the
     * lateinit theme and child views unset, so calling bind on such a view throws
     * UninitializedPropertyAccessException.
     */
    constructor(context: Context, theme: Theme) : this(context, null) {
        init(theme)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun init(theme: Theme) {
        this.theme = theme
        // Passing this as the root attaches the inflated children directly under this layout,
        // which the findViewById lookups below depend on.
        View.inflate(context, R.layout.event_details_transfer_card, this)
        this.transferIcon = findViewById(R.id.transfer_from_icon)
        this.transferContainer = findViewById(R.id.event_details_transfer_container)
        this.transferTime = findViewById(R.id.transfer_from_time)
        this.transferPlace = findViewById(R.id.transfer_from_place)
        this.transferStatus = findViewById(R.id.transfer_status)
        this.transferDestination = findViewById(R.id.transfer_to_place)
        this.horizontalSeparator = findViewById(R.id.transfer_dashed_separator)
        applyTheme(theme)
    }

    private fun applyTheme(theme: Theme) {
        this.transferIcon.drawable.colorFilter = applyColorFilter(theme.primaryColor)
        this.transferPlace.setTextColor(theme.primaryColor)
        this.transferDestination.setTextColor(theme.primaryColor)
        this.transferStatus.background.colorFilter = applyColorFilter(theme.primaryColor)
        this.horizontalSeparator.background.colorFilter = applyColorFilter(theme.primaryColorFade2)
        paintGenericCard()
    }

    /**
     * MULTIPLY scales each channel by the color's channel: result = src × color / 255. White areas
     * take the exact color, and a channel of 128 under 200 becomes about 100.
     */
    private fun applyColorFilter(color: Int): ColorFilter {
        return PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Both looks set the same two properties, the container filter and the time color, so a reused
     * card switched either way keeps nothing of its previous look.
     */
    fun bind(transport: TransferModel, isHighlighted: Boolean) {
        this.transferModel = transport
        this.transferTime.text = transport.departure
        this.transferPlace.text = transport.from
        this.transferStatus.text = transport.status
        this.transferDestination.text = transport.to
        if (isHighlighted) highlightCard() else paintGenericCard()
    }

    private fun highlightCard() {
        // mutate() gives this background its own drawable state, so the filter does not tint other
        // views built from the same drawable resource.
        this.transferContainer.background.mutate().colorFilter = applyColorFilter(theme.primaryColorLightFade1)
        this.transferTime.setTextColor(theme.primaryColorLight)
    }

    private fun paintGenericCard() {
        this.transferContainer.background.colorFilter = applyColorFilter(theme.primaryColorFade4)
        this.transferTime.setTextColor(theme.primaryColorFade2)
    }

}
