/*
 * Robolectric tests of the sign-in flow: the login button hands a URL to the browser, and typing a
 * user on the sign-in page completes it. The outcome is the home screen, the terms panel, or an
 * error line on the login screen. The StandIns objects set up failures such as a stopped backend
 * or short-lived tokens.
 */
package com.bradara.staff.feature.login

import android.widget.TextView
import com.bradara.staff.R
import com.bradara.staff.feature.home.mvp.HomeActivity
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.signIn
import com.bradara.staff.standins.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val host = AppHost().start()

    /**
     * Looks up the login activity among all open ones, so the error text is read even when another
     * screen is on top.
     */
    private fun errorText() =
            host.activities.first { it is LoginActivity }.findViewById<TextView>(R.id.error).text.toString()

    @Test
    fun loginButtonOpensTheSignInPageAndALoginLandsHome() {
        host.tap("button")
        // A code_challenge parameter shows the request uses PKCE.
        assertTrue(host.browserUrl!!.contains("code_challenge="))

        host.type("user", "alice@staff.test").tap("sign_in")

        assertTrue(host.activity is HomeActivity)
        val state = (host.application as com.bradara.staff.Application).appComponent.authStateManager().current
        assertTrue(state.isAuthorized)
        // The upn claim of the parsed ID token carries the address typed on the sign-in page.
        assertEquals("alice@staff.test", state.parsedIdToken!!.additionalClaims["upn"])
    }

    @Test
    fun refusedSignInShowsItsMessageAndTheNextTapClearsIt() {
        host.signIn("mallory@staff.test")

        assertTrue(host.activity is LoginActivity)
        assertEquals("Unknown user", errorText())

        host.tap("button")
        // Tapping the button again clears the old message while the new request opens.
        assertEquals("", errorText())
        assertNotNull(host.browserUrl)
    }

    @Test
    fun leavingTheSignInPageFailsTheSignIn() {
        host.tap("button").back()

        assertTrue(host.activity is LoginActivity)
        // Backing out of the page leaves no browser URL and keeps the login screen.
        assertNull(host.browserUrl)
    }

    @Test
    fun privacySettingsFetchFailingShowsTheError() {
        StandIns.backend.stop()
        host.signIn("alice@staff.test")

        assertTrue(host.activity is LoginActivity)
        assertEquals("Unable to retrieve user privacy settings", errorText())
    }

    @Test
    fun aTokenCloseToExpiryIsRefreshedForTheBackendCalls() {
        // AppAuth refreshes a token within 60 s of expiring, before each backend call
        StandIns.signIn.tokenLifetimeSeconds = 30
        try {
            host.signIn("alice@staff.test")

            assertTrue(host.activity is HomeActivity)
            assertNotNull(host.find("Spring Games"))
        } finally {
            // Restores the lifetime the other tests rely on, even if the assertions fail.
            StandIns.signIn.tokenLifetimeSeconds = 3600
        }
    }

    @Test
    fun termsAreShownFirstAndAcceptingThemLandsHome() {
        host.signIn("bob@staff.test")

        assertTrue(host.activity is LoginActivity)
        assertTrue(host.screen().contains("tac_accept_button"))

        // This user must tick both the terms and data-sharing boxes before accepting.
        host.tap("tac_terms_checkbox").tap("tac_data_sharing_checkbox").tap("tac_accept_button")

        assertTrue(host.activity is HomeActivity)
    }
}
