/*
 * Loads the transport schedule when the presenter is created and passes it to the view as a
 * time-ordered list with day headers. Injection runs in the constructor, so the use case and
 * resource manager are set before onCreate starts the load. The result goes through
 * TransportModelMapper and is observed on the main thread. It then leads to an error, empty or
 * success state. On success, getSections walks the ordered items to mark where each day begins and
 * which item is the first one that is not yet past.
 */
package com.bradara.staff.feature.transport.mvp.presenters

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.transport.domain.GetTransportInfoListUseCase
import com.bradara.staff.feature.transport.inject.TransportComponent
import com.bradara.staff.feature.transport.mvp.models.Transport
import com.bradara.staff.feature.transport.mvp.views.TransportView
import com.bradara.staff.widget.views.TimelineDecorationSection
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler

class TransportPresenter(component: TransportComponent) : BasePresenter<TransportView>() {

    @Inject
    lateinit var getTransportInfoListUseCase: GetTransportInfoListUseCase

    @Inject
    lateinit var resourceManager: TransportResourceManager

    /**
     * Holds the last successful result; copying the mapper's TreeMap into it keeps ascending time
     * order as insertion order.
     */
    private var transportModel = LinkedHashMap<Long, Transport>()
    private val dayFormat = SimpleDateFormat("dd", Locale.US)
    private val monthFormat = SimpleDateFormat("MMM", Locale.US)
    private val rxHelper = RxTiPresenterDisposableHandler(this)

    init {
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        getTransportInfo()
    }

    override fun onAttachView(view: TransportView) {
        super.onAttachView(view)
        sendScreen("transport")
    }

    private fun getTransportInfo() {
        showLoading()
        // The handler takes ownership of the subscription so it is disposed along with the
        // presenter.
        rxHelper.manageDisposable(getTransportInfoListUseCase.execute()
                .map(TransportModelMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { info, throwable ->
                    if (throwable != null) {
                        handleError(throwable)
                    } else {
                        // An empty result shows the empty text and leaves any earlier data in
                        // transportModel unchanged.
                        if (info.isEmpty()) {
                            showEmpty(resourceManager.emptyText)
                        } else {
                            transportModel.clear()
                            transportModel.putAll(info)
                            updateTransportInfo(transportModel)
                            showSuccess()
                        }
                    }
                })
    }

    private fun updateTransportInfo(transportInfo: LinkedHashMap<Long, Transport>) {
        val sections = getSections(transportInfo)
        sendToView { view ->
            view.displayTransportInfo(transportInfo.values.toList(), sections.first, sections.second)
        }
    }

    // Builds a day header for each new day and finds the position of the first upcoming item.
    private fun getSections(items: LinkedHashMap<Long, Transport>): Pair<Map<Int, TimelineDecorationSection>, Int> {
        val sections = mutableMapOf<Int, TimelineDecorationSection>()
        // Setting it to epoch zero makes the first item open a section unless its own time falls
        // on that same day.
        val previousCalendar = Calendar.getInstance().apply { timeInMillis = 0 }
        val calendar = Calendar.getInstance()
        val now = System.currentTimeMillis()
        var futureItemPosition = -1
        var previousSection: TimelineDecorationSection? = null
        items.toList().forEachIndexed { index, (timestamp, _) ->
            calendar.timeInMillis = timestamp
            // Only the first item at or after now qualifies; e.g. with now at 12:00 and items at
            // 09:00, 13:00 and 15:00, index 1 is the future position.
            val isFutureItem = timestamp >= now && futureItemPosition == -1
            if (isFutureItem) {
                futureItemPosition = index
                // When that item shares a day with the current header, that header is highlighted
                // instead, because no new one is created for it.
                if (isSameDay(previousCalendar, calendar)) {
                    previousSection?.highlighted = true
                }
            }
            // Each header is keyed by the index of its day's first item and is highlighted only if
            // that item is the first future one.
            if (!isSameDay(previousCalendar, calendar)) {
                previousSection = TimelineDecorationSection(dayFormat.format(timestamp), monthFormat.format(timestamp).toUpperCase(Locale.US), isFutureItem)
                sections[index] = previousSection!!
                previousCalendar.timeInMillis = calendar.timeInMillis
            }
        }

        // The position stays -1 when every item is in the past.
        return sections to futureItemPosition
    }

    /**
     * Year and day of year in the default time zone decide equality, so the hour does not matter.
     */
    private fun isSameDay(dateToTest: Calendar, dateToTest2: Calendar): Boolean {
        return dateToTest[Calendar.YEAR] == dateToTest2[Calendar.YEAR] &&
                dateToTest[Calendar.DAY_OF_YEAR] == dateToTest2[Calendar.DAY_OF_YEAR]
    }
}
