/*
 * Renders opening-hours cards from selectedDate, where each entry pairs a highlight flag with a
 * model. Binding tints each card by the flag, shows the first schedule's venue and location, and
 * fills the card's dates container with one row per schedule. Assigning either list refreshes
 * every item, and tapping a card hands its model to the OnClickListener.
 */
package com.bradara.staff.feature.services.openinghours.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel

class OpeningHoursAdapter(
	val context: Context,
	val theme: Theme,
	internal val listener: OnClickListener
) : RecyclerView.Adapter<OpeningHoursAdapter.ViewHolder>() {

	private val inflater: LayoutInflater = LayoutInflater.from(context)
	/**
	 * Scratch list of inflated date rows for the card being bound; it is emptied before and after
	 * each bind, so it holds nothing between calls.
	 */
	private var hours: ArrayList<View> = arrayListOf()

	/**
	 * Assigning redraws all items, but the item count and bound content come only from
	 * selectedDate.
	 */
	var allDates: List<OpeningHoursModel> = emptyList()
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	/**
	 * The item count comes from this list; first picks the highlighted colour set, and second
	 * supplies the card's schedules.
	 */
	var selectedDate: List<Pair<Boolean, OpeningHoursModel>> = emptyList()
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = inflater.inflate(R.layout.fragment_service_opening_hours_item, parent, false)

		return ViewHolder(view)
	}

	override fun getItemCount() = selectedDate.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = selectedDate[position]

		// Highlighted cards use the light-fade theme colour and the light primary pin colour; the
		// others use the fade-4 theme colour and the primary pin colour.
		if (item.first) {
			holder.itemView.background.setColorFilter(PorterDuffColorFilter(theme.primaryColorLightFade1, PorterDuff.Mode.MULTIPLY))
			holder.pin.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.test_primary_color_light), PorterDuff.Mode.MULTIPLY))
		} else {
			holder.itemView.background.setColorFilter(PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY))
			holder.pin.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.test_primary_color), PorterDuff.Mode.MULTIPLY))
		}

		// Venue and location come from the first schedule only, so every model needs at least one
		// schedule or the index throws.
		holder.venueName.text = item.second.schedules[0].venueName
		// The dash is added only when siteName is non-empty: "North" and "Hall A" give "North -
		// Hall A", while "" and "Hall A" give "Hall A".
		holder.locationName.text = "${if (item.second.schedules[0].siteName.isNotEmpty()) "${item.second.schedules[0].siteName} - " else ""}${item.second.schedules[0].locationName}"

		holder.itemView.setOnClickListener { listener.onCardClick(item.second) }

		hours.clear()

		// Recycled holders still have the previous item's rows, so clearing them stops rows from
		// piling up.
		holder.dates.removeAllViews()

		// Each row is inflated without being attached, then added in schedule order by the loop
		// below.
		for (scheduleModel in item.second.schedules) {
			val date = inflater.inflate(R.layout.fragment_service_opening_hours_date, holder.dates, false)
			val dh = DateViewHolder(date)
			dh.dateFrom.text = scheduleModel.fromDisplay
			dh.dateTo.text = scheduleModel.toDisplay
			if (item.first) {
				dh.dateFrom.setTextColor(ContextCompat.getColor(context, R.color.test_primary_color_light))
				dh.dateTo.setTextColor(ContextCompat.getColor(context, R.color.test_primary_color_light))
				dh.arrow.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.test_primary_color), PorterDuff.Mode.MULTIPLY))
			} else {
				dh.dateFrom.setTextColor(ContextCompat.getColor(context, R.color.test_grey))
				dh.dateTo.setTextColor(ContextCompat.getColor(context, R.color.test_grey))
				dh.arrow.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.test_grey), PorterDuff.Mode.MULTIPLY))
			}
			hours.add(date)
		}

		for (view in hours) {
			val params = view.layoutParams
			params as ViewGroup.MarginLayoutParams
			view.layoutParams = params
			holder.dates.addView(view)
		}

		hours.clear()
	}

	class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

		val venueName = view.findViewById<TextView>(R.id.venueName)
		val locationName = view.findViewById<TextView>(R.id.locationName)
		val dates: ViewGroup = view.findViewById<LinearLayout>(R.id.dates)
		val pin: ImageView = view.findViewById(R.id.pin)
	}

	private class DateViewHolder(view: View) {

		val dateFrom = view.findViewById<TextView>(R.id.date_from)
		val dateTo = view.findViewById<TextView>(R.id.date_to)
		val arrow = view.findViewById<ImageView>(R.id.arrow)
	}

	/**
	 * The caller implements this and receives the model of the tapped card.
	 */
	interface OnClickListener {

		fun onCardClick(item: OpeningHoursModel)
	}
}
