/*
 * Shows an event's venues in a ViewAnimator that switches between loading, content and error
 * children, while a presenter built from a Dagger component drives it through the view interface.
 * The adapter is created in onCreate and forwards each selection change to the presenter, also
 * setting a flag. When the view is destroyed, that flag makes the hosting activity, if it
 * implements OnVenueSelectionChangedListener, hear about the change. createComponent must run
 * before providePresenter. View references live in a nullable holder that exists only between
 * onCreateView and onDestroyView, so the show methods do nothing outside that window.
 */
package com.bradara.staff.feature.services.venues.mvp.view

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
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.eventdetails.mvp.view.OnVenueSelectionChangedListener
import com.bradara.staff.feature.services.venues.inject.DaggerMyVenuesComponent
import com.bradara.staff.feature.services.venues.inject.MyVenuesComponent
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.presenter.MyVenuesPresenter

class MyVenuesFragment : BaseEventDetailsFragment<MyVenuesPresenter, MyVenuesView>(), MyVenuesView {

    private lateinit var adapter: MyVenuesAdapter
    private var component: MyVenuesComponent? = null
    /**
     * Set by the adapter callback and never cleared here, so once any selection changes, every
     * later onDestroyView notifies the activity.
     */
    private var selectionHasChanged: Boolean = false
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance rather than per view, so the adapter and its items
        // survive view recreation.
        adapter = MyVenuesAdapter(context!!, theme).apply {
            venueSelectionChangedListener = {
                selectionHasChanged = true
                presenter.onVenueSelectionChanged(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_service_my_venues, container, false)
        viewHolder = ViewHolder(
            title = view.findViewById(com.bradara.go.R.id.title),
            subtitle = view.findViewById(R.id.subtitle),
            switcher = view.findViewById(R.id.switcher),
            loadingView = view.findViewById(R.id.loading_view),
            contentView = view.findViewById(R.id.content_view),
            errorView = view.findViewById(R.id.error_view)
        )
        viewHolder!!.apply {
            adapter.recyclerView = contentView
            contentView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            contentView.adapter = adapter
            contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            paintWithTheme(viewHolder!!, theme)
        }
        return view
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        super.createComponent(eventDetailsComponent)
        component = DaggerMyVenuesComponent.builder()
            .eventDetailsComponent(eventDetailsComponent)
            .build()
    }

    override fun onDestroyView() {
        if (selectionHasChanged && activity is OnVenueSelectionChangedListener) {
            (activity as OnVenueSelectionChangedListener).onVenueSelectionChanged()
        }
        // The adapter outlives the view, so detaching it here drops its link to the RecyclerView
        // being destroyed before the holder is cleared.
        viewHolder?.contentView?.adapter = null
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        component = null
        super.onDestroy()
    }

    /**
     * The !! throws if createComponent has not run yet, or after onDestroy has cleared the
     * component.
     */
    override fun providePresenter(): MyVenuesPresenter = MyVenuesPresenter(component!!, eventId)

    override fun showLoading() {
        viewHolder?.switcher?.displayedChild = LOADING_CHILD
    }

    override fun showSuccess() {
        viewHolder?.switcher?.displayedChild = CONTENT_CHILD
    }

    /**
     * Empty and error states share the same child and differ only by the message shown.
     */
    override fun showEmpty(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    override fun showError(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    /**
     * Each inner list is a group of venues; the whole nested list is handed to the adapter as is.
     */
    override fun displayItems(items: List<List<MyVenueModel>>) {
        adapter.items = items
    }

    /**
     * Called only from onCreateView, after the holder is filled, so every view it colours exists.
     */
    private fun paintWithTheme(viewHolder: ViewHolder, theme: Theme) {
        viewHolder.apply {
            title.setTextColor(theme.primaryColor)
            subtitle.setTextColor(theme.primaryColorFade1)
            // tint the indeterminate progressBar drawable
            loadingView.indeterminateDrawable.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
            errorView.setTextColor(theme.primaryColor)
        }
    }

    private data class ViewHolder(
        val title: TextView,
        val subtitle: TextView,
        val switcher: ViewAnimator,
        val loadingView: ProgressBar,
        val contentView: RecyclerView,
        val errorView: TextView
    )

    companion object {

        /**
         * These indices select children of the ViewAnimator by position, so they must follow the
         * order of its children in the layout.
         */
        private const val LOADING_CHILD = 0
        private const val CONTENT_CHILD = 1
        private const val ERROR_CHILD = 2

        fun newInstance() = MyVenuesFragment()
    }
}
