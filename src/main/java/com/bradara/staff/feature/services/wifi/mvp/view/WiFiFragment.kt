/*
 * Shows a themed list of WiFi entries grouped into venue sections, and switches between loading,
 * content and error states when the presenter calls it. onCreate builds the adapter, whose copy
 * clicks go to the presenter, which answers through copyToClipboard. onCreateView inflates the
 * layout, wires the list, applies the theme and hands the venue selector to the presenter.
 * createComponent must run before providePresenter, which dereferences the component. The view
 * holder exists only between onCreateView and onDestroyView, so view-state calls become no-ops
 * outside that window, while the adapter lives as long as the fragment.
 */
package com.bradara.staff.feature.services.wifi.mvp.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.bradara.staff.feature.services.venues.mvp.view.widget.VenuesSelectorLayout
import com.bradara.staff.feature.services.wifi.inject.DaggerWiFiComponent
import com.bradara.staff.feature.services.wifi.inject.WiFiComponent
import com.bradara.staff.feature.services.wifi.mvp.model.WiFiModel
import com.bradara.staff.feature.services.wifi.mvp.presenter.WiFiPresenter
import com.bradara.staff.widget.views.GenericHorizontalDivider
import com.bradara.staff.widget.views.VenueDecorator

class WiFiFragment : BaseEventDetailsFragment<WiFiPresenter, WiFiView>(), WiFiView {

    /**
     * Set in onCreateView and cleared in onDestroyView; every other use goes through safe calls.
     */
    private var viewHolder: ViewHolder? = null
    private var component: WiFiComponent? = null
    /**
     * Built once in onCreate and reused for each new view, so items given to displayItems stay on
     * it when the view is recreated.
     */
    private lateinit var adapter: WiFiAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = WiFiAdapter(
            context!!,
            theme,
            object : WiFiAdapter.OnClickListener {
                override fun onCopyButtonClick(position: Int) {
                    // NO_POSITION marks a holder that is no longer bound to a row, so the
                    // presenter only receives real adapter indices.
                    if (position != RecyclerView.NO_POSITION) presenter.onCopyButtonClick(position)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_service_wifi, container, false)

        viewHolder = ViewHolder(
            title = rootView.findViewById(com.bradara.go.R.id.title),
            subtitle = rootView.findViewById(R.id.subtitle),
            divider = rootView.findViewById(R.id.divider),
            switcher = rootView.findViewById(R.id.switcher),
            loadingView = rootView.findViewById(R.id.loading_view),
            contentView = rootView.findViewById(R.id.content_view),
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false),
            venueDecorator = VenueDecorator(context!!, theme),
            errorView = rootView.findViewById(R.id.error_view),
            expandableLayout = rootView.findViewById(R.id.expandable_layout)
        ).apply {
            contentView.layoutManager = layoutManager
            contentView.adapter = adapter
            adapter.applyRecyclerView(contentView)
            contentView.addItemDecoration(GenericHorizontalDivider(context!!, theme))
            contentView.addItemDecoration(venueDecorator)

            contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // Runs after the holder is fully built, since theming touches nearly all of its views.
        paintWithTheme(viewHolder!!, theme)
        // The selector's lifetime is tied to this view, yet the presenter keeps it here.
        presenter.selectorView = viewHolder!!.expandableLayout
        return rootView
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the old RecyclerView unregister from
        // the adapter and be released.
        viewHolder?.contentView?.adapter = null
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        super.createComponent(eventDetailsComponent)
        component = DaggerWiFiComponent.builder()
            .eventDetailsComponent(eventDetailsComponent)
            .build()
    }

    /**
     * Throws if createComponent has not run yet, because component is still null.
     */
    override fun providePresenter(): WiFiPresenter =
        WiFiPresenter(component!!).apply {
            eventId = this@WiFiFragment.eventId
        }

    override fun showLoading() {
        viewHolder?.switcher?.displayedChild = LOADING_CHILD
    }

    override fun showSuccess() {
        viewHolder?.switcher?.displayedChild = CONTENT_CHILD
    }

    /**
     * Empty and error states share the same child and text view, so they differ only in the
     * message.
     */
    override fun showEmpty(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    override fun showError(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    override fun displayItems(items: List<WiFiModel>) {
        adapter.items = items
    }

    /**
     * The decorator is recreated with each view, so sections must be sent again after the view is
     * rebuilt.
     */
    override fun displaySections(sections: Map<Int, String>) {
        viewHolder?.venueDecorator?.sections = sections
    }

    private fun paintWithTheme(viewHolder: ViewHolder, theme: Theme) {
        viewHolder.title.setTextColor(theme.primaryColor)
        viewHolder.subtitle.setTextColor(theme.primaryColorFade1)
        // MULTIPLY tints the divider drawable with the faded theme color while keeping its alpha.
        viewHolder.divider.background.setColorFilter(
            PorterDuffColorFilter(
                theme.primaryColorFade4,
                PorterDuff.Mode.MULTIPLY
            )
        )
        viewHolder.loadingView.indeterminateDrawable.setColorFilter(
            PorterDuffColorFilter(
                theme.primaryColor,
                PorterDuff.Mode.MULTIPLY
            )
        )
        viewHolder.errorView.setTextColor(theme.primaryColor)
        viewHolder.expandableLayout.applyTheme(theme)
    }

    override fun copyToClipboard(value: String) {
        // A detached fragment has no context, so the copy is skipped silently.
        val context = context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is only the clip's label; the password itself is in value.
        val clip = ClipData.newPlainText("wifi password", value)
        clipboard.setPrimaryClip(clip)
    }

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

    companion object {
        fun newInstance(): WiFiFragment = WiFiFragment()

        /**
         * These indices must match the order of the switcher's children in the layout, or the
         * wrong panel will show.
         */
        private const val LOADING_CHILD = 0
        private const val CONTENT_CHILD = 1
        private const val ERROR_CHILD = 2
    }
}
