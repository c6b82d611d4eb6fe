/*
 * Builds the sign-in settings once per process from string and boolean resources. It picks the
 * connection builder from the https flag: the library default when https is required, otherwise a
 * builder that also opens http. getInstance keeps the single instance and builds it from the
 * application context, so no activity is held.
 */
package net.openid.appauth

import android.content.Context
import android.net.Uri
import com.bradara.go.R
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The sign-in settings, read from the app's resources: the OpenID discovery document, client id,
 * redirect URI and scope, and whether plain http is allowed (a sign-in service on this machine).
 */
class Configuration private constructor(context: Context) {

    val clientId: String = context.getString(R.string.auth_client_id)
    val redirectUri: Uri = Uri.parse(context.getString(R.string.auth_redirect_uri))
    val discoveryUri: Uri = Uri.parse(context.getString(R.string.auth_discovery_uri))
    val scope: String = context.getString(R.string.auth_scope)
    val isHttpsRequired: Boolean = context.resources.getBoolean(R.bool.auth_https_required)

    /**
     * AppAuthLifecycle passes this builder both to discovery and to the authorization service, so
     * the flag governs every sign-in request.
     */
    val connectionBuilder: ConnectionBuilder =
            if (isHttpsRequired) DefaultConnectionBuilder.INSTANCE else PlainConnectionBuilder

    /** Opens http as well as https connections, with the default builder's timeouts. */
    private object PlainConnectionBuilder : ConnectionBuilder {
        override fun openConnection(uri: Uri): HttpURLConnection =
                (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
                    connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
                    readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
                    // Redirects are not followed, so a redirect reaches the caller as its own 3xx
                    // response.
                    instanceFollowRedirects = false
                }
    }

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees a fully built instance.
         */
        @Volatile private var instance: Configuration? = null

        @JvmStatic
        fun getInstance(context: Context): Configuration =
                instance ?: synchronized(this) {
                    instance ?: Configuration(context.applicationContext).also { instance = it }
                }
    }
}
