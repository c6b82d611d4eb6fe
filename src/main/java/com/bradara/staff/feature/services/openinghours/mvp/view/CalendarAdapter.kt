/*
 * Builds a continuous run of calendar days that covers every schedule start in a list of opening
 * hours models, and binds each day as a cell with a short weekday name and a day number. The strip
 * stays empty until createList fills it; createList also returns the positions to select and
 * scroll to and resets lastPositionScrolled. Cell colors depend on the selected position and on
 * whether the day has a schedule. A tap moves the selection, redraws the old and new cells and
 * hands the day's bounds to the listener. All day boundaries use the device's default time zone.
 */
package com.bradara.staff.feature.services.openinghours.mvp.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The day strip of the opening hours screen: one cell per calendar day, from the first to the last
 * day that has a schedule. A tap selects the day and reports its first and last millisecond.
 */
class CalendarAdapter(
    val context: Context,
    private val listener: OnClickListener
) : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // Locale.US like the selected date label the fragment shows.
    private val dayNameFormat = SimpleDateFormat("EEE", Locale.US)
    private val dayNumberFormat = SimpleDateFormat("d", Locale.US)

    /**
     * The start (00:00, device time zone) of each day in the strip.
     */
    var items: List<Date> = emptyList()
        /**
         * Only createList replaces the list.
         */
        private set

    /**
     * Days that hold at least one schedule; the others are drawn grey.
     */
    private var scheduledDays: Set<Date> = emptySet()

    /**
     * clearSelectedDate resets this value and a tap sets it; createList leaves it as it is.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * The position the left and right arrows step from; the fragment updates it on each press.
     */
    var lastPositionScrolled = 0

    fun clearSelectedDate() {
        selectedPosition = RecyclerView.NO_POSITION
        // Redraws every cell, because the highlighted position is no longer known once it has been
        // reset.
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the strip from the schedules of the given models. Returns the position to select
     * (today when it is in the strip, else the first day) and the position to scroll to.
     */
    fun createList(models: List<OpeningHoursModel>): Pair<Int, Int> {
        // Each schedule start is cut to midnight, and duplicates collapse in the sorted set, so
        // first() and last() are the earliest and latest scheduled days.
        val days = models.flatMap { it.schedules }.map { startOfDay(it.from) }.toSortedSet()
        val list = mutableListOf<Date>()
        // With no schedules the strip stays empty, and indexOf then gives -1, so the returned
        // position is 0.
        if (days.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.time = days.first()
            // Steps one day at a time and fills the gaps. For example, schedules on the 3rd and
            // the 6th give 3, 4, 5 and 6, with 4 and 5 drawn grey because onBindViewHolder
            // compares each entry with scheduledDays by equality.
            while (!calendar.time.after(days.last())) {
                list.add(calendar.time)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        items = list
        scheduledDays = days

        // Today is matched by its midnight; indexOf returns -1 when today falls outside the strip.
        val todayPosition = list.indexOf(startOfDay(Date()))
        val position = if (todayPosition >= 0) todayPosition else 0
        lastPositionScrolled = position
        notifyDataSetChanged()
        // Both halves hold the same position.
        return position to position
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.fragment_service_opening_hours_calendar_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = items[position]
        holder.dayName.text = dayNameFormat.format(day)
        holder.dayNumber.text = dayNumberFormat.format(day)

        val primaryColor = ContextCompat.getColor(context, R.color.test_primary_color)
        val textColor = when {
            // The selected cell wins over the other rules: it gets white text on a primary
            // background whether or not it has a schedule.
            position == selectedPosition -> Color.WHITE
            scheduledDays.contains(day) -> primaryColor
            else -> ContextCompat.getColor(context, R.color.test_grey)
        }
        holder.dayName.setTextColor(textColor)
        holder.dayNumber.setTextColor(textColor)
        holder.itemView.setBackgroundColor(if (position == selectedPosition) primaryColor else Color.TRANSPARENT)

        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind time, because the
            // holder may have moved since. NO_POSITION, which occurs during a pending layout, is
            // ignored.
            val clicked = holder.adapterPosition
            if (clicked != RecyclerView.NO_POSITION) {
                val previous = selectedPosition
                selectedPosition = clicked
                // The earlier cell is redrawn only when one existed, so that its highlight is
                // dropped.
                if (previous != RecyclerView.NO_POSITION) {
                    notifyItemChanged(previous)
                }
                notifyItemChanged(clicked)
                // For example, a start of 00:00:00.000 gives an end of 23:59:59.999 on the same
                // day.
                listener.onItemClick(items[clicked], endOfDay(items[clicked]))
            }
        }
    }

    /**
     * Keeps the date and drops the time of day in the device time zone; for example, 14:35 becomes
     * 00:00:00.000 of that day.
     */
    private fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * The last millisecond of the day that starts at dayStart.
     */
    private fun endOfDay(dayStart: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = dayStart
        // Moving one calendar day forward and then one millisecond back ends the span just before
        // the next midnight, even on a day whose length differs because of a clock change.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.add(Calendar.MILLISECOND, -1)
        return calendar.time
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayName: TextView = view.findViewById(R.id.calendar_day_name)
        val dayNumber: TextView = view.findViewById(R.id.calendar_day_number)
    }

    interface OnClickListener {
        fun onItemClick(dayStart: Date, dayEnd: Date)
    }
}
