/*
 * Presents opening hours for the currently selected venues and keeps the list in sync with the
 * venue selection and the search box. Each reload sends the venue ids and the last accepted search
 * text to the use case. It maps the result to models, sorts them by the start of their first
 * schedule, and pairs each with a selected venue name before handing them to the view. A date
 * click narrows that list to one day and flags which entries are open right now.
 */
package com.bradara.staff.feature.services.openinghours.mvp.presenter

import androidx.appcompat.widget.AppCompatEditText
import com.bradara.staff.feature.eventdetails.data.model.ScheduleItem
import com.bradara.staff.feature.services.openinghours.domain.usecase.GetOpeningHoursListUseCase
import com.bradara.staff.feature.services.openinghours.inject.OpeningHoursComponent
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel
import com.bradara.staff.feature.services.openinghours.mvp.view.OpeningHoursView
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView
import com.bradara.staff.misc.rx.observablewidget.RxSearchEditText
import com.bradara.staff.standardtaggingplan.ContactListTaggingPlan
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class OpeningHoursPresenter(component: OpeningHoursComponent) :
    VenuesSelectorPresenter<OpeningHoursView, VenuesSelectorView>(),
    ContactListTaggingPlan {

    @Inject
    lateinit var resourceManager: OpeningHoursResourceManager

    @Inject
    @Named("eventAnalyticsName")
    lateinit var eventAnalyticsName: String

    @Inject
    lateinit var useCase: GetOpeningHoursListUseCase
    /**
     * Starts empty, and every reload reuses the latest accepted search text, so a venue change
     * keeps the current filter.
     */
    private var lastSearch: String = ""

    init {
        // Injection must finish here, before any callback reads the lateinit fields; otherwise
        // they throw UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onPreferenceLoadStarted() {
        showLoading()
    }

    override fun onPreferenceLoadFinished() {
        loadItems()
    }

    /**
     * Each access builds a new lambda, which ignores the venue it receives and reloads for all
     * selected venues.
     */
    override val venueSelectionChangedListener: (MyVenueModel) -> Unit
        get() {
            return {
                this.loadItems()
            }
        }

    private fun loadItems() {
        showLoading()
        // The result moves to the main thread before it is mapped, so mapping, sorting and venue
        // pairing all run there.
        useCase.execute(getSelectedVenuesIds(), lastSearch)
            .observeOn(AndroidSchedulers.mainThread())
            .map(OpeningHoursModelMapper())
            .subscribe { dates, error ->
                when {
                    error != null -> handleError(error)

                    dates.isEmpty() -> showEmpty(resourceManager.emptyText)

                    else -> {
                        showSuccess()
                        // Sorting reads schedules[0], so every model needs at least one schedule,
                        // and it must be a ScheduleItem, or the cast throws.
                        displayAllDates(
                            dates.sortedBy { date ->
                                (date.schedules[0] as ScheduleItem).from
                            }.sortLinks()
                        )
                    }
                }
            }
    }

    /**
     * first can be empty even when the fetch was not, if no schedule names a selected venue; the
     * empty text is shown then.
     */
    private fun displayAllDates(dates: Pair<List<OpeningHoursModel>, List<Pair<Boolean, OpeningHoursModel>>>) {
        sendToView { view ->
            if (dates.first.isNotEmpty()) {
                view.displayAllDates(dates)
            } else {
                view.showEmpty(resourceManager.emptyText)
            }
        }
    }

    override fun sendSearchContactEvent(searchQuery: String) {
        taggingPlan.sendEvent(
            "opening_hours",
            "opening_hours_search",
            eventAnalyticsName
        )
    }

    /**
     * Contact and call presses log the identical click event.
     */
    override fun sendContactPressedEvent(contactName: String) {
        taggingPlan.sendEvent(
            "opening_hours",
            "opening_hours_click",
            eventAnalyticsName
        )
    }

    override fun sendCallPressedEvent(contactName: String) {
        taggingPlan.sendEvent(
            "opening_hours",
            "opening_hours_click",
            eventAnalyticsName
        )
    }

    /**
     * Keeps only models whose first schedule lies inside [dayStart, dayEnd], inclusive at both
     * ends. For example, with a day of 00:00–23:59, a first schedule of 09:00–17:00 and a current
     * time of 10:00, the model is kept, marked open, and counted, so the method returns 1.
     */
    fun onDateClick(dayStart: Date, dayEnd: Date, allDates: List<OpeningHoursModel>): Int {
        var scheduledOpenedCount = 0
        val dates = ArrayList<Pair<Boolean, OpeningHoursModel>>()
        allDates.forEach {
            if ((it.schedules[0] as ScheduleItem).from.time >= dayStart.time && (it.schedules[0] as ScheduleItem).to.time <= dayEnd.time) {
                var isOpen = false
                // The current time is taken again for each kept model, and a model counts as open
                // if now falls inside any of its schedules, inclusive at both ends.
                val calendar = Calendar.getInstance()
                it.schedules.forEach {
                    if ((it as ScheduleItem).from.time <= calendar.time.time && it.to.time >= calendar.time.time) {
                        isOpen = true
                    }
                }
                if (isOpen) {
                    scheduledOpenedCount++
                }
                dates.add(Pair(isOpen, it))
            }
        }
        sendToView { view -> view.displaySelectedDates(dates) }
        return scheduledOpenedCount
    }

    fun makeSearchViewObservable(editText: AppCompatEditText) {
        // The search waits 500 ms after typing stops, then accepts text longer than two characters
        // or empty text, which clears the filter. So "ab" is ignored and "abc" searches. Repeating
        // the same accepted text does not reload.
        RxSearchEditText.makeObservable(editText)
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { text -> text.length > 2 || text.isEmpty() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { handleError(it) }
            .doOnNext { searchOpeningHoursList(it) }
            .subscribe()

    }

    private fun searchOpeningHoursList(search: String) {
        showLoading()
        lastSearch = search
        sendSearchContactEvent(search)
        loadItems()
    }

    // Keeps the models that have a schedule at a selected venue, once per matching venue
    private fun List<OpeningHoursModel>.sortLinks(): Pair<List<OpeningHoursModel>, List<Pair<Boolean, OpeningHoursModel>>> {
        val finished = ArrayList<OpeningHoursModel>()

        val venues = getSelectedVenuesNames()
        val allDates = ArrayList<Pair<Boolean, OpeningHoursModel>>()
        this.forEach {
            venues.forEach { items ->
                for (i in 0 until it.schedules.size) {
                    // Venue names are compared exactly, so case and spacing must match.
                    if ((it.schedules[i] as ScheduleItem).venueName.equals(items)) {
                        // Every entry is flagged false here; open flags are only computed in
                        // onDateClick.
                        allDates.add(Pair(false, it))
                        finished.add(it)
                        // The break stops at the first matching schedule for this venue name, so a
                        // model that matches two selected venues is added twice to both lists.
                        break
                    }
                }
            }
        }
        return finished to allDates
    }
}
