/*
 * Drives sign-in for one activity. onCreate builds the AuthorizationService that onDestroy
 * disposes. startAuth either reports a still-authorized stored state or fetches the discovery
 * document and opens the authorization page. onActivityResult, which the activity must call with
 * its own results, records the reply in AuthStateManager and exchanges the code for tokens. Every
 * outcome goes to Listener, and Callbacks supply the login hint and progress text.
 * authStateManager must be injected before startAuth or onActivityResult, since both read it
 * first.
 */
package net.openid.appauth

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import javax.inject.Inject

/**
 * Runs the OpenID authorization-code flow (with PKCE) for its activity: [startAuth] opens the sign-in
 * page, the activity forwards [onActivityResult], the code is exchanged for tokens, and the listener
 * hears of the result. Follows the activity's lifecycle once added as its observer.
 */
class AppAuthLifecycle(
        private val activity: Activity,
        private val listener: Listener,
        private val callbacks: Callbacks
) : LifecycleObserver {

    interface Listener {
        fun onSuccess()
        fun onFailure(message: String?)
    }

    interface Callbacks {
        fun getSuccessClass(): Class<out Activity>
        fun getLoginHint(): String?
        fun displayMessage(message: String)
    }

    /**
     * Set after construction through the members injector. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var authStateManager: AuthStateManager

    /**
     * Non-null only between ON_CREATE and ON_DESTROY. When it is null, startAuth opens no page and
     * onActivityResult reports a failure.
     */
    private var authService: AuthorizationService? = null

    /**
     * Read anew on each access, but getInstance keeps one instance, so every read gives the same
     * settings.
     */
    private val configuration: Configuration
        get() = Configuration.getInstance(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Built with the same connection builder that startAuth passes to discovery. The issuer
        // https check is skipped exactly when plain http is allowed.
        authService = AuthorizationService(activity, AppAuthConfiguration.Builder()
                .setConnectionBuilder(configuration.connectionBuilder)
                .setSkipIssuerHttpsCheck(!configuration.isHttpsRequired)
                .build())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        authService?.dispose()
        // Clearing the field after dispose is what lets the null checks in startAuth and
        // onActivityResult see that the service is gone.
        authService = null
    }

    /** Signs in, through the sign-in page unless a stored state is still authorized. */
    fun startAuth() {
        // Read once and captured, so the callback below builds its request from the flag's value
        // at call time.
        val forceAuth = authStateManager.forceAuth
        // An authorized stored state is reported as success with no network call, unless forceAuth
        // asks for the login page again.
        if (!forceAuth && authStateManager.current.isAuthorized) {
            listener.onSuccess()
            return
        }
        val config = configuration
        AuthorizationServiceConfiguration.fetchFromUrl(config.discoveryUri, { serviceConfiguration, ex ->
            if (serviceConfiguration == null) {
                // The error description is preferred, then the exception's message. Both are null
                // when no exception was passed either.
                listener.onFailure(ex?.errorDescription ?: ex?.message)
                return@fetchFromUrl
            }
            // Replacing the stored state drops any earlier tokens, so the sign-in starts from the
            // freshly fetched service configuration.
            authStateManager.replace(AuthState(serviceConfiguration))
            val request = AuthorizationRequest.Builder(serviceConfiguration, config.clientId,
                    ResponseTypeValues.CODE, config.redirectUri)
                    .setScope(config.scope)
                    .setLoginHint(callbacks.getLoginHint())
                    .apply { if (forceAuth) setPrompt(AuthorizationRequest.Prompt.LOGIN) }
                    .build()
            val service = authService ?: return@fetchFromUrl
            // The result comes back to the activity under RC_AUTH, which the activity must hand to
            // onActivityResult.
            activity.startActivityForResult(service.getAuthorizationRequestIntent(request), RC_AUTH)
        }, config.connectionBuilder)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code belong to the activity and are ignored here.
        if (requestCode != RC_AUTH) return
        // Without data, both the response and the exception stay null.
        val response = data?.let { AuthorizationResponse.fromIntent(it) }
        val ex = data?.let { AuthorizationException.fromIntent(it) }
        // The reply, success or error, is recorded before any branch, so the stored state always
        // reflects the latest attempt.
        authStateManager.updateAfterAuthorization(response, ex)
        val service = authService
        // A missing response is a failure, with the error description preferred over the error
        // code. A disposed service is reported the same way, even when a response arrived.
        if (response == null || service == null) {
            listener.onFailure(ex?.errorDescription ?: ex?.error)
            return
        }
        callbacks.displayMessage("Exchanging authorization code")
        // The callback records the token result first and clears forceAuth only on success. A
        // failed exchange therefore leaves the next startAuth still forcing the login page.
        service.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, tokenEx ->
            authStateManager.updateAfterTokenResponse(tokenResponse, tokenEx)
            if (tokenResponse == null) {
                listener.onFailure(tokenEx?.errorDescription ?: tokenEx?.error)
            } else {
                authStateManager.setForceAuth(false)
                listener.onSuccess()
            }
        }
    }

    private companion object {
        const val RC_AUTH = 100
    }
}
