/*
 * Contract the terms presenter drives: switching between content, loading and error states,
 * setting the three checkboxes and the accept button, showing a retryable error popup, and closing
 * the screen.
 */
package com.bradara.staff.feature.termsconditions.mvp

import net.grandcentrix.thirtyinch.TiView

interface TermsAndConditionsView : TiView {

    fun updateScreenState(screenState: TermsAndConditionsPresenter.ScreenState)

    /**
     * dataShare is null when the loaded settings are internal.
     */
    fun updateCheckBoxes(terms: Boolean, dataShare: Boolean?, imageShare: Boolean)

    fun updateAcceptButtonState(isEnabled: Boolean)

    fun updateAcceptButtonLoadingState(isLoading: Boolean)

    fun showErrorPopup(message: Int, onRetryClick: () -> Unit)

    fun close(shouldLogout: Boolean)

}
