/*
 * Turns an OpeningHoursModel into display strings for the details view: an address line and a
 * schedule line. It also turns an address into a directions query that it sends to the view. The
 * texts come from the injected resource manager, which must be in place before any format call.
 */
package com.bradara.staff.feature.openinghoursdetails.mvp.presenter

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.activitydetails.mvp.view.OpeningHoursDetailsView
import com.bradara.staff.feature.openinghoursdetails.inject.OpeningHoursDetailsComponent
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class OpeningHoursDetailsPresenter constructor(
    component: OpeningHoursDetailsComponent,
) : BasePresenter<OpeningHoursDetailsView>() {

    @Inject
    lateinit var resourceManager: OpeningHoursDetailsResourceManager

    /**
     * Locale.US keeps day and month names in English whatever the device locale, for example
     * "Monday 05 March". SimpleDateFormat is not thread-safe, so this shared instance should be
     * used from one thread.
     */
    private val sdf = SimpleDateFormat("EEEE dd MMMM", Locale.US)

    init {
        // Injecting in init sets resourceManager before any method can read it; reading it earlier
        // throws UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        showSuccess()
    }

    fun getDirections(direction: String?) {
        sendToView {
            it.getDirections(formatDirection(direction))
        }
    }

    /**
     * Fallback order is the joined non-empty address parts, then the first schedule's location
     * name, then emptyText. For example, "1 Main St", null and "Springfield" give "1 Main St,
     * Springfield".
     */
    fun formatAddress(item: OpeningHoursModel): String {
        val address = arrayOf(item.address1, item.address2, item.address3)
            .filter { !it.isNullOrEmpty() }
            .joinToString(", ")

        if (address.isNotEmpty()) {
            return address
        }

        // Uses the first schedule's location name when a schedule exists.
        val locationName = item.schedules.firstOrNull()?.locationName
        if (!locationName.isNullOrEmpty()) {
            return locationName
        }

        return resourceManager.emptyText
    }

    /**
     * Drops commas and turns spaces into plus signs, so "1 Main St, Springfield" becomes
     * "1+Main+St+Springfield". A null direction gives an empty string.
     */
    private fun formatDirection(direction: String?): String {
        return direction?.replace(",", "")?.replace(" ", "+") ?: ""
    }

    /**
     * The first schedule supplies the date and start time. The first schedule's toDisplay chooses
     * between the two formats, but the end time is taken from the last schedule. An empty schedule
     * list gives "".
     */
    fun formatSchedule(item: OpeningHoursModel): String {
        val scheduleItem = item.schedules.firstOrNull()
        scheduleItem?.let { schedule ->
            return if (schedule.toDisplay.isNullOrEmpty()) String.format(
                resourceManager.scheduleAtText, sdf.format(schedule.from), schedule.fromDisplay
            )
            else String.format(
                resourceManager.scheduleAtUntilText,
                sdf.format(schedule.from),
                schedule.fromDisplay,
                item.schedules[item.schedules.size - 1].toDisplay
            )
        }
        return ""
    }
}
