/*
 * Presents the terms and the consent checkboxes in a dialog. Every checkbox change, accept tap and
 * retry tap goes to TermsAndConditionsPresenter, which answers through the TermsAndConditionsView
 * methods. The presenter is built from the fragment arguments and then injected from the app
 * component. From there it decides which child of the main animator is shown, the checkbox states,
 * whether the data sharing section appears, and whether the accept button is enabled or loading.
 * When the presenter calls close, the dialog dismisses itself and reports the logout decision to
 * the first listener it finds.
 */
package com.bradara.staff.feature.termsconditions.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ViewAnimator
import android.widget.ViewSwitcher

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.bradara.staff.R
import com.bradara.staff.common.activity.BaseDialogFragment
import com.bradara.staff.feature.termsconditions.data.model.UserPrivacySettings
import com.bradara.staff.feature.termsconditions.inject.DaggerTermsAndConditionsComponent

/**
 * Shows the terms and the three consents (terms, data sharing, photo sharing) and sends the user's
 * choice. The login screen shows it with the settings it already fetched; the profile shows it
 * with only the consent sections and an accept button that is always enabled.
 */
class TermsAndConditionsDialogFragment :
        BaseDialogFragment<TermsAndConditionsPresenter, TermsAndConditionsView>(),
        TermsAndConditionsView {

    interface OnUserPrivacySettingsSentListener {
        /**
         * shouldLogout is true when the user withdrew a consent the app needs.
         */
        fun onUserPrivacySettingsSent(shouldLogout: Boolean)
    }

    /**
     * Lost when the fragment is recreated; the parent fragment or the activity is used then.
     */
    private var listener: OnUserPrivacySettingsSentListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Every update method goes through ?.,
     * so calls outside that window are dropped.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Holds the views the presenter updates after creation.
     */
    private class ViewHolder(
            val animator: ViewAnimator,
            val termsCheckBox: CheckBox,
            val dataSharingSection: View,
            val dataSharingCheckBox: CheckBox,
            val photoSharingCheckBox: CheckBox,
            val acceptSwitcher: ViewSwitcher,
            val acceptButton: Button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Called in onCreate, before the dialog is built, so the style takes effect and the dialog
         * gets no title area.
         */
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun providePresenter(): TermsAndConditionsPresenter {
        // requireArguments throws IllegalStateException when the fragment was given no arguments,
        // as happens when it is not made through newInstance.
        val arguments = requireArguments()
        // A missing settings entry reads back as null. The flag defaults to false when it is
        // absent.
        return TermsAndConditionsPresenter(
                arguments.getParcelable(ARG_USER_PRIVACY_SETTINGS),
                arguments.getBoolean(ARG_ALWAYS_SHOW_ACCEPT_BUTTON, false)
        ).also {
            // Injection happens on the new instance before it is returned, so its dependencies are
            // set before the base class gets the presenter.
            DaggerTermsAndConditionsComponent.builder()
                    .appComponent(appComponent)
                    .build()
                    .inject(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_terms_conditions, container, false)

        // The general terms text is left out when only the consent sections are asked for.
        if (arguments?.getBoolean(ARG_FILTER_SECTIONS, false) == true) {
            view.findViewById<View>(R.id.tac_intro).visibility = View.GONE
        }

        viewHolder = ViewHolder(
                animator = view.findViewById(R.id.tac_animator),
                termsCheckBox = view.findViewById(R.id.tac_terms_checkbox),
                dataSharingSection = view.findViewById(R.id.tac_data_sharing_section),
                dataSharingCheckBox = view.findViewById(R.id.tac_data_sharing_checkbox),
                photoSharingCheckBox = view.findViewById(R.id.tac_photo_sharing_checkbox),
                acceptSwitcher = view.findViewById(R.id.tac_accept_switcher),
                acceptButton = view.findViewById(R.id.tac_accept_button)
        ).apply {
            // Every change is forwarded, including those that updateCheckBoxes makes, because
            // setting isChecked to a new value also fires this listener.
            termsCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.onTermsCheckboxChanged(isChecked) }
            dataSharingCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.onDataSharingCheckboxChanged(isChecked) }
            photoSharingCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.onPhotoSharingCheckboxChanged(isChecked) }
            // Disabled until the presenter has the settings and says otherwise.
            acceptButton.isEnabled = false
            acceptButton.setOnClickListener { presenter.onAcceptButtonClick() }
        }
        // The retry button on the error child asks the presenter to load the settings again.
        view.findViewById<View>(R.id.tac_retry_button).setOnClickListener { presenter.loadUserPrivacySettings() }

        return view
    }

    override fun onDestroyView() {
        // Cleared before super, so presenter callbacks that arrive later find no views.
        viewHolder = null
        super.onDestroyView()
    }

    override fun updateScreenState(screenState: TermsAndConditionsPresenter.ScreenState) {
        // The state's viewIndex picks the animator child, so the order of children in
        // fragment_terms_conditions must match the indexes of the states.
        viewHolder?.animator?.displayedChild = screenState.viewIndex
    }

    override fun updateCheckBoxes(terms: Boolean, dataShare: Boolean?, imageShare: Boolean) {
        viewHolder?.apply {
            termsCheckBox.isChecked = terms
            // A null value hides the whole data sharing section. Its checkbox then keeps whatever
            // state it last had.
            if (dataShare == null) {
                dataSharingSection.visibility = View.GONE
            } else {
                dataSharingSection.visibility = View.VISIBLE
                dataSharingCheckBox.isChecked = dataShare
            }
            photoSharingCheckBox.isChecked = imageShare
        }
    }

    override fun updateAcceptButtonState(isEnabled: Boolean) {
        viewHolder?.acceptButton?.isEnabled = isEnabled
    }

    override fun updateAcceptButtonLoadingState(isLoading: Boolean) {
        // isLoading true shows child 1, the loading child; false shows child 0, the button.
        viewHolder?.acceptSwitcher?.displayedChild = if (isLoading) ACCEPT_LOADING_CHILD else ACCEPT_BUTTON_CHILD
    }

    override fun showErrorPopup(message: Int, onRetryClick: () -> Unit) {
        // Returns without showing anything when the fragment is not attached.
        val context = context ?: return
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.termsConditions_retry_button, ErrorPopupRetryListener(onRetryClick))
                .setNegativeButton(R.string.termsConditions_cancel_button, ErrorPopupDismissListener)
                .show()
    }

    override fun close(shouldLogout: Boolean) {
        // Resolution order is the field, then the parent fragment, then the activity. If none of
        // them implements the interface, the result is dropped.
        val listener = listener
                ?: parentFragment as? OnUserPrivacySettingsSentListener
                ?: activity as? OnUserPrivacySettingsSentListener
        // Dismissed before the listener is told, so the listener runs with this dialog already
        // being removed.
        dismiss()
        listener?.onUserPrivacySettingsSent(shouldLogout)
    }

    companion object {
        private const val ARG_FILTER_SECTIONS = "ARG_FILTER_SECTIONS"
        private const val ARG_USER_PRIVACY_SETTINGS = "ARG_USER_PRIVACY_SETTINGS"
        private const val ARG_ALWAYS_SHOW_ACCEPT_BUTTON = "ARG_ALWAYS_SHOW_ACCEPT_BUTTON"

        /**
         * Children of the accept switcher.
         */
        private const val ACCEPT_BUTTON_CHILD = 0
        private const val ACCEPT_LOADING_CHILD = 1

        /**
         * @param filterSections shows only the consent sections, without the general terms text.
         * @param userPrivacySettings the settings already fetched; when null the dialog loads them.
         * @param alwaysShowAcceptButton keeps the accept button enabled whatever is ticked, so
         * consents can be withdrawn (the profile's case); withdrawing a needed one logs out.
         */
        fun newInstance(
                listener: OnUserPrivacySettingsSentListener,
                filterSections: Boolean = false,
                userPrivacySettings: UserPrivacySettings? = null,
                alwaysShowAcceptButton: Boolean = false
        ): TermsAndConditionsDialogFragment =
                TermsAndConditionsDialogFragment().apply {
                    // Kept only in the field, not in the arguments, because an arbitrary listener
                    // object can't be put into a Bundle.
                    this.listener = listener
                    arguments = Bundle().apply {
                        putBoolean(ARG_FILTER_SECTIONS, filterSections)
                        // A null value is stored as null, and providePresenter reads it back the
                        // same way.
                        putParcelable(ARG_USER_PRIVACY_SETTINGS, userPrivacySettings)
                        putBoolean(ARG_ALWAYS_SHOW_ACCEPT_BUTTON, alwaysShowAcceptButton)
                    }
                }
    }
}
