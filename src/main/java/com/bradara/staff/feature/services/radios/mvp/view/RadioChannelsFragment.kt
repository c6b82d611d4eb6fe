/*
 * Shows an event's radio channels in a list, switching a ViewAnimator between loading, content and
 * error panels as the presenter calls the view methods. A Dagger component is built from the event
 * details component, and the presenter is created from it with the event id. onCreateView inflates
 * the layout, caches its views in a ViewHolder, themes them, and hands the venue selector and
 * search view to the presenter. Each displayItems call builds a fresh adapter for the list and
 * then resets the scroll position.
 */
package com.bradara.staff.feature.services.radios.mvp.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.services.radios.inject.DaggerRadioChannelsComponent
import com.bradara.staff.feature.services.radios.inject.RadioChannelsComponent
import com.bradara.staff.feature.services.radios.mvp.model.RadioChannelModel
import com.bradara.staff.feature.services.radios.mvp.presenter.RadioChannelsPresenter
import com.bradara.staff.feature.services.venues.mvp.view.widget.VenuesSelectorLayout
import com.bradara.staff.widget.views.GenericHorizontalDivider
import com.bradara.staff.widget.views.SearchView

class RadioChannelsFragment :
  BaseEventDetailsFragment<RadioChannelsPresenter, RadioChannelsView>(),
  RadioChannelsView {
  companion object {
    /**
     * Indices of the switcher's children, so they must follow the child order in the inflated
     * layout.
     */
    private val LOADING_CHILD = 0
    private val CONTENT_CHILD = 1
    private val ERROR_CHILD = 2

    fun newInstance(): RadioChannelsFragment {
      return RadioChannelsFragment()
    }
  }

  /**
   * Built in createComponent and cleared only in onDestroy, so it outlives any one view and is
   * still there when the presenter is created.
   */
  private var component: RadioChannelsComponent? = null
  /**
   * Holds the looked-up views and the list's layout manager for one view lifetime, so they are
   * found once per onCreateView.
   */
  private data class ViewHolder
    (
    val title: TextView, val subtitle: TextView, val divider: View,
    val switcher: ViewAnimator, val loadingView: ProgressBar,
    val contentView: RecyclerView, val nestedScrollView: NestedScrollView,
    val layoutManager: LinearLayoutManager, val errorView: TextView,
    val expandableLayout: VenuesSelectorLayout, val searchView: SearchView
  )

  /**
   * Set only between onCreateView and onDestroyView; the view callbacks reach it through safe
   * calls, so they do nothing while it is null.
   */
  private var viewHolder: ViewHolder? = null
  private lateinit var adapter: RadioChannelsAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // attachToRoot is false because the fragment returns the view and lets the framework attach
    // it.
    val view = inflater.inflate(R.layout.fragment_service_radio_channels, container, false)
    val holder = ViewHolder(
      view.findViewById(com.bradara.go.R.id.title), view.findViewById(R.id.subtitle),
      view.findViewById(R.id.divider), view.findViewById(R.id.switcher),
      view.findViewById(R.id.loading_view),
      view.findViewById(R.id.content_view),
      view.findViewById(R.id.nestedScrollView),
      LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false),
      view.findViewById(R.id.error_view),
      view.findViewById(R.id.expandable_layout),
      view.findViewById(R.id.person_name_search)
    )
    holder.contentView.layoutManager = holder.layoutManager
    setupRecyclerview()
    holder.contentView.addItemDecoration(GenericHorizontalDivider(context!!, theme))
    holder.divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    holder.contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    paintWithTheme(holder, theme)
    // The presenter drives the venue selector and watches the search view directly, not through
    // this fragment.
    presenter.selectorView = holder.expandableLayout
    presenter.makeSearchViewObservable(holder.searchView)
    viewHolder = holder
    return view
  }

  fun setupRecyclerview() {
    adapter =
      RadioChannelsAdapter(
        context!!,
        theme
      )
    viewHolder?.contentView?.adapter = adapter
    viewHolder?.contentView?.let {
      adapter.applyRecyclerView(it)
    }
  }

  override fun onDestroyView() {
    // Cleared before super so later presenter callbacks or the delayed scroll cannot touch
    // detached views.
    this.viewHolder = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    component = null
    super.onDestroy()
  }

  /**
   * Must run before providePresenter, which reads component with a non-null assertion.
   */
  override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
    super.createComponent(eventDetailsComponent)
    this.component = DaggerRadioChannelsComponent.builder()
      .eventDetailsComponent(eventDetailsComponent)
      .build()
  }

  override fun providePresenter(): RadioChannelsPresenter {
    val presenter = RadioChannelsPresenter(component!!)
    // The presenter gets the eventId this fragment holds at creation time.
    presenter.eventId = eventId
    return presenter
  }

  override fun showLoading() {
    viewHolder?.switcher?.displayedChild = LOADING_CHILD
  }

  override fun showSuccess() {
    viewHolder?.switcher?.displayedChild = CONTENT_CHILD
  }

  /**
   * Empty and error states share the error panel and differ only in the message shown.
   */
  override fun showEmpty(message: String) {
    viewHolder?.switcher?.displayedChild = ERROR_CHILD
    viewHolder?.errorView?.text = message
  }

  override fun showError(message: String) {
    viewHolder?.switcher?.displayedChild = ERROR_CHILD
    viewHolder?.errorView?.text = message
  }

  override fun displayItems(items: List<RadioChannelModel>) {
    // Replaces the adapter with a new one bound to the current list, so the items below go into a
    // fresh adapter each time.
    setupRecyclerview()
    adapter.items = items
    // Scroll back to the top once the new items have been laid out
    Handler().postDelayed({
      // The list and its enclosing NestedScrollView are both reset, because the outer view scrolls
      // separately.
      viewHolder?.contentView?.scrollToPosition(0)
      viewHolder?.nestedScrollView?.scrollTo(0, 0)
    }, 200)
  }

  private fun paintWithTheme(h: ViewHolder, theme: Theme) {
    h.title.setTextColor(theme.primaryColor)
    h.subtitle.setTextColor(theme.primaryColorFade1)
    // MULTIPLY tints the divider background and the progress spinner with theme shades while
    // keeping their shapes.
    h.divider.background.colorFilter = PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
    h.loadingView.indeterminateDrawable.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
    h.errorView.setTextColor(theme.primaryColor)
    h.searchView.customize(theme)
    h.expandableLayout.applyTheme(theme)
  }
}
