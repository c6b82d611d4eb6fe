/*
 * Shows an event's accreditation list on a ViewAnimator that switches between a progress bar, a
 * RecyclerView and an error text, as the presenter calls the AccreditationView methods. The
 * adapter is created once in onCreate and outlives view recreation. The views found in
 * onCreateView are held in a ViewHolder that is cleared in onDestroyView, so presenter calls made
 * while no view exists do nothing. providePresenter builds the Dagger component from the hosting
 * EventDetailsActivity.
 */
package com.bradara.staff.feature.services.accreditation.mvp.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.feature.services.accreditation.inject.AccreditationComponent
import com.bradara.staff.feature.services.accreditation.inject.DaggerAccreditationComponent
import com.bradara.staff.feature.services.accreditation.mvp.model.AccreditationModel
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationPresenter
import com.bradara.staff.widget.views.GenericHorizontalDivider

class AccreditationFragment : BaseEventDetailsFragment<AccreditationPresenter, AccreditationView>(), AccreditationView {
  companion object {

    /**
     * These are indexes into the switcher's children, so they depend on the child order in
     * fragment_service_accreditation.
     */
    private const val LOADING_CHILD = 0
    private const val CONTENT_CHILD = 1
    private const val ERROR_CHILD = 2

    fun newInstance(): AccreditationFragment {
      return AccreditationFragment()
    }
  }

  /**
   * Groups every inflated view reference so that all of them are dropped together in
   * onDestroyView.
   */
  private data class ViewHolder(val title: TextView,
                                val subtitle: TextView,
                                val divider: View,
                                val switcher: ViewAnimator,
                                val loadingView: ProgressBar,
                                val contentView: RecyclerView,
                                val layoutManager: LinearLayoutManager,
                                val errorView: TextView)

  /**
   * This is non-null only between onCreateView and onDestroyView, and every show method reaches it
   * through safe calls.
   */
  private var viewHolder: ViewHolder? = null
  private var component: AccreditationComponent? = null
  /**
   * It is created in onCreate, not per view, so the items it holds survive when the view is
   * destroyed and rebuilt.
   */
  private lateinit var accreditationAdapter: AccreditationAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    accreditationAdapter = AccreditationAdapter(context!!, (theme))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    val v = inflater.inflate(R.layout.fragment_service_accreditation, container, false)

    // with makes the new ViewHolder the receiver, so the bare view names below refer to its fields
    // and this is the holder.
    with(ViewHolder(
        title = v.findViewById(R.id.accreditation_title),
        subtitle = v.findViewById(R.id.accreditation_subtitle),
        divider = v.findViewById(R.id.accreditation_divider),
        switcher = v.findViewById(R.id.accreditation_switcher),
        loadingView = v.findViewById(R.id.accreditation_loading_view),
        contentView = v.findViewById(R.id.accreditation_content_view),
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false),
        errorView = v.findViewById(R.id.accreditation_error_view))) {

      contentView.layoutManager = layoutManager
      contentView.adapter = accreditationAdapter
      accreditationAdapter.applyRecyclerView(contentView)

      divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

      // Item dividers are themed with the same theme as the header views.
      contentView.addItemDecoration(GenericHorizontalDivider(context!!, (theme)))

      paintWithTheme(this, theme)

      viewHolder = this
    }

    return v
  }

  override fun onDestroyView() {
    // Detaching the adapter lets the old RecyclerView be released while the fragment keeps the
    // adapter for the next view.
    viewHolder?.contentView?.adapter = null
    viewHolder = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    // The component is built in providePresenter and kept until the fragment itself is destroyed.
    component = null
    super.onDestroy()
  }

  override fun providePresenter(): AccreditationPresenter {
    // The cast requires the fragment to be hosted by EventDetailsActivity, whose component is the
    // parent of this one.
    component = DaggerAccreditationComponent.builder().
        eventDetailsComponent((activity as EventDetailsActivity).eventDetailsComponent).
        build()

    return AccreditationPresenter(component!!)
  }

  override fun showLoading() {
    viewHolder?.switcher?.displayedChild = LOADING_CHILD
  }

  override fun showSuccess() {
    viewHolder?.switcher?.displayedChild = CONTENT_CHILD
  }

  /**
   * The empty state reuses the error child and differs from showError only in the message passed
   * in.
   */
  override fun showEmpty(message: String) {
    viewHolder?.switcher?.displayedChild = ERROR_CHILD
    viewHolder?.errorView?.text = message
  }

  override fun showError(message: String) {
    // Error state reuses the error child and shows the given message.
    viewHolder?.switcher?.displayedChild = ERROR_CHILD
    viewHolder?.errorView?.text = message
  }

  override fun displayAccreditationList(list: List<AccreditationModel>) {
    // Only the adapter's items are replaced, and the switcher is left as it is, so the list
    // becomes visible only after showSuccess.
    accreditationAdapter.items = list
  }

  override fun expandNextItem(position: Int) {
    accreditationAdapter.expandAt(position)
  }

  private fun paintWithTheme(h: ViewHolder, theme: Theme) {
    h.title.setTextColor(theme.primaryColor)
    h.subtitle.setTextColor(theme.primaryColorFade1)

    // MULTIPLY tints the divider's background drawable with the faded colour instead of replacing
    // the drawable.
    h.divider.background.colorFilter = PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)

    h.errorView.setTextColor(theme.primaryColor)
  }
}
