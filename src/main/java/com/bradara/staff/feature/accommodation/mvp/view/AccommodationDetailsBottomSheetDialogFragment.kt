/*
 * Shows an accommodation timeline item in a material bottom sheet, as a Thirtyinch dialog fragment
 * paired with its presenter. newInstance packs the item and its list position into the arguments
 * bundle, and onCreate reads them back and sets the sheet theme before the dialog is built.
 * goToDetails then places an AccommodationFragment inside the inflated layout. Errors appear as
 * snackbars on the fragment's view.
 */
package com.bradara.staff.feature.accommodation.mvp.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.bradara.staff.R
import com.bradara.staff.feature.accommodation.mvp.presenter.AccommodationDetailsBottomSheetPresenter
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsView
import net.grandcentrix.thirtyinch.TiDialogFragment

class AccommodationDetailsBottomSheetDialogFragment :
    TiDialogFragment<AccommodationDetailsBottomSheetPresenter, AccommodationDetailsBottomSheetView>(),
    AccommodationDetailsBottomSheetView {

    companion object {
        private const val ACCOMMODATION_ITEM_ARG = "ACCOMMODATION_ITEM_ARG"
        private const val POSITION_ACCOMMODATION_ITEM_ARG =
            "POSITION_ACCOMMODATION_ITEM_ARG"

        fun newInstance(
            item: AccommodationTimelineModel,
            position: Int
        ): AccommodationDetailsBottomSheetDialogFragment {
            // Arguments survive fragment recreation, unlike constructor parameters, so the item
            // and position travel this way.
            val fragment = AccommodationDetailsBottomSheetDialogFragment()
            val args = Bundle()
            args.putParcelable(ACCOMMODATION_ITEM_ARG, item)
            args.putInt(POSITION_ACCOMMODATION_ITEM_ARG, position)
            fragment.arguments = args
            return fragment
        }
    }

    private var item: AccommodationTimelineModel? = null
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        item = arguments?.getParcelable(ACCOMMODATION_ITEM_ARG)
        // Without arguments the position falls back to 0, and item stays null.
        position = arguments?.getInt(POSITION_ACCOMMODATION_ITEM_ARG) ?: 0
        // This must run before onCreateDialog, because the theme read there comes from this call.
        setStyle(
            STYLE_NORMAL,
            R.style.ServicesBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_service, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The bang on context throws if the fragment is not attached.
        return BottomSheetDialog(context!!, theme)
    }

    override fun providePresenter(): AccommodationDetailsBottomSheetPresenter {
        return AccommodationDetailsBottomSheetPresenter()
    }

    /**
     * The item bang throws when no item was passed in arguments; the back stack entry lets Back
     * return from the details screen.
     */
    override fun goToDetails() {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment,
                AccommodationFragment.newInstance(item!!, position)
            )
            .addToBackStack(null)
            .commit()
    }

    private var authSnackbar: Snackbar? = null

    override fun showGlobalError(message: String) {
        view?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    /**
     * At most one auth snackbar is kept; calls made while one is showing do nothing.
     */
    override fun showAuthError(message: String) {
        view?.let {
            if (authSnackbar != null) {
                return
            }
            authSnackbar = Snackbar.make(it, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.error_errorAuthorization_button) {
                    // Cleared here and on dismissal so that a later auth error can show a new
                    // snackbar.
                    authSnackbar = null
                    (activity as? EventDetailsView)?.goToLogin()
                }
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        authSnackbar = null
                    }
                })
            authSnackbar!!.show()
        }
    }

}
