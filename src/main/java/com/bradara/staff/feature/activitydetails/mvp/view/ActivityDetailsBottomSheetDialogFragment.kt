/*
 * Shows an activity plan item in a bottom sheet dialog whose content is an ActivityDetailsFragment
 * placed in the sheet's child container. newInstance stores the item and its position in the
 * arguments, and onCreate reads them back. When the presenter is created, it asks this view to run
 * goToDetails, which adds the details fragment. refreshView passes a position to the parent
 * ActivityPlanFragment and closes the sheet. Errors appear as snackbars, with at most one
 * authorization snackbar kept at a time.
 */
package com.bradara.staff.feature.activitydetails.mvp.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.bradara.staff.R
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.activityplan.mvp.view.ActivityPlanFragment
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsView
import net.grandcentrix.thirtyinch.TiDialogFragment

class ActivityDetailsBottomSheetDialogFragment :
    TiDialogFragment<ActivityDetailsBottomSheetPresenter, ActivityDetailsBottomSheetView>(),
    ActivityDetailsBottomSheetView {

    private var item: ActivityPlanItem? = null
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        item = arguments?.getParcelable(PLAN_ITEM_ARG)
        // Falls back to 0 when there are no arguments; getInt also returns 0 when the key is
        // missing.
        position = arguments?.getInt(POSITION_ITEM_ARG) ?: 0
        setStyle(STYLE_NORMAL, R.style.ServicesBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_service, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the theme set through setStyle in onCreate, so the content uses the bottom sheet
        // dialog style.
        return BottomSheetDialog(context!!, theme)
    }

    override fun providePresenter(): ActivityDetailsBottomSheetPresenter {
        return ActivityDetailsBottomSheetPresenter()
    }

    override fun goToDetails() {
        // Replaces whatever is in R.id.fragment and adds the change to the back stack, so back
        // returns that container to its previous content.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, ActivityDetailsFragment.newInstance(item, position), null)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The cast requires this sheet to be shown as a child of an ActivityPlanFragment.
     */
    fun refreshView(position: Int) {
        (parentFragment as ActivityPlanFragment).refreshView(position)
        dismiss()
    }

    override fun showGlobalError(message: String) {
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    private var authSnackbar: Snackbar? = null

    override fun showAuthError(message: String) {
        view?.let {
            // Only one auth snackbar is kept; the field is cleared when its action is tapped or it
            // is dismissed, which allows the next one.
            if (authSnackbar != null) return
            authSnackbar = Snackbar.make(it, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.error_errorAuthorization_button) {
                    authSnackbar = null
                    (activity as? EventDetailsView)?.goToLogin()
                }
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        authSnackbar = null
                    }
                })
            authSnackbar?.show()
        }
    }

    companion object {
        private const val PLAN_ITEM_ARG = "PLAN_ITEM_ARG"
        private const val POSITION_ITEM_ARG = "POSITION_ITEM_ARG"

        fun newInstance(item: ActivityPlanItem, position: Int): ActivityDetailsBottomSheetDialogFragment {
            val args = Bundle()
            args.putParcelable(PLAN_ITEM_ARG, item)
            args.putInt(POSITION_ITEM_ARG, position)

            val fragment = ActivityDetailsBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
