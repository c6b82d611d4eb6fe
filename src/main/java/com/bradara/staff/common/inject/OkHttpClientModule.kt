/*
 * Builds the single app-wide OkHttpClient for Dagger with a 10 MiB disk cache, connect and read
 * timeouts and network interceptors. A request that carries an auth-marker header has it removed
 * and gets an Authorization bearer header holding the AppAuth id token. The token comes from
 * blocking on AppAuth's fresh-token callback, and a forced refresh is tried once if that fails.
 * When debug logging is on, a second interceptor logs each request's URL and body.
 */
package com.bradara.staff.common.inject

import android.content.Context
import com.bradara.staff.misc.DebugLog
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthStateManager
import net.openid.appauth.AuthorizationService
import net.openid.appauth.Configuration
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

@Module
class OkHttpClientModule {
    /**
     * Timeout values in seconds, applied to the builder in provideOkHttpClient.
     */
    private val defaultConnectionTimeoutInSec: Long = 10
    private val defaultReadTimeoutInSec: Long = 60
    private val cacheDirectory = "http"

    @Provides
    @Singleton
    fun provideOkHttpClient(context: Context, authStateManager: AuthStateManager): OkHttpClient {
        val okHttpBuilder = OkHttpClient.Builder()

        val cacheDirectory = File(context.cacheDir, cacheDirectory)
        // 10L * 1024 * 1024 = 10,485,760 bytes; the L keeps the arithmetic in Long.
        okHttpBuilder.cache(Cache(cacheDirectory, 10L * 1024 * 1024)) // 10 MiB
        okHttpBuilder.connectTimeout(defaultConnectionTimeoutInSec, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(defaultReadTimeoutInSec, TimeUnit.SECONDS)
        // Network interceptors run in the order they are added, so the logger sees the request
        // after the auth header has been swapped in.
        okHttpBuilder.addNetworkInterceptor(UserHeadersInterceptor(context, authStateManager))
        if (DebugLog.isEnabled) {
            okHttpBuilder.addNetworkInterceptor(LoggerInterceptor())
        }

        return okHttpBuilder.build()
    }

    private class LoggerInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            // This is the request body itself, serialized into a separate Buffer so it can be read
            // as UTF-8 for the log; the original request is passed on unchanged.
            val requestCopy = request.body()

            var buffer: Buffer? = null
            if (requestCopy != null) {
                buffer = Buffer()
                requestCopy.writeTo(buffer)
            }

            DebugLog.i("TAPPTIC", "url = ${request.url()}")
            if (buffer != null) {
                DebugLog.i("TAPPTIC", "body = ${buffer.readUtf8()}")
            }
            return chain.proceed(request)
        }
    }

    /**
     * Replaces the auth marker header of a request with a bearer token.
     */
    class UserHeadersInterceptor(context: Context, private val authStateManager: AuthStateManager) : Interceptor {

        /**
         * Built once per interceptor and reused for every token refresh it performs.
         */
        private val authService: AuthorizationService

        init {
            var appAuthConfig = AppAuthConfiguration.Builder()

            // Reuses the shared configuration's connection builder and issuer https setting so token
            // refreshes connect and check the id token the same way as the rest of the auth flow.
            appAuthConfig = appAuthConfig.setConnectionBuilder(Configuration.getInstance(context).connectionBuilder)
                    .setSkipIssuerHttpsCheck(!Configuration.getInstance(context).isHttpsRequired)
            val authServiceConfig = appAuthConfig.build()

            authService = AuthorizationService(context, authServiceConfig)
            // This service is only used for token calls, never to open a browser, so its custom
            // tab manager is disposed at once.
            authService.customTabManager.dispose()
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            var original = chain.request()

            // Requests without the marker go through untouched.
            if (shouldAddHeaders(original)) {
                val requestBuilder = original.newBuilder()

                original = addHeaders(requestBuilder).build()
            }

            return chain.proceed(original)
        }

        private fun shouldAddHeaders(original: Request): Boolean {
            // Any occurrence of the header counts, whatever its value.
            return original.headers("auth-marker").size > 0
        }

        private fun addHeaders(request: Request.Builder): Request.Builder {
            // Removing the marker first means it is never sent, even when both token attempts fail
            // and the request proceeds with no Authorization header.
            request.removeHeader("auth-marker")

            // blockingGet holds the OkHttp thread until the AppAuth callback fires; any error from
            // the first attempt triggers a forced refresh.
            try {
                request.header("Authorization", "Bearer ${refreshTokenIfNeeded().blockingGet()}")
            } catch (ignore: Exception) {
                try {
                    request.header("Authorization", "Bearer ${retryRefreshToken().blockingGet()}")
                } catch (ignore: Exception) {
                }
            }

            return request
        }

        private fun refreshTokenIfNeeded(): Single<String> {
            return Single.create { emitter ->
                authStateManager.current.performActionWithFreshTokens(authService,
                        { accessToken, idToken, exception ->
                            DebugLog.d("refreshTokenIfNeeded Access token : ${accessToken != null} IdToken: ${idToken != null}")
                            // A null expiry becomes 0, so the time check fails and the Single
                            // errors.
                            val validAt = authStateManager.current.accessTokenExpirationTime ?: 0
                            // The id token expiry is in seconds, so it is scaled to milliseconds,
                            // for example 1,000 s becomes 1,000,000 ms, to compare with
                            // currentTimeMillis.
                            val validIdt = (authStateManager.current.parsedIdToken?.expiration ?: 0) * 1000
                            val currentTime = System.currentTimeMillis()

                            // The id token is used as the bearer token
                            if (accessToken != null && idToken != null && currentTime < validAt && currentTime < validIdt) {
                                emitter.onSuccess(idToken)
                            } else {
                                // The error carries the AppAuth exception's message, which is null
                                // when no exception was given.
                                emitter.onError(Throwable(exception?.message))
                            }
                        })
            }
        }

        private fun retryRefreshToken(): Single<String> {
            return Single.create { emitter ->
                authStateManager.current.needsTokenRefresh = true

                authStateManager.current.performActionWithFreshTokens(authService
                ) { accessToken, idToken, exception ->
                    DebugLog.d("retryRefreshToken Access token : ${accessToken != null} IdToken: ${idToken != null}")
                    // Unlike refreshTokenIfNeeded, only the presence of the id token is checked,
                    // not its expiry.
                    if (idToken != null) {
                        emitter.onSuccess(idToken)
                        if (idToken != null) {
                            return@performActionWithFreshTokens
                        }
                    }
                    emitter.onError(Throwable(exception?.message))
                }
            }
        }

        companion object {
            private const val AUTHORIZATION_KEY = "Authorization"
            /**
             * Same literal that shouldAddHeaders and addHeaders look for.
             */
            const val AUTH_HEADER_MARKER = "auth-marker"
            /**
             * The marker name followed by a colon and a space, in the form of a header line.
             */
            const val AUTH_MARKER = "auth-marker: "
        }
    }
}
