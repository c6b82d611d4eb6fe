/*
 * Base for presenters that turn failures into tagging events and view error states. handleError
 * picks one handler by exception type. Each handler sends an error event, and every handler except
 * the generic one also shows a specific error on the view. The stack trace is then logged, and the
 * generic error text is shown through showError in every case. Both injected fields must be set
 * before any error handling or screen tagging call.
 */
package com.bradara.staff.common.presenter

import com.bradara.staff.common.exception.AuthorizationException
import com.bradara.staff.common.exception.WsException
import com.bradara.staff.common.lse.BaseView
import com.bradara.staff.common.lse.LseView
import com.bradara.staff.misc.DebugLog
import com.bradara.staff.standardtaggingplan.ErrorTaggingPlan
import com.bradara.staff.standardtaggingplan.common.SendScreenTaggingPlan
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import net.grandcentrix.thirtyinch.TiPresenter

abstract class BasePresenter<V>
    : TiPresenter<V>(), ErrorTaggingPlan, SendScreenTaggingPlan
        where V : LseView, V : BaseView {

    @Inject
    lateinit var globalResourceManager: GlobalResourceManager
    @Inject
    lateinit var taggingPlan: StandardTaggingPlan

    fun handleError(error: Throwable) {
        // Cases are tested in order and the first match wins; any other type only gets an event.
        when (error) {
            is UnknownHostException, is ConnectException -> formatConnectionError()
            is AuthorizationException -> formatAuthError()
            is WsException -> formatWsError(error)
            else -> formatGenericError(error)
        }

        DebugLog.printStackTrace(error)

        showError(globalResourceManager.commonErrorGenericText)
    }

    protected fun showLoading() {
        sendToView { it.showLoading() }
    }

    fun showSuccess() {
        sendToView { it.showSuccess() }
    }

    fun showEmpty(message: String) {
        sendToView { it.showEmpty(message) }
    }

    protected fun showError(message: String) {
        sendToView {
            it.showError(message)
        }
    }

    private fun showConnectionError(message: String) {
        sendToView {
            it.showGlobalError(message)
        }
    }

    private fun showAuthError(message: String) {
        sendToView {
            it.showAuthError(message)
        }
    }

    private fun formatWsError(error: WsException) {
        sendErrorEvent(
            "Error for ${error.endPoint} : "
                    + "Code ${error.code}, ${error.wsMessage}"
        )
        // WS failures use the generic text but go through the global error channel, like
        // connection errors.
        showConnectionError(globalResourceManager.commonErrorGenericText)
    }

    private fun formatAuthError() {
        // The event text is fixed whatever the exception carries.
        sendErrorEvent("Authorization error : Code 401, Token expired")
        showAuthError(globalResourceManager.commonErrorAuthorizationText)
    }

    private fun formatConnectionError() {
        sendErrorEvent("Connection Error")
        showConnectionError(globalResourceManager.commonErrorNoConnectionText)
    }

    private fun formatGenericError(error: Throwable) {
        sendErrorEvent("An error occurred : ${error.message}")
    }

    override fun sendScreen(screenName: String) {
        taggingPlan.sendScreen(screenName)
    }

    override fun sendErrorEvent(error: String) {
        // Every error event uses the fixed "error" and "error_thrown" strings, with the message as
        // the third argument.
        taggingPlan.sendEvent("error", "error_thrown", error)
    }
}
