/*
 * Shows each Wi-Fi entry as an expandable row with its location name, SSID and password, and hides
 * the password area and copy button when there is no password. Tapping a row's header opens or
 * closes it and turns the arrow to match, and a position passed to expandAt is opened once, on its
 * next bind. Copy clicks go to the listener with the holder's current position. The host must call
 * applyRecyclerView before any row is bound, because every row is given that RecyclerView as its
 * scroll container.
 */
package com.bradara.staff.feature.services.wifi.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.wifi.mvp.model.WiFiModel
import com.bradara.staff.widget.views.ExpandableItemView

class WiFiAdapter(val context: Context,
                  val theme: Theme,
                  private val listener: OnClickListener)
    : RecyclerView.Adapter<WiFiAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Binding a row before applyRecyclerView has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scrollView: RecyclerView
    var items: List<WiFiModel> = listOf()
        set(value) {
            field = value
            // Every assignment redraws all rows, because no per-item diff is computed.
            notifyDataSetChanged()
        }

    /**
     * A one-shot request: it is cleared once the matching row opens, so later rebinds of that
     * position leave the row as the user left it.
     */
    private var expandPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: ExpandableItemView = inflater.inflate(R.layout.fragment_service_wifi_item, parent, false) as ExpandableItemView
        val holder = ViewHolder(view)

        // Colours are applied once per holder here, not on every bind, because the theme is fixed
        // for the adapter's lifetime.
        paintWithTheme(holder, theme)

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.headerTitle.text = item.locationName
        holder.ssidTextView.text = item.ssid
        holder.passwordTextView.text = item.password

        if (!item.password.isNullOrEmpty()) {
            holder.passwordContainer.visibility = View.VISIBLE
            holder.copyButton.visibility = View.VISIBLE
        } else {
            holder.passwordContainer.visibility = View.GONE
            holder.copyButton.visibility = View.GONE
        }

        // The click reads adapterPosition when it happens instead of capturing position, so the
        // index stays correct after items move; it can be NO_POSITION (-1) while the row is being
        // removed.
        holder.copyButton.setOnClickListener { listener.onCopyButtonClick(holder.adapterPosition) }

        val expandableView = holder.expandableView
        expandableView.setPosition(position)

        expandableView.setScrollViewContainer(scrollView)
        // The handler is set again on every bind, so a recycled holder never keeps the click
        // handler of an earlier position.
        expandableView.headerRelativeLayout.setOnClickListener {
            if (expandableView.isOpened()) {
                expandableView.hide()
                rotateArrow(holder.headerArrow, true) // arrow down
            } else {
                rotateArrow(holder.headerArrow, false) // arrow up
                expandableView.show()
            }
        }
        if (null != expandPosition && expandPosition == position) {
            rotateArrow(holder.headerArrow, false) // arrow up
            expandableView.show()
            expandPosition = null
        }
    }

    fun expandAt(position: Int) {
        expandPosition = position
    }

    fun applyRecyclerView(v: RecyclerView) {
        scrollView = v
    }

    /**
     * With isOpened true the arrow turns from 180 back to 0 degrees, and with false from 0 to 180;
     * both turn around the view's centre over 200 ms, and fillAfter keeps the final angle after
     * the animation ends.
     */
    internal fun rotateArrow(v: View, isOpened: Boolean) {
        val animationSet = AnimationSet(true)
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.fillAfter = true
        animationSet.isFillEnabled = true
        val animation: RotateAnimation = if (!isOpened) {
            RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        animation.duration = 200
        animation.fillAfter = true
        animationSet.addAnimation(animation)
        v.startAnimation(animationSet)
    }

    private fun paintWithTheme(h: ViewHolder, theme: Theme) {
        // title
        h.headerTitle.setTextColor(theme.primaryColor)
        //-- arrow
        h.headerArrow.background.setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))
        // drop down SSID
        h.ssidTextView.setTextColor(theme.primaryColorLight)
        // drop down value
        h.passwordTextView.setTextColor(theme.primaryColorLight)

        // MULTIPLY tints the drawable's own colours with the theme colour instead of replacing
        // them.
        h.copyButton.background.setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))
        h.itemView.findViewById<TextView>(R.id.ssid_title).setTextColor(theme.primaryColorFade1)
        h.itemView.findViewById<TextView>(R.id.password_title).setTextColor(theme.primaryColorFade1)
    }

    class ViewHolder(val expandableView: ExpandableItemView) : RecyclerView.ViewHolder(expandableView) {
        val headerTitle: TextView = expandableView.findViewById(R.id.header_title)
        val headerArrow: ImageView = expandableView.findViewById(com.bradara.go.R.id.arrow)
        val ssidTextView: TextView = expandableView.findViewById(R.id.ssid)
        val passwordContainer: View = expandableView.findViewById(R.id.password_container)
        val passwordTextView: TextView = expandableView.findViewById(R.id.password)
        val copyButton: Button = expandableView.findViewById(R.id.copy)
    }

    interface OnClickListener {
        fun onCopyButtonClick(position: Int)
    }
}
