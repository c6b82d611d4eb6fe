/*
 * Shows an event's transport list as a vertical timeline, and switches a ViewAnimator between
 * loading, content, error and empty screens as the presenter calls the TransportView methods. The
 * adapter is created once in onCreate and survives view recreation. The ViewHolder of widgets
 * exists only from onCreateView to onDestroyView, so each show method does nothing while there is
 * no view. displayTransportInfo gives the items and the highlight to the adapter and the sections
 * to the decoration. It also keeps the sections so that a rebuilt view gets them back. The
 * presenter is built from a Dagger component taken from the host activity.
 */
package com.bradara.staff.feature.transport.mvp.views

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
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
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.feature.transport.inject.DaggerTransportComponent
import com.bradara.staff.feature.transport.inject.TransportComponent
import com.bradara.staff.feature.transport.mvp.models.Transport
import com.bradara.staff.feature.transport.mvp.presenters.TransportPresenter
import com.bradara.staff.widget.views.TimelineDecoration
import com.bradara.staff.widget.views.TimelineDecorationSection

class TransportFragment : BaseEventDetailsFragment<TransportPresenter, TransportView>(), TransportView {

  /**
   * Assigned in providePresenter and handed to the presenter it builds.
   */
  private lateinit var component: TransportComponent

  private lateinit var adapter: TransportListAdapter

  /**
   * Holds the current view's widgets. It is null before onCreateView and after onDestroyView,
   * which is why every UI method goes through viewHolder?.let.
   */
  private var viewHolder: ViewHolder? = null

  /**
   * Holds the last sections from displayTransportInfo, so that a recreated view's decoration gets
   * them again in onCreateView.
   */
  private var timelineSections: Map<Int, TimelineDecorationSection>? = null

  private data class ViewHolder(
    val switcher: ViewAnimator,
    val progressBar: ProgressBar,
    val transportRecyclerView: RecyclerView,
    val linearLayoutManager: LinearLayoutManager,
    val timelineDecoration: TimelineDecoration,
    val errorText: TextView,
    val emptyTitle: TextView,
    val emptyImageView: ImageView,
    val emptySubtitle: TextView)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    /**
     * Built once per fragment rather than once per view, so items and highlight survive view
     * recreation; context!! throws if the fragment is not attached.
     */
    adapter = TransportListAdapter(context!!, theme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    val view = inflater.inflate(R.layout.fragment_transport, container, false)
    viewHolder = ViewHolder(
      view.findViewById<ViewAnimator>(R.id.transport_switcher),
      view.findViewById<ProgressBar>(R.id.transport_progress_bar),
      view.findViewById<RecyclerView>(R.id.transport_recycler),
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false),
      TimelineDecoration(context!!, theme),
      view.findViewById<TextView>(R.id.transport_error_text),
      view.findViewById<TextView>(R.id.transport_empty_title),
      view.findViewById<ImageView>(R.id.transport_empty_image),
      view.findViewById<TextView>(R.id.transport_empty_subtitle)
    )

    viewHolder?.let {
      it.transportRecyclerView.layoutManager = it.linearLayoutManager
      it.transportRecyclerView.adapter = adapter
      it.transportRecyclerView.addItemDecoration(it.timelineDecoration)
      it.timelineDecoration.layoutManager = it.linearLayoutManager
      // Reapplies sections that arrived before this view existed, for example when the view was
      // destroyed and rebuilt after data was shown.
      timelineSections?.let { s -> it.timelineDecoration.sections = s }

      // Render the list and its timeline in a software layer
      it.transportRecyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    return view
  }

  override fun onDestroyView() {
    // Detaching the adapter stops the destroyed recycler view from keeping its hold on the
    // adapter, which outlives this view.
    viewHolder?.transportRecyclerView?.adapter = null
    viewHolder = null
    super.onDestroyView()
  }

  override fun providePresenter(): TransportPresenter {
    // The cast requires the host to be EventDetailsActivity; any other host throws
    // ClassCastException.
    component = DaggerTransportComponent.builder()
      .eventDetailsComponent((activity as EventDetailsActivity).eventDetailsComponent)
      .build()

    return TransportPresenter(component)
  }

  override fun showLoading() {
    viewHolder?.let {
      // mutate() gives this progress bar its own drawable state, so the color filter does not tint
      // other users of the same drawable.
      val mutableDrawable: Drawable = it.progressBar.indeterminateDrawable.mutate()
      mutableDrawable.setColorFilter(
        PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))

      it.switcher.displayedChild = LOADING_CHILD
    }
  }

  override fun showSuccess() {
    viewHolder?.let {
      it.switcher?.displayedChild = SUCCESS_CHILD
    }
  }

  override fun showEmpty(message: String) {
    viewHolder?.let { holder ->
      context?.let { ctx ->
        holder.emptyTitle.setTextColor(theme.primaryColor)
        holder.emptySubtitle.setTextColor(theme.primaryColorFade1)
        holder.switcher.displayedChild = EMPTY_CHILD
        // Glide needs a context, so nothing is shown here while the fragment is detached, even if
        // the views still exist.
        Glide.with(ctx)
          .load(R.drawable.empty_fun_placeholder)
          .apply(RequestOptions().centerCrop())
          .into(holder.emptyImageView)
      }
    }
  }

  override fun showError(message: String) {
    viewHolder?.let {
      it.errorText.setTextColor(theme.primaryColor)
      it.errorText.text = message
      it.switcher.displayedChild = ERROR_CHILD
    }
  }

  override fun displayTransportInfo(
    items: List<Transport>,
    sections: Map<Int, TimelineDecorationSection>,
    highlightedPosition: Int) {
    adapter.items = items
    adapter.highlightedPosition = highlightedPosition
    timelineSections = sections

    viewHolder?.let {
      it.timelineDecoration.sections = sections

      // A highlight of -1 means none, and index 0 is skipped as well; a highlight of 4 scrolls so
      // that row 4 is visible.
      if (highlightedPosition > 0) {
        it.transportRecyclerView.scrollToPosition(highlightedPosition)
      }
    }
  }

  companion object {

    /**
     * These are indices of the switcher's children, and displayedChild selects by position, so
     * they must follow the child order in fragment_transport.
     */
    private const val LOADING_CHILD = 0
    private const val SUCCESS_CHILD = 1
    private const val ERROR_CHILD = 2
    private const val EMPTY_CHILD = 3

    fun makeBundle(): Bundle {
      val bundle = Bundle()

      return bundle
    }
  }
}
