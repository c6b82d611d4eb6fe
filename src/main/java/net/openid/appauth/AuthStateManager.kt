/*
 * Holds the authorization state behind one lock. current loads it from preferences on first use
 * and caches it. Every update mutates that cached AuthState and hands it to replace, which writes
 * the JSON and caches it again. The forceAuth flag lives in the same preferences, outside the
 * lock.
 */
package net.openid.appauth

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONException

/**
 * Keeps the app's one AuthState, cached in memory and stored in preferences named after the app id,
 * so a signed-in user stays signed in across starts.
 */
class AuthStateManager(context: Context, appId: String) {

    private val prefs: SharedPreferences =
            context.getSharedPreferences("auth-state-$appId", Context.MODE_PRIVATE)
    private val lock = Any()
    private var cached: AuthState? = null

    val current: AuthState
        get() = synchronized(lock) {
            // Only the first read touches storage. Later reads return the same object, which the
            // update methods change in place.
            cached ?: readState().also { cached = it }
        }

    /** Set when the next sign-in must show the login page again, even with a stored state. */
    val forceAuth: Boolean
        get() = prefs.getBoolean(KEY_FORCE_AUTH, false)

    fun setForceAuth(force: Boolean) {
        prefs.edit().putBoolean(KEY_FORCE_AUTH, force).apply()
    }

    fun replace(state: AuthState): AuthState = synchronized(lock) {
        // apply writes asynchronously while the cache is set at once, so readers in this process
        // see the new state immediately.
        prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).apply()
        cached = state
        state
    }

    fun updateAfterAuthorization(response: AuthorizationResponse?, ex: AuthorizationException?): AuthState =
            synchronized(lock) { replace(current.apply { update(response, ex) }) }

    fun updateAfterTokenResponse(response: TokenResponse?, ex: AuthorizationException?): AuthState =
            synchronized(lock) { replace(current.apply { update(response, ex) }) }

    /** Forgets the stored state, so the next sign-in starts from the login page. */
    fun clear() {
        replace(AuthState())
    }

    private fun readState(): AuthState {
        // With no saved state yet, a fresh, unauthorized AuthState is returned.
        val json = prefs.getString(KEY_STATE, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(json)
        } catch (e: JSONException) {
            AuthState()
        }
    }

    private companion object {
        const val KEY_STATE = "state"
        const val KEY_FORCE_AUTH = "forceAuth"
    }
}
