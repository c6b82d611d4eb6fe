/*
 * Drives a consent screen for terms, data sharing and photo sharing. On attach, the presenter
 * reuses settings it already holds, takes those passed in, or fetches them with the get use case,
 * switching the view between Loading, Content and Error. Checkbox callbacks update flags the
 * presenter owns and recompute whether the accept button is enabled. The accept click posts those
 * flags through the send use case, then either closes the view or shows a retry popup. Both use
 * cases are field-injected and must be set before the view attaches.
 */
package com.bradara.staff.feature.termsconditions.mvp

import com.bradara.staff.R
import com.bradara.staff.feature.termsconditions.data.model.UserPrivacySettings
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserPrivacySettingsUseCase
import com.bradara.staff.feature.termsconditions.domain.usecase.SendUserPrivacySettingsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiConsumer
import javax.inject.Inject
import net.grandcentrix.thirtyinch.TiPresenter

/**
 * A non-null initialUserPrivacySettings replaces the first fetch. isComingFromProfile keeps the
 * accept button enabled whatever the checkboxes hold, and allows logout after saving.
 */
class TermsAndConditionsPresenter(
        private val initialUserPrivacySettings: UserPrivacySettings?,
        private val isComingFromProfile: Boolean
) : TiPresenter<TermsAndConditionsView>() {

    enum class ScreenState(val viewIndex: Int) {
        Content(viewIndex = 0),
        Loading(viewIndex = 1),
        Error(viewIndex = 2),
    }

    /**
     * Set by TermsAndConditionsComponent.inject; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getUserPrivacySettingsUseCase: GetUserPrivacySettingsUseCase
    @Inject
    lateinit var sendUserPrivacySettingsUseCase: SendUserPrivacySettingsUseCase

    /**
     * Null until settings are loaded; while it is null, no accept button state is sent and the
     * accept click does nothing.
     */
    private var userPrivacySettings: UserPrivacySettings? = null
    /**
     * Current checkbox choices, kept across view detach so that a reattached view shows them
     * again.
     */
    private var isTermsAccepted: Boolean = false
    private var isDataSharingAccepted: Boolean = false
    private var isPhotoSharingAccepted: Boolean = false
    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onAttachView(view: TermsAndConditionsView) {
        super.onAttachView(view)
        val loadedSettings = userPrivacySettings
        if (loadedSettings != null) {
            // Already loaded, so the current checkbox choices are shown again.
            showUserPrivacySettings(loadedSettings)
        } else if (initialUserPrivacySettings != null) {
            // Stored before the handler runs because updateAcceptButtonState reads this field and
            // would skip the button otherwise.
            userPrivacySettings = initialUserPrivacySettings
            onUserPrivacySettingsLoaded(initialUserPrivacySettings)
        } else {
            loadUserPrivacySettings()
        }
    }

    fun onTermsCheckboxChanged(isChecked: Boolean) {
        isTermsAccepted = isChecked
        updateAcceptButtonState()
    }

    fun onDataSharingCheckboxChanged(isChecked: Boolean) {
        isDataSharingAccepted = isChecked
        updateAcceptButtonState()
    }

    fun onPhotoSharingCheckboxChanged(isChecked: Boolean) {
        isPhotoSharingAccepted = isChecked
        updateAcceptButtonState()
    }

    fun onAcceptButtonClick() {
        sendUserPrivacySettings()
    }

    private fun onUserPrivacySettingsLoaded(userPrivacySettings: UserPrivacySettings) {
        isTermsAccepted = userPrivacySettings.isTermsAccepted
        isDataSharingAccepted = userPrivacySettings.isDataSharingAccepted
        isPhotoSharingAccepted = userPrivacySettings.isPhotoSharingAccepted
        showUserPrivacySettings(userPrivacySettings)
    }

    private fun showUserPrivacySettings(userPrivacySettings: UserPrivacySettings) {
        updateAcceptButtonState()
        // Internal settings send null for data sharing instead of the stored choice.
        sendToView {
            it.updateCheckBoxes(
                    terms = isTermsAccepted,
                    dataShare = if (userPrivacySettings.isInternal) null else isDataSharingAccepted,
                    imageShare = isPhotoSharingAccepted
            )
            it.updateScreenState(TermsAndConditionsPresenter.ScreenState.Content)
        }
    }

    fun loadUserPrivacySettings() {
        sendToView {
            it.updateScreenState(TermsAndConditionsPresenter.ScreenState.Loading)
        }
        // A failed fetch or a null result shows Error and starts no retry; loadUserPrivacySettings
        // is public, so it can be called again.
        disposable.add(getUserPrivacySettingsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BiConsumer { settings, e ->
                    if (e != null || settings == null) {
                        sendToView {
                            it.updateScreenState(TermsAndConditionsPresenter.ScreenState.Error)
                        }
                    } else {
                        // Set before onUserPrivacySettingsLoaded for the same reason as in
                        // onAttachView.
                        userPrivacySettings = settings
                        onUserPrivacySettingsLoaded(settings)
                    }
                })
        )
    }

    private fun updateAcceptButtonState() {
        userPrivacySettings?.let {
            // Example: internal settings with terms checked and data sharing unchecked enable the
            // button; external settings need both; coming from the profile always enables it.
            val isEnabled = isComingFromProfile ||
                    if (it.isInternal) isTermsAccepted else (isTermsAccepted && isDataSharingAccepted)
            sendToView {
                it.updateAcceptButtonState(isEnabled)
            }
        }
    }

    private fun sendUserPrivacySettings() {
        userPrivacySettings?.let {
            sendToView {
                it.updateAcceptButtonLoadingState(isLoading = true)
            }
            // Internal settings send the terms choice as the data-sharing consent, since they only
            // require terms.
            disposable.add(sendUserPrivacySettingsUseCase.execute(
                    email = it.email,
                    externalId = it.externalId,
                    isTermsAccepted = isTermsAccepted,
                    isDataShareAccepted = if (it.isInternal) isTermsAccepted else isDataSharingAccepted,
                    isPhotoShareAccepted = isPhotoSharingAccepted
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BiConsumer { success, e ->
                        sendToView {
                            it.updateAcceptButtonLoadingState(isLoading = false)
                        }
                        if (e != null || !success) {
                            sendToView {
                                // Retry resends whatever the checkboxes hold at the moment it is
                                // clicked.
                                it.showErrorPopup(R.string.error_errorPaging_text) {
                                    sendUserPrivacySettings()
                                }
                            }
                        } else {
                            // Log out when opened from the profile and the required consents are no longer given
                            val shouldLogout = isComingFromProfile &&
                                    !(if (it.isInternal) isTermsAccepted else (isTermsAccepted && isDataSharingAccepted))
                            // Example: from the profile, an external user unchecks data sharing
                            // and saves; the save succeeds and close(true) is requested.
                            sendToView { view ->
                                view.close(shouldLogout)
                            }
                        }
                    })
            )
        }
    }

    override fun onDetachView() {
        super.onDetachView()
        // Unlike dispose, clear leaves the composite usable, so requests added after a reattach
        // still run; requests still in flight are cancelled and their results dropped.
        disposable.clear()
    }

}
