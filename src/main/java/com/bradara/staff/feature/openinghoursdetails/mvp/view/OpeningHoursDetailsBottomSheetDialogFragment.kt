/*
 * Bottom sheet dialog that hosts the opening-hours details. newInstance puts the model in the
 * arguments and onCreate reads it back. When the presenter is created it calls goToDetails, which
 * places OpeningHoursDetailsFragment into the inflated layout's container. Errors appear as
 * snackbars, and at most one authorization snackbar is shown at a time.
 */
package com.bradara.staff.feature.openinghoursdetails.mvp.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.bradara.staff.R
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsView
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel
import net.grandcentrix.thirtyinch.TiDialogFragment

class OpeningHoursDetailsBottomSheetDialogFragment :
    TiDialogFragment<OpeningHoursDetailsBottomSheetPresenter, OpeningHoursDetailsBottomSheetView>(),
    OpeningHoursDetailsBottomSheetView {

    /**
     * Read from the arguments in onCreate. It stays null if the fragment was built without
     * newInstance.
     */
    private var item: OpeningHoursModel? = null
    /**
     * Non-null while an authorization snackbar is showing; showAuthError uses it as a guard
     * against stacking.
     */
    private var authSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        item = arguments?.getParcelable(ITEM_ARG)
        // The style must be set before the dialog is built, because onCreateDialog reads it back
        // through theme.
        setStyle(STYLE_NORMAL, R.style.ServicesBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The super result is discarded; this layout must contain the R.id.fragment container that
        // goToDetails uses.
        return inflater.inflate(R.layout.fragment_service, container, false)
    }

    override fun providePresenter(): OpeningHoursDetailsBottomSheetPresenter {
        return OpeningHoursDetailsBottomSheetPresenter()
    }

    /**
     * Uses the child fragment manager so the details fragment lives inside this sheet. Adding to
     * the back stack lets Back return from it.
     */
    override fun goToDetails() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, OpeningHoursDetailsFragment.newInstance(item))
            .addToBackStack(null)
            .commit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to a context.
        return BottomSheetDialog(context!!, theme)
    }

    override fun showGlobalError(message: String) {
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showAuthError(message: String) {
        view?.let { v ->
            authSnackbar?.let { return }

            authSnackbar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.error_errorAuthorization_button) {
                    // Cleared before navigating so a later authorization error can show again.
                    authSnackbar = null
                    (activity as? EventDetailsView)?.goToLogin()
                }
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        // Runs on every dismissal, including swipe and replacement, so the guard
                        // never stays set after the snackbar is gone.
                        authSnackbar = null
                    }
                })
            authSnackbar?.show()
        }
    }

    companion object {

        private const val ITEM_ARG = "ITEM_ARG"

        /**
         * The model travels through the arguments Bundle, which the fragment reads back in
         * onCreate.
         */
        fun newInstance(item: OpeningHoursModel): OpeningHoursDetailsBottomSheetDialogFragment {
            val fragment = OpeningHoursDetailsBottomSheetDialogFragment()
            val args = Bundle()
            args.putParcelable(ITEM_ARG, item)
            fragment.arguments = args
            return fragment
        }
    }
}
