/*
 * Shows a themed list of useful links for an event and opens the chosen link, while the presenter
 * drives what is shown through the UsefulLinksView callbacks. Those callbacks switch a
 * ViewAnimator between its loading, content and error children. onCreate builds the adapter with a
 * click handler that asks the presenter to check the link's URL. PDF links then open through a
 * chooser, and other links open in a Custom Tab, with a toast when that fails. createComponent
 * must run before providePresenter, because the presenter is built from the component and
 * onDestroy clears it.
 */
package com.bradara.staff.feature.services.usefullinks.mvp.view

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsPreferences
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.services.usefullinks.inject.DaggerUsefulLinksComponent
import com.bradara.staff.feature.services.usefullinks.inject.UsefulLinksComponent
import com.bradara.staff.feature.services.usefullinks.mvp.model.UsefulLinksModel
import com.bradara.staff.feature.services.usefullinks.mvp.presenter.UsefulLinksPresenter
import com.bradara.staff.feature.services.venues.mvp.view.widget.VenuesSelectorLayout
import com.bradara.staff.widget.views.VenueDecorator

class UsefulLinksFragment : BaseEventDetailsFragment<UsefulLinksPresenter, UsefulLinksView>(),
    UsefulLinksView {

    companion object {

        fun newInstance() = UsefulLinksFragment()

        /**
         * These are indices into the switcher's children, so they must follow the order of those
         * children in fragment_service_useful_links.
         */
        private const val LOADING_CHILD = 0
        private const val CONTENT_CHILD = 1
        private const val ERROR_CHILD = 2
    }

    /**
     * Exists only between onCreateView and onDestroyView. Every view callback uses safe calls, so
     * presenter updates that arrive while no view exists are silently dropped.
     */
    private var viewHolder: ViewHolder? = null
    /**
     * Created in onCreate and held by the fragment, so its items survive view recreation.
     * displayItems assigns to it directly and would throw if called before onCreate.
     */
    private lateinit var adapter: UsefulLinksAdapter
    private var component: UsefulLinksComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = UsefulLinksAdapter(requireContext(), theme, object : UsefulLinksAdapter.OnClickListener {
            override fun onUsefulLinksClick(position: Int) {
                val context: Context? = activity
                // Skips clicks that arrive after the fragment has detached, and clicks on a row
                // with no adapter position.
                if (context != null && position != RecyclerView.NO_POSITION) {
                    // The cast relies on every adapter item being a UsefulLinksModel, which
                    // displayItems keeps true.
                    val items = adapter.items[position] as UsefulLinksModel
                    val uri = presenter.verifyUrl(items)
                    val intentBuilder = CustomTabsIntent.Builder()
                    intentBuilder.enableUrlBarHiding()
                    intentBuilder.setShowTitle(true)
                    intentBuilder.setToolbarColor(Color.TRANSPARENT)
                    val customTabsIntent = intentBuilder.build()
                    val isPFD = uri.contains(".pdf")
                    if (isPFD) {
                        val i = Intent(
                            Intent.ACTION_VIEW,
                            uri.toUri()
                        )
                        // Sets the data and the MIME type together so that only PDF-capable apps
                        // match.
                        i.setDataAndType(uri.toUri(), "application/pdf")

                        // The chooser lets the user pick a viewer each time instead of using a
                        // default app.
                        val openInPdf = Intent.createChooser(i, "Open With")
                        startActivity(openInPdf)

                    } else {
                        try {
                            // launchUrl throws ActivityNotFoundException when no app can handle
                            // the URI, which leads to the no-browser toast below.
                            customTabsIntent.launchUrl(context, uri.toUri())
                        } catch (e1: ActivityNotFoundException) {
                            if (isPFD) {
                                try {
                                    val pdf = Intent(Intent.ACTION_VIEW, uri.toUri())
                                    startActivity(pdf)
                                } catch (e2: ActivityNotFoundException) {
                                    Toast.makeText(
                                        EventDetailsPreferences.context,
                                        R.string.error_errorNoBrowser,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    EventDetailsPreferences.context,
                                    R.string.error_errorNoBrowser,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: Exception) {
                            Toast.makeText(
                                EventDetailsPreferences.context,
                                R.string.common_error_text,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class runs its own setup here. Its returned view is ignored in favour of this
        // fragment's layout.
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_service_useful_links, container, false)

        viewHolder = ViewHolder(
            title = view.findViewById(R.id.title),
            subtitle = view.findViewById(R.id.subtitle),
            divider = view.findViewById(R.id.divider),
            switcher = view.findViewById(R.id.switcher),
            loadingView = view.findViewById(R.id.loading_view),
            contentView = view.findViewById(R.id.content_view),
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false),
            venueDecorator = VenueDecorator(requireContext(), theme),
            errorView = view.findViewById(R.id.error_view),
            expandableLayout = view.findViewById(R.id.expandable_layout)
        ).apply {
            contentView.layoutManager = layoutManager
            contentView.adapter = adapter
            contentView.addItemDecoration(venueDecorator)
            // Both the list and the divider draw in software layers, which turns off hardware
            // acceleration for those views.
            contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            paintWithTheme(this, theme)

            // The presenter must already exist at this point, because the venue selector widget is
            // handed to it here.
            presenter.selectorView = expandableLayout
        }
        return view!!
    }

    override fun onDestroyView() {
        // Detaching the adapter drops the RecyclerView's link to it, since the adapter outlives
        // the view.
        viewHolder?.contentView?.adapter = null
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After this, providePresenter would throw on component!! until createComponent runs
        // again.
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        super.createComponent(eventDetailsComponent)
        // The links component is built on top of the event details component and reaches its
        // bindings through it.
        component = DaggerUsefulLinksComponent
            .builder()
            .eventDetailsComponent(eventDetailsComponent)
            .build()
    }

    override fun providePresenter(): UsefulLinksPresenter {
        // eventId is copied once when the presenter is created. Later changes to the fragment's
        // eventId do not reach it.
        return UsefulLinksPresenter(component!!)
            .apply { this.eventId = this@UsefulLinksFragment.eventId }
    }

    override fun showLoading() {
        viewHolder?.switcher?.displayedChild = LOADING_CHILD
    }

    override fun showSuccess() {
        viewHolder?.switcher?.displayedChild = CONTENT_CHILD
    }

    /**
     * The empty and error states share the same child and text view, so only the message tells
     * them apart.
     */
    override fun showEmpty(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    override fun showError(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    override fun displayItems(items: List<UsefulLinksModel>) {

        // Sorts in ascending order and is stable, so sortOrder values 3, 1a, 1b display as 1a, 1b,
        // 3.
        adapter.items = items.sortedBy { it.sortOrder }
    }

    override fun displaySections(sections: Map<Int, String>) {
        // Sections sent while no view exists are lost and are not kept for the next view.
        viewHolder?.venueDecorator?.sections = sections
    }

    override fun copyToClipboard(value: String) {
        // Returns silently when the fragment is not attached.
        val context = this.context ?: return

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Useful LInks", value)
        // Replaces whatever was on the primary clip before.
        clipboard.setPrimaryClip(clip)

    }

    // Theme =======================================================================================

    private fun paintWithTheme(h: ViewHolder, theme: Theme) {
        // Title, loading bar and error text all use the full primary colour. The subtitle and the
        // divider use faded variants.
        h.title.setTextColor(theme.primaryColor)
        h.subtitle.setTextColor(theme.primaryColorFade1)
        h.divider.background.run {
            // MULTIPLY multiplies each pixel by the colour, so white areas of the background take
            // the theme colour exactly.
            colorFilter = PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
        }
        // Only the indeterminate drawable is tinted, which is enough because the loading view is
        // shown while the result is still unknown.
        h.loadingView.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
        h.errorView.setTextColor(theme.primaryColor)

        h.expandableLayout.apply {
            // The venue selector applies the theme to its own children.
            applyTheme(theme)

        }
    }

    // View Holder =================================================================================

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
}
