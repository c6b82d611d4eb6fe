/*
 * Lists the user's hotels for an event as a timeline and opens one hotel's details in a bottom
 * sheet when its card is tapped. The presenter, built in providePresenter from the host's event
 * details graph, pushes items, day sections and a highlighted position through displaySections and
 * switches the screen state through the show methods. The adapter and the last sections are held
 * on the fragment and outlive the view, so onCreateView reattaches them to each freshly inflated
 * list; view work goes through the nullable ViewHolder and is skipped while no view exists.
 */
package com.bradara.staff.feature.accommodationtimeline.mvp.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.feature.accommodation.mvp.view.AccommodationDetailsBottomSheetDialogFragment
import com.bradara.staff.feature.accommodationtimeline.inject.AccommodationTimelineComponent
import com.bradara.staff.feature.accommodationtimeline.inject.DaggerAccommodationTimelineComponent
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel
import com.bradara.staff.feature.accommodationtimeline.mvp.presenter.AccommodationTimelinePresenter
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.widget.views.TimelineDecoration
import com.bradara.staff.widget.views.TimelineDecorationSection

/**
 * Shows the user's hotels for the event by check-in date, with day sections drawn by the timeline
 * decoration, switching between loading, list, error and empty screens.
 */
class AccommodationTimelineFragment :
  BaseEventDetailsFragment<AccommodationTimelinePresenter, AccommodationTimelineView>(),
  AccommodationTimelineView {

  /**
   * Assigned in providePresenter; reading it earlier throws, as it is lateinit.
   */
  private lateinit var component: AccommodationTimelineComponent

  /**
   * Created in onCreate; displaySections writes to it, so it must be set before the presenter
   * pushes any data.
   */
  private lateinit var adapter: AccommodationTimelineAdapter

  private var viewHolder: ViewHolder? = null

  /**
   * The last sections from the presenter, kept so a recreated view gets them; null until the first
   * displaySections.
   */
  private var timelineSections: Map<Int, TimelineDecorationSection>? = null

  /**
   * Holds the views of one inflated layout, so a single null check covers all of them after the
   * view is destroyed.
   */
  private data class ViewHolder(
    val switcher: ViewAnimator,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView,
    val linearLayoutManager: LinearLayoutManager,
    val timelineDecoration: TimelineDecoration,
    val errorText: TextView,
    val emptyText: TextView)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Built once per fragment, so items set before a view exists survive view recreation.
    adapter = AccommodationTimelineAdapter(requireContext(), theme)
    adapter.clickListener = object : AccommodationTimelineAdapter.OnClickListener {
      override fun onCardClick(position: Int) {
        // The adapter reports NO_POSITION for a row that is being removed.
        if (position != RecyclerView.NO_POSITION) {
          presenter.onCardClick(position)
        }
      }

      override fun onErrorClick(position: Int) {
        // The list has no error rows.
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
    // The base class's returned view is discarded; this layout is returned instead.
    super.onCreateView(inflater, container, savedInstanceState)

    val view = inflater.inflate(R.layout.fragment_accommodation_timeline, container, false)
    // Each inflation gets a new layout manager and decoration, since a layout manager can be
    // attached to only one RecyclerView at a time.
    viewHolder = ViewHolder(
      view.findViewById<ViewAnimator>(R.id.accommodation_timeline_switcher),
      view.findViewById<ProgressBar>(R.id.accommodation_timeline_progress_bar),
      view.findViewById<RecyclerView>(R.id.accommodation_timeline_recycler),
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false),
      TimelineDecoration(requireContext(), theme),
      view.findViewById<TextView>(R.id.accommodation_timeline_error_text),
      view.findViewById<TextView>(R.id.accommodation_timeline_empty_text)
    )

    // The decoration needs the same layout manager as the list to locate rows when drawing
    // sections.
    viewHolder?.let {
      it.recyclerView.layoutManager = it.linearLayoutManager
      it.recyclerView.adapter = adapter
      it.recyclerView.addItemDecoration(it.timelineDecoration)
      it.timelineDecoration.layoutManager = it.linearLayoutManager
      // Reapplies sections that arrived before this view existed, such as across a view
      // recreation.
      timelineSections?.let { sections -> it.timelineDecoration.sections = sections }

      // Render the list and its timeline in a software layer
      it.recyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    return view
  }

  override fun onDestroyView() {
    // Detaching the adapter, which lives on in the fragment, unregisters it from the old
    // RecyclerView so the destroyed views are not kept reachable.
    viewHolder?.recyclerView?.adapter = null
    viewHolder = null
    super.onDestroyView()
  }

  override fun providePresenter(): AccommodationTimelinePresenter {
    // Requires the host activity to be EventDetailsActivity, otherwise the cast throws.
    component = DaggerAccommodationTimelineComponent.builder()
      .eventDetailsComponent((activity as EventDetailsActivity).eventDetailsComponent)
      .build()

    return AccommodationTimelinePresenter(component)
  }

  override fun showLoading() {
    viewHolder?.let {
      // mutate keeps the tint on this bar's drawable only; it is reapplied on every showLoading,
      // so each new view is tinted too.
      val mutableDrawable: Drawable = it.progressBar.indeterminateDrawable.mutate()
      mutableDrawable.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
      it.switcher.displayedChild = LOADING_CHILD
    }
  }

  override fun showSuccess() {
    viewHolder?.let {
      it.switcher.displayedChild = SUCCESS_CHILD
    }
  }

  override fun showEmpty(message: String) {
    viewHolder?.let {
      it.emptyText.setTextColor(theme.primaryColor)
      it.emptyText.text = message
      it.switcher.displayedChild = EMPTY_CHILD
    }
  }

  override fun showError(message: String) {
    viewHolder?.let {
      it.errorText.setTextColor(theme.primaryColor)
      it.errorText.text = message
      it.switcher.displayedChild = ERROR_CHILD
    }
  }

  override fun displaySections(
    items: List<AccommodationTimelineModel>,
    sections: Map<Int, TimelineDecorationSection>,
    highlightedPosition: Int) {
    // Items and highlight go to the adapter even without a view, so they show when the view is
    // created again.
    adapter.items = items
    adapter.highlightedPosition = highlightedPosition
    // Stored even when a view exists, so the next onCreateView can restore them.
    timelineSections = sections

    viewHolder?.let {
      it.timelineDecoration.sections = sections

      // Position 0 is already the top of the list, so only later positions need a scroll.
      if (highlightedPosition > 0) {
        // scrollToPosition jumps without animation and only brings the row into view; a
        // highlightedPosition of 3 brings the fourth card on screen.
        it.recyclerView.scrollToPosition(highlightedPosition)
      }
    }
  }

  override fun openDetails(item: AccommodationTimelineModel, position: Int) {
    // Shown through the child fragment manager, so the sheet belongs to this fragment and goes
    // away with it; no tag is given.
    AccommodationDetailsBottomSheetDialogFragment.newInstance(item, position).show(childFragmentManager, null)
  }

  companion object {

    /**
     * Child indices of accommodation_timeline_switcher, in the order of its children in the layout.
     */
    private const val LOADING_CHILD = 0
    private const val SUCCESS_CHILD = 1
    private const val ERROR_CHILD = 2
    private const val EMPTY_CHILD = 3

    /**
     * Returns an empty bundle; this fragment reads no arguments.
     */
    fun makeBundle(): Bundle {
      val bundle = Bundle()

      return bundle
    }
  }
}
