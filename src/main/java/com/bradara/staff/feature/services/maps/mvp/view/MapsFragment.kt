/*
 * Shows the list of maps for an event. A presenter drives it through the MapsView callbacks,
 * switching a ViewAnimator between loading, content and error states. onCreate builds one adapter
 * for the fragment's whole life. Each onCreateView inflates the layout, stores its views in a
 * ViewHolder, connects the RecyclerView, applies the theme and hands the venue selector to the
 * presenter. onDestroyView drops those view references. providePresenter dereferences component
 * with !!, so createComponent must run before it.
 */
package com.bradara.staff.feature.services.maps.mvp.view

import android.app.Dialog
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.services.maps.inject.DaggerMapsComponent
import com.bradara.staff.feature.services.maps.inject.MapsComponent
import com.bradara.staff.feature.services.maps.mvp.model.MapModel
import com.bradara.staff.feature.services.maps.mvp.presenter.MapsPresenter
import com.bradara.staff.feature.services.venues.mvp.view.widget.VenuesSelectorLayout
import com.bradara.staff.widget.views.GenericHorizontalDivider
import com.bradara.staff.widget.views.VenueDecorator

/**
 * Displays the maps static view
 */
class MapsFragment : BaseEventDetailsFragment<MapsPresenter, MapsView>(), MapsView {

    /**
     * Holds the view references only between onCreateView and onDestroyView. Outside that span it
     * is null, so the view callbacks use safe calls and do nothing.
     */
    private data class ViewHolder(
            val title: TextView,
            val subtitle: TextView,
            val divider: View,
            val switcher: ViewAnimator,
            val loadingView: ProgressBar,
            val contentView: RecyclerView,
            val layoutManager: LinearLayoutManager,
            val venueDecorator: VenueDecorator,
            val errorView: TextView,
            val expandableLayout: VenuesSelectorLayout
    )

    /**
     * Set only in onCreate, and only when a context exists. onCreateView and displayItems would
     * throw if it were never set.
     */
    private lateinit var adapter: MapsAdapter
    private var viewHolder: ViewHolder? = null
    private var component: MapsComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.apply {
            adapter = MapsAdapter(this, object : MapsAdapter.OnClickListener {
                override fun onItemClick(position: Int) {
                    // Rows that are being removed, or not yet laid out, report NO_POSITION (-1).
                    // Those clicks are dropped here.
                    if (position != RecyclerView.NO_POSITION) presenter.onItemClick(position)
                }
            }, this@MapsFragment.theme)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val fragmentView = inflater.inflate(R.layout.fragment_service_maps, container, false).apply {
            val title = findViewById(com.bradara.go.R.id.title) as TextView
            val subtitle = findViewById(R.id.subtitle) as TextView
            val divider = findViewById<View>(R.id.divider)
            val switcher = findViewById(R.id.switcher) as ViewAnimator
            val loadingView = findViewById(R.id.loading_view) as ProgressBar
            val contentView = findViewById(R.id.content_view) as RecyclerView
            val layoutManager = LinearLayoutManager(this@MapsFragment.context, LinearLayoutManager.VERTICAL, false)
            // The decorator is kept in the holder so that displaySections can later replace its
            // sections.
            val venueDecorator = VenueDecorator(this@MapsFragment.context!!, theme)
            val errorView = findViewById(R.id.error_view) as TextView
            val expandableLayout = findViewById(R.id.expandable_layout) as VenuesSelectorLayout

            viewHolder = ViewHolder(title, subtitle, divider, switcher, loadingView, contentView, layoutManager, venueDecorator, errorView, expandableLayout)
            // Inside this apply, the bare name adapter means the RecyclerView's own property. The
            // fragment's adapter therefore has to be named with a qualifier.
            viewHolder!!.contentView.apply {
                this.layoutManager = viewHolder!!.layoutManager
                adapter = this@MapsFragment.adapter

                // Item decorations draw in the order they are added, so the divider comes before
                // the venue decorator.
                addItemDecoration(GenericHorizontalDivider(this@MapsFragment.context!!, theme))
                addItemDecoration(viewHolder!!.venueDecorator)
            }

            // These two views render in software layers instead of with hardware acceleration.
            viewHolder!!.contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            viewHolder!!.divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            // The theme is applied once each time the view is created.
            paintWithTheme(viewHolder!!, theme)
        }

        // The presenter receives the new selector every time the view is recreated.
        presenter.selectorView = viewHolder!!.expandableLayout

        return fragmentView
    }

    override fun onDestroyView() {
        // The adapter outlives the view. Detaching it here stops it from holding on to the
        // destroyed RecyclerView. On recreation it is attached again and still holds the last list
        // it was given.
        viewHolder?.contentView?.adapter = null
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The component is tied to the fragment's whole life, not to the view's.
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        super.createComponent(eventDetailsComponent)
        // The maps component is built on top of the parent event details component.
        component = DaggerMapsComponent.builder()
                .eventDetailsComponent(eventDetailsComponent)
                .build()
    }

    override fun providePresenter(): MapsPresenter {
        // eventId is copied once, when the presenter is created.
        return MapsPresenter(component!!).apply { eventId = this@MapsFragment.eventId }
    }

    override fun displayItems(items: List<MapModel>) {
        // submitList works out the changes with itemCallback before the rows update.
        adapter.submitList(items)
    }

    override fun displaySections(sections: Map<Int, String>) {
        // The whole map is replaced. When no view exists, the call does nothing.
        viewHolder?.venueDecorator?.sections = sections
    }

    override fun goToFullScreen(imageUrl: String) {
        context?.apply {
            val imageView = PhotoView(this)
            // dontTransform shows the full image, without the 16:9 transformation used in the list
            // rows.
            Glide.with(this).load(imageUrl).apply(RequestOptions().dontTransform()).into(imageView)
            // Every call creates and shows a new dialog.
            val dialog = Dialog(this, R.style.FullScreenImageDialog)
            dialog.setContentView(imageView)
            dialog.show()
        }
    }

    override fun showLoading() {
        viewHolder?.switcher?.displayedChild = LOADING_CHILD
    }

    override fun showSuccess() {
        viewHolder?.switcher?.displayedChild = CONTENT_CHILD
    }

    /**
     * The empty state and the error state share the same child. Only the message differs.
     */
    override fun showEmpty(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    override fun showError(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    private fun paintWithTheme(h: ViewHolder, theme: Theme) {
        h.title.setTextColor(theme.primaryColor)
        h.subtitle.setTextColor(theme.primaryColorFade1)
        // MULTIPLY tints the divider's background drawable with the faded theme color.
        h.divider.background.colorFilter = PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
        h.loadingView.indeterminateDrawable.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
        h.errorView.setTextColor(theme.primaryColor)
        h.expandableLayout.applyTheme(theme)
    }

    companion object {

        /**
         * These indexes select children of switcher by their order in the layout, so they must
         * match that order.
         */
        private const val LOADING_CHILD = 0
        private const val CONTENT_CHILD = 1
        private const val ERROR_CHILD = 2

        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance(): MapsFragment {
            return MapsFragment()
        }
    }
}
