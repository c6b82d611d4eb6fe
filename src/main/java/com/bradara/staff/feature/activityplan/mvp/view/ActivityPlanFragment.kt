/*
 * Shows an event's activity plan as a paged RecyclerView list with timeline section decorations,
 * switching a ViewAnimator between loading, list, error and empty screens. The adapter is built in
 * onCreate and attached to the list each time the view is created. providePresenter depends on
 * createComponent having run first, since it dereferences the component with !!. It also builds a
 * PagedListManager whose loading actions send page requests to the presenter and set the adapter's
 * header and footer row modes. preparePageConfig then feeds the resulting paged lists into the
 * adapter, and displaySections applies timeline sections and scrolls to the highlighted item.
 */
package com.bradara.staff.feature.activityplan.mvp.view

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradara.staff.R
import com.bradara.staff.feature.activitydetails.mvp.view.ActivityDetailsBottomSheetDialogFragment
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.activityplan.inject.ActivityPlanComponent
import com.bradara.staff.feature.activityplan.inject.DaggerActivityPlanComponent
import com.bradara.staff.feature.activityplan.mvp.model.ActivityPlanCalendarModel
import com.bradara.staff.feature.activityplan.mvp.model.ActivityPlanModel
import com.bradara.staff.feature.activityplan.mvp.presenter.ActivityPlanPresenter
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.misc.pixToDip
import com.bradara.staff.misc.paging.ListPageModel
import com.bradara.staff.misc.paging.PagedListLoadingActions
import com.bradara.staff.misc.paging.PagedListManager
import com.bradara.staff.widget.views.TimelineDecoration
import com.bradara.staff.widget.views.TimelineDecorationSection
import io.reactivex.Single
import io.reactivex.functions.Consumer

class ActivityPlanFragment : BaseEventDetailsFragment<ActivityPlanPresenter, ActivityPlanView>(), ActivityPlanView {

    /**
     * View references for the current view; null between onDestroyView and the next onCreateView,
     * which is why every use goes through a safe call.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Assigned only by initAdapter, and only when a context is attached; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ActivityPlanAdapter
    private var pagedListManager: PagedListManager<ActivityPlanModel>? = null
    /**
     * Lets only the first previous-page load scroll to the highlighted item; displaySections
     * clears it after that scroll so later previous pages do not jump the list.
     */
    private var scrollOnFirstPrevPage: Boolean = true

    /**
     * Set by createComponent and cleared in onDestroy; providePresenter needs it non-null.
     */
    private var component: ActivityPlanComponent? = null

    /**
     * Groups the inflated views together with the timeline decoration, which is created fresh for
     * each view.
     */
    class ViewHolder(
        val viewAnimator: ViewAnimator,
        val recyclerView: RecyclerView,
        val progressView: ProgressBar,
        val errorView: TextView,
        val timelineDecoration: TimelineDecoration,
        val emptyTitle: TextView,
        val emptyImageView: ImageView,
        val emptySubtitle: TextView
    )

    companion object {
        /**
         * These indices must match the order of the switcher's children in the
         * fragment_activity_plan layout.
         */
        private const val LOADING_CHILD = 0
        private const val SUCCESS_CHILD = 1
        private const val ERROR_CHILD = 2
        private const val EMPTY_CHILD = 3

        /**
         * Returns an empty Bundle, so the fragment reads no arguments of its own from it.
         */
        fun makeBundle(): Bundle {
            val args = Bundle()
            return args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment instance and reattached in onCreateView, so it
        // survives view recreation.
        initAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_activity_plan, container, false)

        viewHolder = ViewHolder(
            view.findViewById<ViewAnimator>(R.id.switcher),
            view.findViewById<RecyclerView>(R.id.recycler_view),
            view.findViewById<ProgressBar>(R.id.progress_bar),
            view.findViewById<TextView>(R.id.error),
            TimelineDecoration(requireContext(), theme),
            view.findViewById<TextView>(R.id.activity_empty_title),
            view.findViewById<ImageView>(R.id.activity_empty_image),
            view.findViewById<TextView>(R.id.activity_empty_subtitle)
        )

        viewHolder?.let { vh ->
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            vh.recyclerView.layoutManager = layoutManager
            vh.recyclerView.adapter = adapter

            vh.recyclerView.addItemDecoration(vh.timelineDecoration)
            // The decoration is given the same LinearLayoutManager the RecyclerView uses.
            vh.timelineDecoration.layoutManager = layoutManager

            vh.errorView.setTextColor(theme.primaryColor)
            vh.emptyTitle.setTextColor(theme.primaryColor)
            vh.emptySubtitle.setTextColor(theme.primaryColorFade1)
            // MULTIPLY tints the spinner drawable with the theme's primary color.
            vh.progressView.indeterminateDrawable.setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))

            vh.recyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        return view
    }

    private fun initAdapter() {
        // If no context is attached, nothing is assigned and an earlier adapter, if any, stays in
        // place.
        context?.let { context ->
            adapter = ActivityPlanAdapter(context, theme)
            adapter.clickListener = object : ActivityPlanAdapter.OnClickListener {
                override fun onCalendarClick(position: Int) {
                    // Clicks that arrive while the adapter position is unknown report NO_POSITION
                    // (-1); they are dropped rather than forwarded to the presenter as an index.
                    if (position != RecyclerView.NO_POSITION) presenter.onCalendarClick(position)
                }

                override fun onCardClick(position: Int) {
                    if (position != RecyclerView.NO_POSITION) presenter.onCardClick(position)
                }

                override fun onErrorClick(position: Int) {
                    // The error row ignores its position and repeats whichever page load last
                    // failed.
                    pagedListManager?.retryLastLoading()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here before the view references are
        // released.
        viewHolder?.recyclerView?.adapter = null
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        // The parent component comes from the host activity, which must be an EventDetailsActivity
        // or the cast throws ClassCastException.
        val component = DaggerActivityPlanComponent.builder()
            .eventDetailsComponent((activity as EventDetailsActivity).eventDetailsComponent)
            .build()

        this.component = component
    }

    override fun providePresenter(): ActivityPlanPresenter {
        // Throws if createComponent has not run or onDestroy has already cleared the component.
        val presenter = ActivityPlanPresenter(component!!)
        val actions = object : PagedListLoadingActions<ActivityPlanModel> {

            override fun askForInitialPage(requestedLoadSize: Int): Single<ListPageModel<ActivityPlanModel>> {
                // Refers to the fragment's presenter property, not the local value, so the lookup
                // happens when the paging manager calls it.
                return this@ActivityPlanFragment.presenter.onInitialPageNeeded(requestedLoadSize)
            }

            override fun askForNextPage(offset: Int, requestedLoadSize: Int): Single<ListPageModel<ActivityPlanModel>> {
                return this@ActivityPlanFragment.presenter.onNextPageNeeded(offset, requestedLoadSize)
            }

            override fun askForPrevPage(offset: Int, requestedLoadSize: Int): Single<ListPageModel<ActivityPlanModel>> {
                return this@ActivityPlanFragment.presenter.onPrevPageNeeded(offset, requestedLoadSize)
            }

            override fun showLoading() {
                // Posted to the UI thread because paging callbacks may arrive on another thread.
                activity?.runOnUiThread { adapter.lastItemMode = ActivityPlanAdapter.LAST_ITEM_MODE_LOADING }
            }

            override fun hideLoading() {
                activity?.runOnUiThread { adapter.lastItemMode = ActivityPlanAdapter.LAST_ITEM_MODE_NONE }
            }

            override fun showError() {
                activity?.runOnUiThread { adapter.lastItemMode = ActivityPlanAdapter.LAST_ITEM_MODE_ERROR }
            }

            // The "AtBeginning" variants drive the adapter's first row, which covers loads of
            // earlier pages, while the others drive the last row.
            override fun showLoadingAtBeginning() {
                activity?.runOnUiThread { adapter.firstItemMode = ActivityPlanAdapter.FIRST_ITEM_MODE_LOADING }
            }

            override fun hideLoadingAtBeginning() {
                activity?.runOnUiThread { adapter.firstItemMode = ActivityPlanAdapter.FIRST_ITEM_MODE_NONE }
            }

            override fun showErrorAtBeginning() {
                activity?.runOnUiThread { adapter.firstItemMode = ActivityPlanAdapter.FIRST_ITEM_MODE_ERROR }
            }

            override fun showEmpty() {
                // Uses the local presenter and runs only while it has a view attached; unlike the
                // other actions, this one is not posted to the UI thread.
                if (presenter.view != null) {
                    showEmpty(getString(R.string.activityPlan_empty_text))
                }
            }
        }

        // preparePageConfig and the error row's retry do nothing until this manager exists.
        pagedListManager = PagedListManager(actions)
        presenter.eventId = eventId
        return presenter
    }

    override fun showSuccess() {
        viewHolder?.viewAnimator?.displayedChild = ActivityPlanFragment.SUCCESS_CHILD
    }

    override fun showLoading() {
        viewHolder?.viewAnimator?.displayedChild = ActivityPlanFragment.LOADING_CHILD
    }

    /**
     * Switches to the empty screen and loads the placeholder image with center-crop; nothing
     * happens without both a view and a context.
     */
    override fun showEmpty(message: String) {
        viewHolder?.let { vh ->
            context?.let { context ->
                vh.viewAnimator.displayedChild = ActivityPlanFragment.EMPTY_CHILD

                Glide.with(context)
                    .load(R.drawable.activity_fun_placeholder)
                    .apply(RequestOptions().centerCrop())
                    .into(vh.emptyImageView)
            }
        }
    }

    override fun showError(message: String) {
        // The full-screen error appears only when the list holds no items; once rows exist,
        // failures show in the header or footer rows set by the paging actions.
        if (adapter.itemCount == 0) {
            viewHolder?.viewAnimator?.displayedChild = ActivityPlanFragment.ERROR_CHILD
            viewHolder?.errorView?.text = message
        }
    }

    override fun preparePageConfig(initialPageSize: Int, pageSize: Int) {
        pagedListManager?.let {
            // Each paged list the manager emits replaces the adapter's current list.
            it.createPagedList(initialPageSize, pageSize)?.subscribe(Consumer { list ->
                adapter.submitList(list)
            })
        }
    }

    override fun displaySections(
        sections: Map<Int, TimelineDecorationSection>,
        highlightedPosition: Int,
        pageRequestType: ActivityPlanPresenter.PageRequestType
    ) {
        // Set before the view check, so the adapter keeps the highlight even when no view exists.
        adapter.highlightedPosition = highlightedPosition

        viewHolder?.let { vh ->
            context?.let { context ->
                vh.timelineDecoration.sections = sections

                // Example: with highlightedPosition 5, an INITIAL page scrolls, the first PREV
                // page scrolls and clears the flag, and a second PREV page or any NEXT page does
                // not; with position 0 there is no scroll at all.
                if (highlightedPosition > 0
                    && (pageRequestType == ActivityPlanPresenter.PageRequestType.INITIAL
                            || (scrollOnFirstPrevPage && pageRequestType == ActivityPlanPresenter.PageRequestType.PREV))
                ) {
                    if (pageRequestType == ActivityPlanPresenter.PageRequestType.INITIAL
                        || pageRequestType == ActivityPlanPresenter.PageRequestType.PREV
                    ) {
                        // The scroll runs 100 ms later on the calling thread's looper, not within
                        // this call.
                        Handler().postDelayed({
                            val layoutManager = vh.recyclerView.layoutManager!! as LinearLayoutManager
                            // The 16 value is converted with pixToDip and used as the gap kept
                            // above the highlighted item.
                            layoutManager.scrollToPositionWithOffset(
                                highlightedPosition,
                                pixToDip(16f, context)
                            )
                        }, 100)
                    }
                    if (pageRequestType == ActivityPlanPresenter.PageRequestType.PREV) {
                        scrollOnFirstPrevPage = false
                    }
                }
            }
        }
    }

    override fun openDetails(item: ActivityPlanItem, position: Int) {
        // Shown in this fragment's child fragment manager, without a tag.
        ActivityDetailsBottomSheetDialogFragment.newInstance(item, position).show(childFragmentManager, null)
    }

    override fun goToCalendar(calendarModel: ActivityPlanCalendarModel) {
        // Opens the calendar app's insert screen prefilled with the activity's title, times and
        // location; startActivity throws ActivityNotFoundException if no app handles the intent.
        val calIntent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, calendarModel.title)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarModel.startTime)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarModel.endTime)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, calendarModel.location)
        startActivity(calIntent)
    }

    fun refreshView(position: Int) {
        // The presenter handles the refresh and may answer through refreshItem.
        presenter.onItemRetrieved(position)
    }

    override fun refreshItem(position: Int) {
        // Rebinds only this row, for example to show a changed item after its details were viewed.
        adapter.notifyItemChanged(position)
    }

    fun onVenuesSelectionChanged() {
        // A change in the venue selection discards the loaded list and starts again.
        reload()
    }

    fun onInterestChanged() {
        // Same full reload as for a venue change.
        reload()
    }

    private fun reload() {
        // The new adapter drops the loaded items and any header or footer row state before the
        // presenter reloads from the start.
        initAdapter()

        viewHolder?.recyclerView?.adapter = adapter
        presenter.reload()
    }
}
