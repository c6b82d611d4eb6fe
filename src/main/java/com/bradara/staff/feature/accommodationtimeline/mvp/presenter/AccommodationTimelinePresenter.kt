/*
 * Loads the accommodation timeline items once when the presenter is created and sorts them by
 * check-in time. It then gives the view that list, the day section headers and the index of the
 * first upcoming item. The use case result is observed on the main thread, which is where the item
 * list is replaced. onCardClick indexes that same sorted list, so positions coming back from the
 * view line up with it.
 */
package com.bradara.staff.feature.accommodationtimeline.mvp.presenter

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.accommodationtimeline.domain.usecase.GetAccommodationTimelineItemsUseCase
import com.bradara.staff.feature.accommodationtimeline.inject.AccommodationTimelineComponent
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel
import com.bradara.staff.feature.accommodationtimeline.mvp.view.AccommodationTimelineView
import com.bradara.staff.widget.views.TimelineDecorationSection
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlin.properties.Delegates
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler

class AccommodationTimelinePresenter(
    component: AccommodationTimelineComponent
) : BasePresenter<AccommodationTimelineView>() {

    @Inject
    lateinit var resourceManager: AccommodationTimelineResourceManager

    @field:[Inject Named("eventAnalyticsName")]
    lateinit var eventAnalyticsName: String

    init {
        component.inject(this@AccommodationTimelinePresenter)
    }

    @Inject
    lateinit var getAccommodationTimelineItemsUseCase: GetAccommodationTimelineItemsUseCase

    private var accommodationTimelineItemList = mutableListOf<AccommodationTimelineModel>()


    private val rxHelper = RxTiPresenterDisposableHandler(this)

    private val dayFormat = SimpleDateFormat("dd", Locale.US)
    private val monthFormat = SimpleDateFormat("MMM", Locale.US)

    /**
     * Delegates.notNull throws IllegalStateException if this is read before a value is assigned.
     */
    var eventId by Delegates.notNull<Long>()

    override fun onCreate() {
        super.onCreate()
        getAccommodationDetails()
    }

    private fun getAccommodationDetails() {
        showLoading()
        // The subscription goes to the disposable handler, which ties it to this presenter's
        // lifecycle. Errors go to handleError, and an empty result shows the resource manager's
        // empty text without sorting or building sections.
        rxHelper.manageDisposable(
            getAccommodationTimelineItemsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response, ex ->
                    ex?.run { handleError(this) } ?: run {
                        val result = response.result
                        if (result.isEmpty()) {
                            showEmpty(resourceManager.getEmptyText())
                        } else {
                            // Clearing before adding keeps every index aligned with the latest
                            // response instead of adding to an earlier load.
                            accommodationTimelineItemList.clear()
                            accommodationTimelineItemList.addAll(result)
                            // Check-in times are compared at second precision
                            accommodationTimelineItemList.sortWith { first, second ->
                                (first.checkInDate / 1000 - second.checkInDate / 1000).toInt()
                            }
                            // showSuccess is called before updateSections, so the view leaves its
                            // loading state and then receives the list with its sections.
                            showSuccess()
                            updateSections()
                        }
                    }
                }
        )
    }


    override fun onAttachView(view: AccommodationTimelineView) {
        super.onAttachView(view)
        sendScreen("accommodation")
    }

    fun onCardClick(position: Int) {
        // position must index the sorted list as displayed; an out-of-range value throws
        // IndexOutOfBoundsException.
        val item = accommodationTimelineItemList[position]
        sendToView { view ->
            view.openDetails(
                item = item,
                position = position
            )
        }
    }

    private fun updateSections() {
        val sections = getSections(accommodationTimelineItemList)
        sendToView { view ->
            view.displaySections(accommodationTimelineItemList, sections.first, sections.second)
        }
    }

    /**
     * Maps the index of each item that starts a new calendar day to its header, and returns the
     * index of the first item at or after now (-1 if none). Example with now at 12:00 on day A and
     * items A 09:00, A 18:00, B 10:00: sections are {0: A, 2: B}. Item 1 is the first upcoming
     * one, and it shares day A, so header 0 is highlighted. The result is ({0, 2}, 1).
     */
    private fun getSections(items: List<AccommodationTimelineModel>): Pair<Map<Int, TimelineDecorationSection>, Int> {
        var currentHighlightPosition = -1
        var previousSection: TimelineDecorationSection? = null
        val sections: MutableMap<Int, TimelineDecorationSection> = LinkedHashMap()
        val lastPresentedDay = Calendar.getInstance()
        // Starting at epoch zero makes the first item open a section unless its check-in falls on
        // that same day.
        lastPresentedDay.timeInMillis = 0
        val currentDay = Calendar.getInstance()
        val currentTimeMillis = System.currentTimeMillis()
        for (i in items.indices) {
            val time = items[i]
            var highlighted = false
            currentDay.timeInMillis = time.checkInDate
            // Only the first upcoming item can be highlighted, because currentHighlightPosition is
            // set right after.
            if (time.checkInDate >= currentTimeMillis && currentHighlightPosition == -1) {
                highlighted = true
                // If the upcoming item shares its day with an earlier item, no new header is made
                // for it. The existing header for that day takes the highlight instead.
                if (lastPresentedDay.get(Calendar.YEAR) == currentDay.get(Calendar.YEAR) &&
                    lastPresentedDay.get(Calendar.DAY_OF_YEAR) == currentDay.get(Calendar.DAY_OF_YEAR)
                ) {
                    previousSection?.highlighted = highlighted
                }
                currentHighlightPosition = i
            }

            if (lastPresentedDay.get(Calendar.YEAR) != currentDay.get(Calendar.YEAR) ||
                lastPresentedDay.get(Calendar.DAY_OF_YEAR) != currentDay.get(Calendar.DAY_OF_YEAR)
            ) {
                val day = dayFormat.format(time.checkInDate)
                // Gives two-digit days such as "05" and English month abbreviations such as "MAR",
                // whatever the device locale.
                val month = monthFormat.format(time.checkInDate).uppercase(Locale.US)
                sections[i] = TimelineDecorationSection(day, month, highlighted = highlighted)
                previousSection = sections[i]
                // Later items on this same day add no header, because the year and day-of-year now
                // match.
                lastPresentedDay.time = currentDay.time
            }
        }
        return sections to currentHighlightPosition
    }
}
