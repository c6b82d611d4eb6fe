/*
 * Loads the details of one activity plan item, turns them into a display model and hands it to the
 * view. It also passes direction, calendar and mark-done actions on to the view and sends an
 * analytics event for each. The component injects the dependencies in init, so the lateinit fields
 * are set before onCreate or any action runs. onCreate shows loading first, then either the mapped
 * details or the empty text.
 */
package com.bradara.staff.feature.activitydetails.mvp.presenter

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.activitydetails.domain.usecase.GetActivityDetailsUseCase
import com.bradara.staff.feature.activitydetails.inject.ActivityDetailsComponent
import com.bradara.staff.feature.activitydetails.mvp.model.ActivityDetailModel
import com.bradara.staff.feature.activitydetails.mvp.view.ActivityDetailsView
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.standardtaggingplan.ActivityDetailsTaggingPlan
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * position is passed unchanged to the use case and to the view's display call, so both refer to
 * the same list slot.
 */
class ActivityDetailsPresenter(component: ActivityDetailsComponent, private val activityPlanItem: ActivityPlanItem?,
                                        private val position: Int) : BasePresenter<ActivityDetailsView>(), ActivityDetailsTaggingPlan {

    /**
     * The pattern gives the full weekday, a two-digit day and the full month name. Locale.US keeps
     * these names in English whatever the device locale is.
     */
    private val sdf = SimpleDateFormat("EEEE dd MMMM", Locale.US)

    /**
     * Passed as the third argument of every tagging event sent below.
     */
    @Inject @Named("eventAnalyticsName") lateinit var eventAnalyticsName: String
    @Inject lateinit var resourceManager: ActivityDetailsResourceManager
    @Inject lateinit var getActivityDetailsUseCase: GetActivityDetailsUseCase

    init {
        // Must run before any member uses the injected fields, because reading a lateinit field
        // before it is set throws.
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        showLoading()
        // A null item skips the use case entirely and goes straight to the empty state.
        if(activityPlanItem == null
                || getActivityDetailsUseCase.execute(activityPlanItem, position)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { handleError(it) }
                .doOnSuccess {
                    // This runs on the main thread because observeOn comes earlier in the chain,
                    // so the view is only touched there.
                    bindItem(mapToModel(it), position)
                    showSuccess()
                }
                .subscribe({ }, { }) == null){
            showEmpty(resourceManager.emptyText)
        }
    }

    override fun sendMarkAsDonePressedEvent(activityName: String, isDone: Boolean?) {
        taggingPlan.sendEvent("activity_details", "activity_mark_done_click", eventAnalyticsName)
    }

    override fun sendGetDirectionPressedEvent(activityName: String) {
        taggingPlan.sendEvent("activity_details", "activity_directions_click", eventAnalyticsName)
    }

    override fun sendAddToCalendarPressedEvent(activityName: String) {
        taggingPlan.sendEvent("activity_details", "activity_add_calendar_click", eventAnalyticsName)
    }

    fun getDirections(direction: String?) = sendToView { view -> view.getDirections(formatDirection(direction)) }

    /**
     * let only orders the two steps: the calendar event is sent first, then the view is called.
     */
    fun addToCalendar(item: ActivityDetailModel) = sendAddToCalendarPressedEvent(item.title).let {
        sendToView { view -> view.addToCalendar(item) }
    }

    fun markItemAsDone(item: ActivityDetailModel, position: Int) {
        // Toggles the flag on the caller's model in place, so the event and the view both see the
        // new state.
        item.isRetrieved = !item.isRetrieved
        sendMarkAsDonePressedEvent(item.title, item.isRetrieved)
        sendToView { view -> view.markItemAsDone(item, position) }
    }

    private fun bindItem(item: ActivityDetailModel, position: Int) = sendToView { view -> view.displayActivityDetails(item, position) }

    private fun mapToModel(item: ActivityPlanItem) = ActivityDetailModel(
            id = item.eventId,
            date = when (item.endTimeDisplay.isNullOrEmpty()) {
                true -> item.startTimeDisplay
                else -> "${item.startTimeDisplay} - ${item.endTimeDisplay}"
            },
            title = item.description,
            venueName = item.venueName,
            location = mapLocationName(item),
            startTime = item.startTime,
            endTime = item.endTime,
            schedule = formatSchedule(item),
            leader = item.leader,
            address = formatAddress(item),
            canBeRetrieved = item.canBeRetrieved,
            isRetrieved = item.isRetrieved,
            activityType = item.activityType,
            siteName = item.siteName,
            canShowDirection = !(item.address1.isNullOrEmpty() && item.address2.isNullOrEmpty() && item.address3.isNullOrEmpty()),
            projectName = item.projectName,
            involvedProjects = item.involvedProjects
    )

    /**
     * A null location name is shown as multiple locations.
     */
    private fun mapLocationName(item: ActivityPlanItem) = item.locationName ?: resourceManager.multipleLocations

    // Joins the non-empty address lines; without any, falls back to the location name
    // (missing means multiple locations, empty means not applicable).
    private fun formatAddress(item: ActivityPlanItem) = with(StringBuilder()) {
        if (!item.address1.isNullOrEmpty()) {
            append(item.address1).append(", ")
        }
        if (!item.address2.isNullOrEmpty()) {
            append(item.address2).append(", ")
        }
        if (!item.address3.isNullOrEmpty()) {
            append(item.address3).append(", ")
        }
        // Cuts the trailing ", " after the last line. For example, address1 "A" and address3 "C"
        // build "A, C, ", which becomes "A, C".
        if (isNotEmpty()) substring(0, length - 2)
        else when {
            !item.locationName.isNullOrEmpty() -> item.locationName
            item.locationName == null -> resourceManager.multipleLocations
            else -> resourceManager.nonApplicable
        }
    }

    /**
     * Drops commas and turns spaces into "+". For example, "A B, C" becomes "A+B+C", and null
     * gives "".
     */
    private fun formatDirection(direction: String?) = (direction?.replace(",", "")?.replace(" ", "+")) ?: ""

    private fun formatSchedule(item: ActivityPlanItem) = when (item.endTimeDisplay.isNullOrEmpty()) {
        // The at template gets two arguments and the until template three. String.format uses the
        // default locale.
        true -> String.format(resourceManager.scheduleAtText, sdf.format(item.startTime), item.startTimeDisplay)
        else -> String.format(resourceManager.scheduleAtUntilText, sdf.format(item.startTime), item.startTimeDisplay, item.endTimeDisplay)
    }
}
