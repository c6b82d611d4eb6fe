/*
 * Displays the details of one OpeningHoursModel passed in through the fragment arguments, on top
 * of BaseEventDetailsFragment, which drives the Dagger component and presenter setup. onCreate
 * reads the item, createComponent builds this screen's component from the event details one, and
 * providePresenter hands that component to the presenter, so the component must exist before the
 * presenter is asked for. onCreateView inflates the layout, tints it with the base theme and fills
 * it from the item. The presenter formats the address and schedule text. A ViewAnimator moves
 * among the loading, content and error children as the show methods are called.
 */
package com.bradara.staff.feature.openinghoursdetails.mvp.view

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import com.bradara.staff.R
import com.bradara.staff.feature.activitydetails.mvp.view.OpeningHoursDetailsView
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.openinghoursdetails.inject.DaggerOpeningHoursDetailsComponent
import com.bradara.staff.feature.openinghoursdetails.inject.OpeningHoursDetailsComponent
import com.bradara.staff.feature.openinghoursdetails.mvp.presenter.OpeningHoursDetailsPresenter
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel
import com.bradara.staff.misc.getColoredDrawable

/**
 * Shows one opening hours card in the details sheet: venue, location, address and schedule, with
 * a button that asks a map app for directions to the address.
 */
class OpeningHoursDetailsFragment :
    BaseEventDetailsFragment<OpeningHoursDetailsPresenter, OpeningHoursDetailsView>(), OpeningHoursDetailsView {

    /**
     * Null until createComponent runs and again after onDestroy. providePresenter unwraps it with
     * !!, so asking for the presenter outside that window throws.
     */
    private var component: OpeningHoursDetailsComponent? = null
    /**
     * The model from the arguments. It stays null when newInstance got null, and then nothing is
     * displayed from it.
     */
    private var item: OpeningHoursModel? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. Every show and display method goes through
     * ?., so calls made while no view exists do nothing.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Caches the views found once in onCreateView, so later callbacks don't search the hierarchy
     * again.
     */
    private class ViewHolder(
        val switcher: ViewAnimator,
        val loadingView: ProgressBar,
        val errorView: TextView,
        val venueNameIcon: ImageView,
        val venueName: TextView,
        val locationName: TextView,
        val addressPin: ImageView,
        val address: TextView,
        val schedule: TextView,
        val directionsButton: TextView
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * Read before super.onCreate, so item is already set during whatever the base onCreate
         * starts, including createComponent.
         */
        item = arguments?.getParcelable(ITEM_ARG)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called for the base setup only; the view it returns is not used.
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_opening_hours_details, container, false)

        val holder = ViewHolder(
            switcher = root.findViewById(R.id.opening_hours_details_switcher),
            loadingView = root.findViewById(R.id.opening_hours_details_progress_bar),
            errorView = root.findViewById(R.id.opening_hours_details_error),
            venueNameIcon = root.findViewById(R.id.opening_hours_details_venue_icon),
            venueName = root.findViewById(R.id.opening_hours_details_venue_name),
            locationName = root.findViewById(R.id.opening_hours_details_location_name),
            addressPin = root.findViewById(R.id.opening_hours_details_address_pin),
            address = root.findViewById(R.id.opening_hours_details_address),
            schedule = root.findViewById(R.id.opening_hours_details_schedule),
            directionsButton = root.findViewById(R.id.opening_hours_details_directions_button)
        )
        // Tinting runs once per view creation, before the holder is stored and before any content
        // is written.
        paintWithTheme(holder)
        viewHolder = holder

        // The fields are filled straight from the argument. With a null item nothing is written.
        item?.let { displayOpeningHoursDetails(it) }
        return root
    }

    override fun onDestroyView() {
        // The holder is dropped before super, so presenter callbacks that arrive later fall
        // through the ?. calls.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Released with the fragment rather than the view, so it outlives view recreation.
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        // Base setup runs first. Then this screen's component is built with the shared event
        // details component as its dependency, so it can provide what that component exposes.
        super.createComponent(eventDetailsComponent)
        component = DaggerOpeningHoursDetailsComponent.builder()
            .eventDetailsComponent(eventDetailsComponent)
            .build()
    }

    /**
     * createComponent runs first, from BaseEventDetailsFragment.onCreate.
     */
    override fun providePresenter(): OpeningHoursDetailsPresenter = OpeningHoursDetailsPresenter(component!!)

    override fun showLoading() {
        viewHolder?.switcher?.displayedChild = LOADING_CHILD
    }

    override fun showSuccess() {
        viewHolder?.switcher?.displayedChild = CONTENT_CHILD
    }

    override fun showError(message: String) {
        viewHolder?.apply {
            errorView.text = message
            switcher.displayedChild = ERROR_CHILD
        }
    }

    /**
     * Empty and error share one child and one text view; only the message differs.
     */
    override fun showEmpty(message: String) {
        viewHolder?.apply {
            errorView.text = message
            switcher.displayedChild = ERROR_CHILD
        }
    }

    override fun displayOpeningHoursDetails(item: OpeningHoursModel) {
        viewHolder?.apply {
            // Only the first schedule names the venue and location. With no schedules, both texts
            // become empty.
            val schedule = item.schedules.firstOrNull()
            venueName.text = schedule?.venueName ?: ""
            // Same form as the card in the list: "Site - Location", or the location alone.
            locationName.text = schedule?.let {
                // For example, siteName "North" with locationName "Hall" gives "North - Hall", and
                // an empty siteName gives "Hall".
                if (it.siteName.isNotEmpty()) "${it.siteName} - ${it.locationName}" else it.locationName
            } ?: ""
            // Kept in a local, so the click handler asks for directions to exactly the text shown.
            val formattedAddress = presenter.formatAddress(item)
            address.text = formattedAddress
            this.schedule.text = presenter.formatSchedule(item)
            // Replaces any earlier listener, so displaying another model retargets the button.
            directionsButton.setOnClickListener { presenter.getDirections(formattedAddress) }
        }
    }

    override fun getDirections(direction: String) {
        try {
            // Coordinates 0,0 with a q parameter ask the map app to search for the address text.
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$direction"))
            // startActivity throws ActivityNotFoundException when no installed app handles geo
            // URIs. The catch turns that, or any other failure, into a long toast.
            startActivity(mapIntent)
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.contactDetails_noApp_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Colors come from the base class theme. The schedule, button and progress drawables are
     * tinted with a MULTIPLY color filter, which scales each pixel's color and so keeps their
     * shapes and shading.
     */
    private fun paintWithTheme(h: ViewHolder) {
        h.venueName.setTextColor(theme.primaryColor)
        // Without an attached context, getColoredDrawable is never called and the icon is set to
        // null, which clears it.
        h.venueNameIcon.setImageDrawable(context?.getColoredDrawable(R.drawable.ic_venue_pin, theme.primaryColorLight))
        h.locationName.setTextColor(theme.primaryColor)
        h.address.setTextColor(theme.primaryColorFade1)
        h.addressPin.setImageDrawable(context?.getColoredDrawable(R.drawable.ic_small_white_pin, theme.primaryColorLight))
        h.schedule.setTextColor(theme.primaryColorLight)
        h.schedule.background.colorFilter = PorterDuffColorFilter(theme.primaryColorLightFade1, PorterDuff.Mode.MULTIPLY)
        h.directionsButton.background.colorFilter = PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)
        h.loadingView.indeterminateDrawable.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
        h.errorView.setTextColor(theme.primaryColor)
    }

    companion object {
        /**
         * Child indexes of the switcher in fragment_opening_hours_details.
         */
        private const val LOADING_CHILD = 0
        private const val CONTENT_CHILD = 1
        private const val ERROR_CHILD = 2

        /**
         * Key shared by newInstance for writing and onCreate for reading.
         */
        private const val ITEM_ARG = "ITEM_ARG"

        /**
         * The item goes into the arguments so it is restored when the system recreates the
         * fragment.
         */
        fun newInstance(item: OpeningHoursModel?): OpeningHoursDetailsFragment {
            val fragment = OpeningHoursDetailsFragment()
            val args = Bundle()
            // A null item is stored too; onCreate then reads back null.
            args.putParcelable(ITEM_ARG, item)
            fragment.arguments = args
            return fragment
        }
    }
}
