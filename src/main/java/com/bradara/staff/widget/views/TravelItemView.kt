/*
 * Shows one travel leg as a card with departure and arrival times and places, status and a travel
 * code, tinted with colors from a Theme. The theme constructor runs init, which inflates the card
 * layout, finds eleven child views, applies colors that never change and then paints the plain
 * look. bind fills in the texts and repaints the card as highlighted or plain, and both looks
 * overwrite the same six properties. The theme and child views that init sets must exist before
 * bind or any painting runs.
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
import com.bradara.staff.feature.transport.mvp.models.TravelModel

class TravelItemView : ConstraintLayout {

    private var travelModel: TravelModel? = null
    private lateinit var theme: Theme
    private lateinit var travelContainer: View
    private lateinit var fromIcon: ImageView
    private lateinit var directionIcon: View
    private lateinit var toIcon: ImageView
    private lateinit var fromTime: TextView
    private lateinit var toTime: TextView
    private lateinit var fromPlace: TextView
    private lateinit var toPlace: TextView
    private lateinit var horizontalSeparator: View
    private lateinit var travelStatus: TextView
    private lateinit var travelNumber: TextView

    /**
     * Only this constructor runs init. A view built through the attribute constructors, as XML
     * inflation does, has no children or theme, and bind on it throws
     * UninitializedPropertyAccessException.
     */
    constructor(context: Context, theme: Theme) : this(context, null) {
        init(theme)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun init(theme: Theme) {
        this.theme = theme
        View.inflate(context, R.layout.event_details_travel_card, this)
        this.travelContainer = findViewById(R.id.event_details_travel_container)
        this.fromIcon = findViewById(R.id.travel_from_icon)
        this.directionIcon = findViewById(R.id.travel_direction_icon)
        this.toIcon = findViewById(R.id.travel_to_icon)
        this.fromTime = findViewById(R.id.travel_from_time)
        this.toTime = findViewById(R.id.travel_to_time)
        this.fromPlace = findViewById(R.id.travel_from_place)
        this.toPlace = findViewById(R.id.travel_to_place)
        this.horizontalSeparator = findViewById(R.id.travel_dashed_separator)
        this.travelStatus = findViewById(R.id.travel_status)
        this.travelNumber = findViewById(R.id.travel_number)
        applyTheme(theme)
    }

    /**
     * These colors stay the same in both looks. Everything that depends on highlighting is left to
     * paintGenericCard, so an unbound card already shows the plain look.
     */
    private fun applyTheme(theme: Theme) {
        this.fromIcon.drawable.colorFilter = applyColorFilter(theme.primaryColor)
        this.directionIcon.background.colorFilter = applyColorFilter(theme.primaryColorFade1)
        this.fromPlace.setTextColor(theme.primaryColor)
        this.toPlace.setTextColor(theme.primaryColor)
        this.travelStatus.background.colorFilter = applyColorFilter(theme.primaryColor)
        paintGenericCard()
    }

    /**
     * Tints by multiplying channels (src × color / 255), so a white icon becomes exactly the theme
     * color.
     */
    private fun applyColorFilter(color: Int): ColorFilter {
        return PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    fun bind(transport: TravelModel, isHighlighted: Boolean) {
        this.travelModel = transport
        this.fromTime.text = transport.departure
        this.toTime.text = transport.arrival
        this.fromPlace.text = transport.from
        this.toPlace.text = transport.to
        this.travelStatus.text = transport.status
        // A null or empty code shows the shared not-applicable string. For example, "" shows that
        // text, while "X1" is shown as is.
        this.travelNumber.text = if (transport.travelCode.isNullOrEmpty()) resources.getString(R.string.common_nonApplicable_text) else transport.travelCode
        // Repainting on every bind matters for reused cards: a card that was highlighted goes back
        // to plain only through this call.
        if (isHighlighted) highlightCard() else paintGenericCard()
    }

    private fun highlightCard() {
        this.travelContainer.background.mutate().colorFilter = applyColorFilter(theme.primaryColorLightFade1)
        // mutate() gives the icon its own drawable state, so the filter does not tint other
        // ImageViews that load the same drawable resource. The mutated drawable is set back on the
        // view before the filter is applied.
        toIcon.drawable.mutate().also {
            toIcon.setImageDrawable(it)
            it.colorFilter = applyColorFilter(theme.primaryColorLight)
        }
        this.fromTime.setTextColor(theme.primaryColorLight)
        this.toTime.setTextColor(theme.primaryColorLight)
        this.horizontalSeparator.background.colorFilter = applyColorFilter(theme.primaryColorLight)
        this.travelNumber.background.colorFilter = applyColorFilter(theme.primaryColorLight)
    }

    private fun paintGenericCard() {
        // Writes the same six properties as highlightCard (container, arrival icon, both times,
        // separator and travel code background), using faded colors instead of primaryColorLight,
        // so switching either way leaves nothing from the previous look.
        this.travelContainer.background.colorFilter = applyColorFilter(theme.primaryColorFade4)
        toIcon.drawable.mutate().also {
            toIcon.setImageDrawable(it)
            it.colorFilter = applyColorFilter(theme.primaryColorFade1)
        }
        this.fromTime.setTextColor(theme.primaryColorFade1)
        this.toTime.setTextColor(theme.primaryColorFade1)
        this.horizontalSeparator.background.colorFilter = applyColorFilter(theme.primaryColorFade2)
        this.travelNumber.background.colorFilter = applyColorFilter(theme.primaryColorFade1)
    }

}
