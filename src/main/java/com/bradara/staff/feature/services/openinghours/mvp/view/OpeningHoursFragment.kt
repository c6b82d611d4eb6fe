/*
 * Shows an event's opening hours as a vertical list of cards, with a horizontal calendar of days
 * above it that moves the list to the chosen day. The presenter drives the screen through the
 * OpeningHoursView callbacks. It switches a ViewAnimator between loading, content and error
 * children, and it feeds dates into both adapters. createComponent must run before
 * providePresenter, because providePresenter dereferences the component with !!. View references
 * live in a ViewHolder that exists only between onCreateView and onDestroyView, so posted
 * runnables and callbacks reach views through null-safe calls.
 */
package com.bradara.staff.feature.services.openinghours.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.openinghoursdetails.mvp.view.OpeningHoursDetailsBottomSheetDialogFragment
import com.bradara.staff.feature.services.openinghours.inject.DaggerOpeningHoursComponent
import com.bradara.staff.feature.services.openinghours.inject.OpeningHoursComponent
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel
import com.bradara.staff.feature.services.openinghours.mvp.presenter.OpeningHoursPresenter
import com.bradara.staff.feature.services.venues.mvp.view.widget.VenuesSelectorLayout
import com.bradara.staff.widget.views.SearchView
import com.bradara.staff.widget.views.VenueDecorator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OpeningHoursFragment : BaseEventDetailsFragment<OpeningHoursPresenter, OpeningHoursView>(), OpeningHoursView {

    /**
     * Non-null only while the view exists; callbacks and posted runnables can run after
     * onDestroyView, so every access uses ?. and does nothing once this is null.
     */
    private var viewHolder: ViewHolder? = null
    private var component: OpeningHoursComponent? = null

    /**
     * Created in onCreate rather than onCreateView, so the adapters and their data outlive view
     * recreation and are reattached to each new RecyclerView.
     */
    private lateinit var adapter: OpeningHoursAdapter
    private lateinit var calendarAdapter: CalendarAdapter

    /**
     * Returns false so the touch is not consumed and normal handling still happens after the
     * keyboard is hidden.
     */
    private val touchListener = View.OnTouchListener { _, _ ->
        closeKeyboard()
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! relies on onCreate running while the fragment is attached; tapping a card
        // opens the details bottom sheet for that item.
        adapter = OpeningHoursAdapter(context!!, theme, object : OpeningHoursAdapter.OnClickListener {
            override fun onCardClick(item: OpeningHoursModel) {
                OpeningHoursDetailsBottomSheetDialogFragment.newInstance(item).show(childFragmentManager, null)
            }
        })
        calendarAdapter = CalendarAdapter(context!!, object : CalendarAdapter.OnClickListener {
            override fun onItemClick(dayStart: Date, dayEnd: Date) {
                // The header uses a fixed US locale, so day and month names are English whatever
                // the device language.
                viewHolder?.selectedDate?.text = SimpleDateFormat("EEEE, MMMM d", Locale.US).format(dayStart)
                // The presenter maps the tapped day range to an index in the hours list; the
                // scroll is posted so it runs after any pending layout of that list.
                val itemPosition = presenter.onDateClick(dayStart, dayEnd, adapter.allDates)
                viewHolder?.contentView?.post(object : Runnable {
                    override fun run() {
                        viewHolder?.contentView?.scrollToPosition(itemPosition)
                    }
                })
            }
        })
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            closeKeyboard()
        }
    }

    override fun onDestroyView() {
        // Adapters outlive the view, so detaching them here stops the destroyed RecyclerViews from
        // staying attached to them.
        viewHolder?.contentView?.adapter = null
        viewHolder?.calendar?.adapter = null
        viewHolder = null;
        super.onDestroyView()
    }

    override fun onDestroy() {
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        super.createComponent(eventDetailsComponent)
        component = DaggerOpeningHoursComponent.builder()
                .eventDetailsComponent(eventDetailsComponent)
                .build()
    }

    /**
     * Throws if createComponent has not built the component yet; the fragment's eventId is copied
     * into the presenter when it is created.
     */
    override fun providePresenter() = OpeningHoursPresenter(component!!).apply {
        eventId = this@OpeningHoursFragment.eventId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_service_opening_hours, container, false)
        view.setOnTouchListener(touchListener)

        viewHolder = ViewHolder(
                view.findViewById(com.bradara.go.R.id.title),
                view.findViewById(R.id.subtitle),
                view.findViewById(R.id.divider1),
                view.findViewById(R.id.divider2),
                view.findViewById(R.id.switcher),
                view.findViewById(R.id.loading_view),
                view.findViewById(R.id.content_view_hours),
                VenueDecorator(context!!, theme),
                view.findViewById(R.id.error_view),
                view.findViewById(R.id.expandable_layout),
                view.findViewById(R.id.calendar),
                view.findViewById(R.id.selected_date),
                view.findViewById(R.id.opening_search),
                view.findViewById(R.id.calendar_view),
                view.findViewById(R.id.left),
                view.findViewById(R.id.right)
        ).apply {
            contentView.adapter = adapter
            contentView.addItemDecoration(venueDecorator)
            contentView.addOnScrollListener(scrollListener)
            divider1.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            divider2.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Tints this view set with the event theme; it must run after the ViewHolder holds
            // every view it touches.
            paintWithTheme(this, theme)
            // The presenter keeps a reference to the venue selector and can drive it directly.
            presenter.selectorView = expandableLayout
            calendar.adapter = calendarAdapter
            calendar.isNestedScrollingEnabled = false
            // The presenter subscribes to the search field's input, so search text reaches it
            // without a listener here.
            presenter.makeSearchViewObservable(searchView)

            // Scrolls the calendar one page back, or a shorter step if the page is only partly visible
            left.setOnClickListener {
                viewHolder?.calendar?.post(object : Runnable {
                    override fun run() {
                        val adapter = calendarAdapter
                        val newPositionScrolled: Int
                        // Casting assumes the calendar uses a LinearLayoutManager. Worked example:
                        // lastPositionScrolled 20 and first fully visible item 10 give 20-13=7,
                        // and 7<=10, so the calendar scrolls to 7. If the first fully visible item
                        // were 5, it would move to 20-7=13 instead. Any lastPositionScrolled below
                        // 13 goes to 0.
                        val firstVisiblePosition = (viewHolder?.calendar?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

                        if (calendarAdapter.lastPositionScrolled - 13 >= 0) {
                            if (calendarAdapter.lastPositionScrolled - 13 <= firstVisiblePosition) {
                                newPositionScrolled = adapter.lastPositionScrolled - 13
                            } else {
                                newPositionScrolled = adapter.lastPositionScrolled - 7
                            }
                        } else {
                            newPositionScrolled = 0
                        }
                        adapter.lastPositionScrolled = newPositionScrolled
                        viewHolder?.calendar?.scrollToPosition(newPositionScrolled)

                    }
                })

            }

            // Scrolls the calendar one page forward, or a shorter step if the page is only partly visible
            right.setOnClickListener {
                viewHolder?.calendar?.post(object : Runnable {
                    override fun run() {
                        val adapter = calendarAdapter
                        // Despite its name, left holds the last fully visible position. Example:
                        // lastPositionScrolled 20 with 40 items gives 33<=40. A last visible item
                        // of 25 (<=33) leads to 33, while 35 leads to 27. Once 20+13 exceeds the
                        // item count, the target becomes the final index, items.size-1.
                        val left: Int = (viewHolder?.calendar?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        val newPositionScrolled: Int

                        if (calendarAdapter.lastPositionScrolled + 13 <= adapter.items.size) {
                            if (left <= calendarAdapter.lastPositionScrolled + 13) {
                                newPositionScrolled = calendarAdapter.lastPositionScrolled + 13    // New position scrolled
                            } else {
                                newPositionScrolled = adapter.lastPositionScrolled + 7
                            }
                        } else {
                            newPositionScrolled = adapter.items.size - 1
                        }
                        // The chosen target is stored so the next arrow press steps from it rather
                        // than from the actual scroll offset.
                        adapter.lastPositionScrolled = newPositionScrolled
                        viewHolder?.calendar?.scrollToPosition(newPositionScrolled)
                    }
                })
            }
        }

        return view
    }

    override fun showLoading() {
        // The child indices must match the order of the switcher's children in the layout.
        viewHolder?.switcher?.displayedChild = LOADING_CHILD
    }

    override fun showSuccess() {
        viewHolder?.switcher?.displayedChild = CONTENT_CHILD
        // The calendar row is shown only in the content state and is hidden in both empty and
        // error states.
        viewHolder?.calendar_view?.visibility = View.VISIBLE
    }

    override fun showEmpty(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
        viewHolder?.calendar_view?.visibility = View.GONE
    }

    override fun showError(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
        viewHolder?.calendar_view?.visibility = View.GONE
    }

    /**
     * Only the full list in dates.first feeds the calendar and the hours adapter here; the
     * selected subset arrives through displaySelectedDates.
     */
    override fun displayAllDates(dates: Pair<List<OpeningHoursModel>, List<Pair<Boolean, OpeningHoursModel>>>) {
        adapter.allDates = dates.first
        // Clearing first means the list built next starts without a stale selection.
        calendarAdapter.clearSelectedDate()
        // From its use below, test.second is the calendar position to scroll to and test.first is
        // the day whose cell gets clicked.
        val test = calendarAdapter.createList(dates.first)
        viewHolder?.calendar?.post(object : Runnable {
            override fun run() {
                // The nested post lets the scroll lay out cells first.
                // findViewHolderForAdapterPosition returns null for a position that is not laid
                // out, and then no click happens.
                viewHolder?.calendar?.scrollToPosition(test.second)
                viewHolder?.calendar?.post(object : Runnable {
                    override fun run() {
                        // callOnClick runs the cell's click handling as if the user tapped it,
                        // which goes through onItemClick, updating the header and scrolling the
                        // hours list.
                        viewHolder?.calendar?.findViewHolderForAdapterPosition(test.first)?.itemView?.callOnClick()
                    }
                })
            }

        })
    }

    override fun displaySelectedDates(dates: List<Pair<Boolean, OpeningHoursModel>>) {
        // The hours adapter receives the flagged subset; each pair's Boolean travels with its
        // model.
        adapter.selectedDate = dates
    }

    override fun displaySections(sections: Map<Int, String>) {
        // Section titles keyed by adapter position are drawn by the decorator added to the hours
        // list.
        viewHolder?.venueDecorator?.sections = sections
    }

    private fun closeKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view?.windowToken, 0)
        // Clearing focus keeps the search field from reopening the keyboard when it regains
        // attention.
        viewHolder?.searchView?.clearFocus()
    }

    private fun paintWithTheme(h: ViewHolder, theme: Theme) {
        h.title.setTextColor(theme.primaryColor)
        h.subtitle.setTextColor(theme.primaryColorFade1)
        h.divider1.background.apply {
            // MULTIPLY scales the drawable's colours by the theme colour, so a white background
            // comes out as primaryColorFade4.
            colorFilter = PorterDuffColorFilter(
                    theme.primaryColorFade4,
                    PorterDuff.Mode.MULTIPLY)
        }
        h.divider2.background.apply {
            colorFilter = PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
        }
        h.loadingView.indeterminateDrawable.apply {
            colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
        }
        h.errorView.setTextColor(theme.primaryColor)
        h.searchView.customize(theme)
        h.expandableLayout.applyTheme(theme)
    }

    companion object {

        /**
         * Indices into the switcher's children, used by the show* callbacks.
         */
        private const val LOADING_CHILD = 0
        private const val CONTENT_CHILD = 1
        private const val ERROR_CHILD = 2

        fun newInstance() = OpeningHoursFragment()
    }

    /**
     * Holds every view the fragment touches so lookups by id happen once per view creation; it is
     * dropped in onDestroyView.
     */
    private data class ViewHolder(
            val title: TextView,
            val subtitle: TextView,
            val divider1: View,
            val divider2: View,
            val switcher: ViewAnimator,
            val loadingView: ProgressBar,
            val contentView: RecyclerView,
            val venueDecorator: VenueDecorator,
            val errorView: TextView,
            val expandableLayout: VenuesSelectorLayout,
            val calendar: RecyclerView,
            val selectedDate: TextView,
            val searchView: SearchView,
            val calendar_view: LinearLayout,
            val left: ImageView,
            val right: ImageView
    )
}
