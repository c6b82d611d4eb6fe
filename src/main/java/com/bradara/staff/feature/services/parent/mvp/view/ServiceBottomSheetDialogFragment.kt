/*
 * Hosts the services screens in a bottom-sheet dialog by swapping child fragments in the
 * R.id.fragment container. The Dagger component is built from the hosting EventDetailsActivity
 * before the base class's onCreate, and providePresenter needs it to be set. The presenter then
 * calls back through ServiceBottomSheetView to open the panel or to decide about venues. Every
 * screen except the panel is pushed on the child back stack, and the dialog's back press pops that
 * stack before it closes the sheet. Errors appear as snackbars, with at most one authorization
 * snackbar showing at a time.
 */
package com.bradara.staff.feature.services.parent.mvp.view

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.bradara.staff.R
import com.bradara.staff.common.activity.BaseDialogFragment
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsView
import com.bradara.staff.feature.services.accreditation.mvp.view.AccreditationFragment
import com.bradara.staff.feature.services.contacts.mvp.view.ContactListFragment
import com.bradara.staff.feature.services.interests.mvp.MyInterestsFragment
import com.bradara.staff.feature.services.maps.mvp.view.MapsFragment
import com.bradara.staff.feature.services.openinghours.mvp.view.OpeningHoursFragment
import com.bradara.staff.feature.services.panel.view.ServicePanelFragment
import com.bradara.staff.feature.services.parent.mvp.inject.DaggerServiceBottomSheetComponent
import com.bradara.staff.feature.services.parent.mvp.inject.ServiceBottomSheetComponent
import com.bradara.staff.feature.services.parent.mvp.presenter.ServiceBottomSheetPresenter
import com.bradara.staff.feature.services.radios.mvp.view.RadioChannelsFragment
import com.bradara.staff.feature.services.usefullinks.mvp.view.UsefulLinksFragment
import com.bradara.staff.feature.services.venues.mvp.view.MyVenuesFragment
import com.bradara.staff.feature.services.wifi.mvp.view.WiFiFragment

class ServiceBottomSheetDialogFragment : BaseDialogFragment<ServiceBottomSheetPresenter, ServiceBottomSheetView>(),
    ServiceBottomSheetView {

    companion object {
        private const val ARG_EVENT_ID = "EVENT_ID"
        private const val SHOULD_DISPLAY_VENUE = "SHOULD_DISPLAY_VENUE"

        /**
         * Both values go into the arguments bundle so that they survive fragment recreation. If
         * displayVenues is true, the venues screen opens right after the view is created.
         */
        fun newInstance(eventId: Long, displayVenues: Boolean): ServiceBottomSheetDialogFragment {
            val args = Bundle()
            args.putLong(ARG_EVENT_ID, eventId)
            args.putBoolean(SHOULD_DISPLAY_VENUE, displayVenues)
            val fragment = ServiceBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the arguments in onCreate. It stays null only when there are no arguments, and
     * then goToMyVenues does nothing. If arguments exist but lack the key, getLong gives 0.
     */
    var eventId: Long? = null
    private var component: ServiceBottomSheetComponent? = null
    private var authSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and before any presenter is requested, because
        // providePresenter dereferences component with !!. The cast throws ClassCastException if
        // the host is not an EventDetailsActivity.
        component = DaggerServiceBottomSheetComponent.builder()
            .eventDetailsComponent((activity as EventDetailsActivity).eventDetailsComponent)
            .build()
        super.onCreate(savedInstanceState)

        arguments?.run {
            eventId = getLong(ARG_EVENT_ID)
        }

        // setStyle has to run before the dialog is created, because onCreateDialog passes the
        // resulting theme to BottomSheetDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ServicesBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class's returned view is discarded and this layout is used instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // This path skips the venue-count check that goToMyVenues performs.
            if (getBoolean(SHOULD_DISPLAY_VENUE)) {
                // Open the venues screen directly, posted to run after the current view setup
                Handler().post {
                    performGoToVenues()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Handle pressing back on the Dialog, which doesn't actually call
        // parent activity onBackPressed
        return object : BottomSheetDialog(context!!, theme) {
            override fun onBackPressed() {
                // For example, after panel and then maps, the first back press returns to the
                // panel and the second one closes the sheet.
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun providePresenter(): ServiceBottomSheetPresenter {
        // Throws if called before onCreate has built the component.
        return ServiceBottomSheetPresenter(component!!)
    }

    override fun goToPanel() {
        // The panel is the root screen and is not added to the back stack, so pressing back on it
        // closes the sheet.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, ServicePanelFragment.newInstance())
            .commit()
    }

    override fun goToAccreditation() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, AccreditationFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun goToContacts() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, ContactListFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun goToRadios() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, RadioChannelsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun goToMaps() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, MapsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun goToWiFi() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, WiFiFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun goToMyVenues() {
        // Does not navigate by itself. The presenter checks the venue count and then calls
        // performGoToVenues or displaySingleVenueDialog.
        eventId?.let { presenter.verifyNumberOfVenues(it) }
    }

    override fun goToOpeningHours() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, OpeningHoursFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun performGoToVenues() {
        // Opens venues without checking the count. It is called by the presenter and by the
        // displayVenues argument path.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, MyVenuesFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun displaySingleVenueDialog() {
        Toast.makeText(context, R.string.single_venue, Toast.LENGTH_LONG).show()
    }

    override fun goToUsefulLinks() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, UsefulLinksFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun goToMyInterests() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, MyInterestsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun showGlobalError(message: String) {
        // Nothing is shown when the fragment has no view, such as before onCreateView or after the
        // view is destroyed.
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun showAuthError(message: String) {
        val rootView = view ?: return
        val snackbar = authSnackbar
        // While an auth snackbar is showing, later auth messages are ignored.
        if (snackbar != null) return
        // The indefinite length keeps the snackbar up until the user taps the action or it is
        // dismissed.
        authSnackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.error_errorAuthorization_button) {
                // Cleared before navigating. goToLogin is called only if the activity implements
                // EventDetailsView.
                authSnackbar = null
                (activity as? EventDetailsView)?.goToLogin()
            }
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Clearing on every dismissal, including the one that follows the action tap,
                    // lets the next auth error show a new snackbar.
                    authSnackbar = null
                }
            })
            .apply { show() }
    }

}
