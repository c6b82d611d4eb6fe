/*
 * Presenter for the activity plan screen: it loads paged activity items, keeps only those at the
 * venues the user picked (or at every venue when none is picked), and groups the timeline into day
 * sections. The view asks for pages through the three page callbacks. Each page goes through
 * getPage, which stores the raw items in activityPlanItemList before handing mapped display models
 * back. Click callbacks index that same list by adapter position, so it must keep the row order
 * the view shows. eventId must be set before any page is requested.
 */
package com.bradara.staff.feature.activityplan.mvp.presenter

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.activityplan.domain.usecase.GetAccreditationLocationUseCase
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanUseCase
import com.bradara.staff.feature.activityplan.domain.usecase.GetUniformLocationUseCase
import com.bradara.staff.feature.activityplan.inject.ActivityPlanComponent
import com.bradara.staff.feature.activityplan.mvp.model.ActivityPlanCalendarModel
import com.bradara.staff.feature.activityplan.mvp.model.ActivityPlanModel
import com.bradara.staff.feature.activityplan.mvp.view.ActivityPlanView
import com.bradara.staff.feature.activityplan.resourcemanager.ActivityPlanResourceManager
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase
import com.bradara.staff.misc.paging.ListPageModel
import com.bradara.staff.standardtaggingplan.ActivityPlanTaggingPlan
import com.bradara.staff.widget.views.TimelineDecorationSection

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import kotlin.properties.Delegates

class ActivityPlanPresenter(component: ActivityPlanComponent) : BasePresenter<ActivityPlanView>(), ActivityPlanTaggingPlan {

    @Inject lateinit var activityPlanUseCase: GetActivityPlanUseCase
    @Inject lateinit var getAccreditationLocationUseCase: GetAccreditationLocationUseCase
    @Inject lateinit var getUniformLocationUseCase: GetUniformLocationUseCase
    @Inject lateinit var resourceManager: ActivityPlanResourceManager
    @Inject lateinit var getEventVenuesWithUserSelectionUseCase: GetEventVenuesWithUserSelectionUseCase
    @Inject @Named("eventAnalyticsName") lateinit var eventAnalyticsName : String

    /**
     * Reading this before it is assigned throws IllegalStateException, and getPage reads it on
     * every page request.
     */
    var eventId: Long by Delegates.notNull()
    /**
     * Mirrors the rows on screen: previous pages are prepended and later pages appended, so a view
     * position is also an index here.
     */
    private var activityPlanItemList: MutableList<ActivityPlanItem> = ArrayList()

    // Day format used to format startTime
    private val dayFormat = SimpleDateFormat("dd", Locale.US)
    // Month format used to format startTime
    private val monthFormat = SimpleDateFormat("MMM", Locale.US)

    /**
     * Injection must finish before onCreate runs, because every lateinit field above throws if
     * read while unset.
     */
    init {
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        loadActivityPlanItems()
    }

    override fun onAttachView(view: ActivityPlanView) {
        super.onAttachView(view)

        // Runs on every attach, so each re-attach of a view reports the screen again.
        sendScreen("activity_plan")
    }

    /**
     * Clears the loaded activityPlan items and lets the view configure pagination,
     * which requests the pages again.
     */
    private fun loadActivityPlanItems() {
        showLoading()
        // Cleared before the view asks for pages again; otherwise the reloaded items would sit
        // after the old ones and positions would no longer match rows.
        activityPlanItemList.clear()

        // Configure pagination in view
        sendToView { it.preparePageConfig(INITIAL_PAGE_SIZE, PAGE_SIZE) }
    }

    fun onCalendarClick(position: Int) {
        // An out-of-range position throws IndexOutOfBoundsException, so the view must only send
        // positions of rows it has received.
        val item = activityPlanItemList[position]

        sendAddToCalendarPressedEvent(item.description)

        val calendarModel = mapToCalendarModel(item)
        goToCalendar(calendarModel)
    }

    fun onCardClick(position: Int) {
        val item = activityPlanItemList[position]

        sendActivityDetailsPressedEvent(item.description)

        sendToView { it.openDetails(item, position) }
    }

    fun onItemRetrieved(position: Int) {
        // Flips the flag, so a second call on the same row undoes the first; only that one row is
        // redrawn.
        activityPlanItemList[position].isRetrieved = !activityPlanItemList[position].isRetrieved
        sendToView { it.refreshItem(position) }
    }

    //region Pagination
    fun onInitialPageNeeded(count: Int): Single<ListPageModel<ActivityPlanModel>> =
            getPage(0, count, PageRequestType.INITIAL)

    fun onNextPageNeeded(offset: Int, count: Int): Single<ListPageModel<ActivityPlanModel>> =
            getPage(offset, count, PageRequestType.NEXT)

    fun onPrevPageNeeded(offset: Int, count: Int): Single<ListPageModel<ActivityPlanModel>> =
            getPage(offset, count, PageRequestType.PREV)

    /**
     * Builds a page for the given offset and count. It resolves the venue filter first, then
     * fetches the page, stores its items, and maps them to display models.
     */
    private fun getPage(offset: Int, count: Int, pageRequestType: PageRequestType):
            Single<ListPageModel<ActivityPlanModel>> {
        // When no venue is selected, all venues are used
        var hasNoVenuesSelected = false
        return getEventVenuesWithUserSelectionUseCase
                    .execute(eventId)
                    .doOnSuccess {
                        // Runs before the filter below in the same chain, so the filter sees the
                        // flag. For example, venues A (selected) and B give [A], while A and B
                        // with neither selected give [A, B].
                        hasNoVenuesSelected = it.none { item -> item.isSelected }
                    }
                    .flattenAsObservable { event -> event }
                    .filter { venue -> venue.isSelected || hasNoVenuesSelected }
                    .map { it.venueId }
                    .toList()
                    .flatMap { selectedVenues ->
                        if (selectedVenues.isEmpty()) {
                            // Only reached when the event has no venues at all; the stored list
                            // and the sections stay as they were.
                            Single.just(ListPageModel(emptyList<ActivityPlanModel>(), offset, count, 0))
                        } else {
                            // Only the initial request passes page 0 and asks for today's
                            // activity; every later page passes page 1 and sends the list offset.
                            when (pageRequestType) {
                                // The pickups come from a concat that runs accreditation first and
                                // then uniform. Each adds at most one item when canBeRetrieved, so
                                // the result can hold up to two more items than count, while
                                // offset, count and total keep the use case values.
                                PageRequestType.INITIAL ->
                                        activityPlanUseCase.execute(count,
                                                eventId,
                                                selectedVenues,
                                                page = 0,
                                                pageSize = 20,
                                                sortOrder = true,
                                                returnToToday = true)
                                                // The accreditation and uniform pickups join the first page in time order
                                                .zipWith(Single.concat(getAccreditationLocationUseCase.execute(), getUniformLocationUseCase.execute())
                                                        .filter { it.canBeRetrieved }.toList()) { response, pickups ->
                                                    response.copy(result = (response.result + pickups).sortedBy { it.startTime })
                                                }
                                else ->
                                    activityPlanUseCase.execute(count,
                                            eventId,
                                            selectedVenues,
                                            page = 1,
                                            pageSize = 20,
                                            sortOrder = true,
                                            returnToToday = false,
                                            offset = offset)
                            }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSuccess {
                                        // Store items in activityPlanItemList
                                        when (pageRequestType) {
                                            // Prepending shifts every stored index up by the page
                                            // size, which is why the sections are then rebuilt
                                            // from the whole list.
                                            ActivityPlanPresenter.PageRequestType.PREV ->
                                                // In prev page request types, content must be added at the top
                                                activityPlanItemList.addAll(0, it.result)
                                            else ->
                                                // In initial (first request) and next page request types, content must be added at the bottom
                                                activityPlanItemList.addAll(it.result)
                                        }
                                    }
                                    .map {
                                        // Map items to model
                                        ListPageModel(
                                                mapToActivityPlanModelList(it.result),
                                                it.offset,
                                                it.count,
                                                it.total)

                                    }.observeOn(AndroidSchedulers.mainThread())
                                    .doOnError { handleError(it) }
                                    .doOnSuccess {
                                        // If request is OK, hide loading view and update sections
                                        showSuccess()
                                        // Sections are recomputed over the full list rather than
                                        // the new page only, since a day or highlight can span
                                        // page borders.
                                        updateSections(pageRequestType)
                                    }
                        }
                    }
    }

    /**
     * The label is always eventAnalyticsName; the category and action strings are fixed for this
     * click.
     */
    override fun sendActivityDetailsPressedEvent(activityName: String) {
        taggingPlan.sendEvent("activity_plan", "activity_click", eventAnalyticsName)
    }
    override fun sendAddToCalendarPressedEvent(activityName: String) {
        taggingPlan.sendEvent("activity_plan", "activity_add_calendar_click", eventAnalyticsName)
    }

    /**
     * Unpacks getSections' pair of position-to-section map and highlighted index and passes it on
     * together with the request type.
     */
    internal fun updateSections(pageRequestType: ActivityPlanPresenter.PageRequestType) {
        val result = getSections(activityPlanItemList)
        val sections = result.first
        val highlightedPosition = result.second
        displaySections(sections, highlightedPosition, pageRequestType)
    }

    enum class PageRequestType {
        INITIAL, PREV, NEXT
    }
    companion object {
        /**
         * These sizes go to the view through preparePageConfig, while the backend pageSize in
         * getPage stays 20 in both branches.
         */
        private const val INITIAL_PAGE_SIZE = 45
        const val PAGE_SIZE = 15
    }
    //endregion

    internal fun mapToActivityPlanModelList(activityPlanItems: List<ActivityPlanItem>)
            : List<ActivityPlanModel> = activityPlanItems.map(::mapToActivityPlanModel)

    /**
     * An item with start "10:00" and end "11:00" shows "10:00 - 11:00"; with a null or empty end
     * it shows "10:00".
     */
    private fun mapToActivityPlanModel(item: ActivityPlanItem) =
            ActivityPlanModel(
                    if (item.endTimeDisplay.isNullOrEmpty()) item.startTimeDisplay
                            else item.startTimeDisplay.plus(" - ").plus(item.endTimeDisplay),
                    item.description,
                    mapLocationName(item),
                    item.venueName)
    /**
     * The comma check comes first, so "Hall A, Hall B" shows the multiple-locations text; a null
     * name skips that branch because the safe call yields null, not true.
     */
    private fun mapLocationName(item: ActivityPlanItem) =
            if (item.locationName?.contains(",") == true) resourceManager.getMultipleLocations()
            else if (item.locationName.isNullOrEmpty()) resourceManager.getNonAvailable()
            else item.locationName

    /**
     * Uses the raw locationName, not the mapped display text, so the location here may be null.
     */
    private fun mapToCalendarModel(item: ActivityPlanItem) =
            ActivityPlanCalendarModel(
                    title = item.description,
                    startTime = item.startTime,
                    endTime = item.endTime,
                    location = item.locationName)

    /**
     * Calculates TimelineDecorationSections based on a List of items
     * @items list of items that contain the startTime (time in ms)
     * @returns first = Map<Position in items list, Section item that should be displayed at this position>,
     *          second = highlighted position (the first item starting at or after the current time, -1 if none)
     */
    private fun getSections(items: List<ActivityPlanItem>): Pair<Map<Int, TimelineDecorationSection>, Int> {
        // Expects items in ascending startTime order. A section is added at the index of each item
        // whose day differs from the day of the last section start.
        val sections = mutableMapOf<Int, TimelineDecorationSection>()
        // Starting at epoch 0 makes the first item open a section unless it falls on that same
        // local day.
        val previousCal = Calendar.getInstance().apply {
            timeInMillis = 0
        }
        val currentCal = Calendar.getInstance()

        var section: TimelineDecorationSection? = null
        // Read once, so every item is compared against the same instant.
        val currentTime = System.currentTimeMillis()
        var highlightedPosition: Int = -1
        // For example, items on 3 Mar at 09:00 and 14:00 and on 4 Mar at 10:00, with now at 3 Mar
        // 12:00, give sections at 0 and 2. Section 0 becomes highlighted through item 1, and the
        // highlighted position is 1.
        items.forEachIndexed { index, item ->
            currentCal.timeInMillis = item.startTime
            val dayChanged = previousCal.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR) ||
                    previousCal.get(Calendar.DAY_OF_YEAR) != currentCal.get(Calendar.DAY_OF_YEAR)
            // Only the first item that has not started yet is highlighted
            val highlight = if (item.startTime >= currentTime && highlightedPosition == -1) {
                // When the day does change, the highlight is instead passed to the new section
                // created below.
                if (!dayChanged) section?.highlighted = true
                // Set the highlighted current time position (if present)
                highlightedPosition = index
                true
            } else false
            if (dayChanged) {
                // date changed
                section = TimelineDecorationSection(
                        dayFormat.format(item.startTime),
                        monthFormat.format(item.startTime).toUpperCase(Locale.US),
                        highlight)

                sections[index] = section!!
                // Only updated on a new day, so later items are compared with the day that opened
                // the current section.
                previousCal.timeInMillis = currentCal.timeInMillis
            }
        }
        return sections to highlightedPosition
    }

    private fun displaySections(
            sections: Map<Int, TimelineDecorationSection>,
            highlightedPosition: Int,
            pageRequestType: ActivityPlanPresenter.PageRequestType) {
        // The request type is forwarded so the view knows which end of the list changed.
        sendToView { it.displaySections(sections, highlightedPosition, pageRequestType) }
    }

    private fun goToCalendar(calendarModel: ActivityPlanCalendarModel) {
        sendToView { it.goToCalendar(calendarModel) }
    }

    /**
     * Load all Activity Plan items again.
     */
    fun reload() {
        // Same path as onCreate: clears the stored items, shows loading and lets the view request
        // pages from the start.
        loadActivityPlanItems()
    }

}
