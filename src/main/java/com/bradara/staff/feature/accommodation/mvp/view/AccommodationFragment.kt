/*
 * Shows one hotel's details inside the event details screen and turns the presenter's phone, mail
 * and directions requests into dialer, mail and map intents. newInstance puts the item into the
 * arguments, and onCreate reads it back so the presenter built from createComponent and
 * providePresenter gets it. onCreateView binds the views into a ViewHolder, tints them from the
 * theme, wires the buttons to the presenter and fills them from the item. Every view method goes
 * through the nullable ViewHolder, so presenter calls that arrive while no view exists are
 * dropped.
 */
package com.bradara.staff.feature.accommodation.mvp.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import com.bradara.staff.R
import com.bradara.staff.feature.accommodation.inject.AccommodationComponent
import com.bradara.staff.feature.accommodation.inject.DaggerAccommodationComponent
import com.bradara.staff.feature.accommodation.mvp.presenter.AccommodationPresenter
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Details of one hotel, shown in the accommodation bottom sheet: hotel, room, status, dates and
 * address, with buttons for the dialer, mail and maps.
 */
class AccommodationFragment :
    BaseEventDetailsFragment<AccommodationPresenter, AccommodationView>(), AccommodationView {

    /**
     * Set by createComponent and released in onDestroy; providePresenter asserts it with !!, so
     * asking for a presenter while it is null throws.
     */
    private var component: AccommodationComponent? = null
    /**
     * Null when the arguments hold no item; displayAccommodationDetails then shows the empty text
     * instead of details.
     */
    private var item: AccommodationTimelineModel? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the view methods test it, so presenter
     * calls outside that window do nothing.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Groups the views of one inflated layout, so clearing a single reference in onDestroyView
     * releases them all.
     */
    private class ViewHolder(
        val switcher: ViewAnimator,
        val progressBar: ProgressBar,
        val errorView: TextView,
        val hotelName: TextView,
        val roomType: TextView,
        val status: TextView,
        val dates: TextView,
        val address: TextView,
        val phoneButton: TextView,
        val mailButton: TextView,
        val directionsButton: TextView
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which builds the presenter with the item.
        item = arguments?.getParcelable(ACCOMMODATION_ITEM_ARG)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's returned view is ignored; this fragment returns its own inflated
        // layout.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_accommodation, container, false)

        val viewHolder = ViewHolder(
            switcher = root.findViewById(R.id.accommodation_switcher),
            progressBar = root.findViewById(R.id.accommodation_progress_bar),
            errorView = root.findViewById(R.id.accommodation_error),
            hotelName = root.findViewById(R.id.accommodation_hotel_name),
            roomType = root.findViewById(R.id.accommodation_room_type),
            status = root.findViewById(R.id.accommodation_status),
            dates = root.findViewById(R.id.accommodation_dates),
            address = root.findViewById(R.id.accommodation_address),
            phoneButton = root.findViewById(R.id.accommodation_phone_button),
            mailButton = root.findViewById(R.id.accommodation_mail_button),
            directionsButton = root.findViewById(R.id.accommodation_directions_button)
        )

        // Tints are applied once per inflated view, before any content is shown.
        paintWithTheme(viewHolder)
        viewHolder.phoneButton.setOnClickListener { presenter.onPhoneClick() }
        viewHolder.mailButton.setOnClickListener { presenter.onMailClick() }
        viewHolder.directionsButton.setOnClickListener { presenter.onDirectionsClick() }

        // Stored before displayAccommodationDetails, which does nothing while the field is null.
        this.viewHolder = viewHolder
        // The presenter sends the details on create, before this view exists; they are shown from
        // the arguments as well so a recreated view is filled.
        displayAccommodationDetails(item)
        return root
    }

    override fun onDestroyView() {
        // Dropping the holder before super lets the old views be collected and turns later
        // presenter calls into no-ops until a new view exists.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After this, a further providePresenter call would throw on the !! check.
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        // The feature graph is built on top of the event details graph that the base class passes
        // in.
        component = DaggerAccommodationComponent.builder()
            .eventDetailsComponent(eventDetailsComponent)
            .build()
    }

    override fun providePresenter(): AccommodationPresenter {
        // createComponent runs before super.onCreate, so the component is set here.
        return AccommodationPresenter(component!!, item)
    }

    override fun showLoading() {
        viewHolder?.apply { switcher.displayedChild = LOADING_CHILD }
    }

    override fun showSuccess() {
        viewHolder?.apply { switcher.displayedChild = CONTENT_CHILD }
    }

    override fun showError(message: String) {
        viewHolder?.apply {
            errorView.text = message
            switcher.displayedChild = ERROR_CHILD
        }
    }

    /**
     * Empty and error share the error page of the switcher; only the message differs.
     */
    override fun showEmpty(message: String) {
        viewHolder?.apply {
            errorView.text = message
            switcher.displayedChild = ERROR_CHILD
        }
    }

    override fun displayAccommodationDetails(item: AccommodationTimelineModel?) {
        viewHolder?.apply {
            // A missing item shows the empty text rather than blank fields; apply is inline, so
            // this return leaves displayAccommodationDetails itself, not just the block.
            if (item == null) {
                errorView.text = getString(R.string.accommodations_empty_text)
                switcher.displayedChild = ERROR_CHILD
                return
            }
            // Made on each call rather than shared, as SimpleDateFormat holds mutable state;
            // Locale.US keeps the digits the same whatever the device locale.
            val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
            hotelName.text = item.hotelName
            roomType.text = item.roomType
            // Empty optional fields are hidden so they leave no blank line in the card.
            roomType.visibility = if (item.roomType.isEmpty()) View.GONE else View.VISIBLE
            status.text = item.validationStatusName
            status.visibility = if (item.validationStatusName.isEmpty()) View.GONE else View.VISIBLE
            // The two formatted dates fill the two placeholders of the string resource, check-in
            // first.
            dates.text = getString(
                R.string.accommodation_dates_text,
                dateFormat.format(item.checkInDate),
                dateFormat.format(item.checkOutDate)
            )
            // Puts street, postal code with city, and country on separate lines, skipping empty
            // parts; trim drops the joining space, so an empty postal code with city "X" gives
            // "X", and both empty give "", which the filter then removes.
            address.text = listOf(item.address, "${item.postalCode} ${item.city}".trim(), item.countryName)
                .filter { it.isNotEmpty() }
                .joinToString("\n")
            // Phone and mail buttons are hidden when the item has no number or address, so they
            // can only be pressed with a value present; the directions button is always shown.
            phoneButton.visibility = if (item.telephone.isEmpty()) View.GONE else View.VISIBLE
            mailButton.visibility = if (item.email.isEmpty()) View.GONE else View.VISIBLE
            switcher.displayedChild = CONTENT_CHILD
        }
    }

    override fun goToPhoneCall(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        startOrWarn(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    override fun sendMail(email: String) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mail addresses.
        startOrWarn(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    override fun goToMaps(address: String) {
        // A geo URI with coordinates 0,0 and a q parameter asks the map app to search the address.
        startOrWarn(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$address")))
    }

    /**
     * Starts the intent and, when no installed app can handle it, shows a long toast instead of
     * letting ActivityNotFoundException end the screen.
     */
    private fun startOrWarn(intent: Intent) {
        try {
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.contactDetails_noApp_error), Toast.LENGTH_LONG).show()
        }
    }

    private fun paintWithTheme(viewHolder: ViewHolder) {
        viewHolder.hotelName.setTextColor(theme.primaryColor)
        viewHolder.roomType.setTextColor(theme.primaryColorFade1)
        viewHolder.status.setTextColor(theme.primaryColorLight)
        viewHolder.dates.setTextColor(theme.primaryColorLight)
        viewHolder.address.setTextColor(theme.primaryColorFade1)
        viewHolder.errorView.setTextColor(theme.primaryColor)
        // mutate gives this progress bar its own drawable state, so the tint does not spread to
        // other views sharing that drawable.
        viewHolder.progressBar.indeterminateDrawable.mutate().colorFilter =
            PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
        viewHolder.directionsButton.background.colorFilter =
            PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)
        viewHolder.phoneButton.background.colorFilter =
            PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
        viewHolder.mailButton.background.colorFilter =
            PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
        viewHolder.phoneButton.setTextColor(theme.primaryColor)
        viewHolder.mailButton.setTextColor(theme.primaryColor)
    }

    companion object {
        /**
         * Child indices of accommodation_switcher, in the order of its children in the layout.
         */
        private const val LOADING_CHILD = 0
        private const val CONTENT_CHILD = 1
        private const val ERROR_CHILD = 2

        private const val ACCOMMODATION_ITEM_ARG = "ACCOMMODATION_ITEM_ARG"
        private const val POSITION_ITEM_ARG = "POSITION_ITEM_ARG"

        /**
         * The item and position go into the arguments so they survive the fragment being
         * recreated.
         */
        fun newInstance(item: AccommodationTimelineModel, position: Int): AccommodationFragment {
            val fragment = AccommodationFragment()
            val args = Bundle()
            args.putParcelable(ACCOMMODATION_ITEM_ARG, item)
            args.putInt(POSITION_ITEM_ARG, position)
            fragment.arguments = args
            return fragment
        }
    }
}
