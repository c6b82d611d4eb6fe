/*
 * Checks the terms and conditions screen after sign-in for external and internal users: which
 * boxes must be checked before accept is enabled, and that the accepted choice is stored by the
 * backend. Stored settings are read back with the user's own token. A failed send leaves the app
 * on the login screen with an error popup whose Retry sends again.
 */
package com.bradara.staff.feature.termsconditions

import android.widget.TextView
import com.bradara.staff.Application
import com.bradara.staff.feature.home.mvp.HomeActivity
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.signIn
import com.bradara.staff.standins.StandIns
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsTest {

    private val host = AppHost().start()

    /**
     * The enabled state is read directly, since AppHost.tap throws on a disabled view.
     */
    private fun enabled(id: String) = (host.find(id) as TextView).isEnabled

    /** The privacy settings the backend stand-in holds for the signed-in user, asked with their token. */
    private fun storedSettings(upn: String): JsonObject {
        // The id token of the signed-in session, read from the app's auth state, is sent as a
        // bearer token.
        val token = (host.application as Application).appComponent.authStateManager().current.idToken
        val connection = URL("${StandIns.backend.preferredBaseUrl}UserPrivacySettings/$upn").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // HttpURLConnection throws on an error reply when its input stream is read, so a refused
        // request fails the test here.
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    @Test
    fun externalUserMustAcceptTermsAndDataSharingAndTheChoiceReachesTheBackend() {
        host.signIn("bob@staff.test")

        assertNotNull(host.find("tac_data_sharing_checkbox"))
        assertFalse(enabled("tac_accept_button"))
        // Terms alone leaves accept disabled, and terms off with data sharing on is still
        // disabled. The third test taps accept with only terms and data sharing checked, and a tap
        // on a disabled view throws, so those two are enough and photo sharing is optional.
        host.tap("tac_terms_checkbox")
        assertFalse(enabled("tac_accept_button"))
        host.tap("tac_terms_checkbox").tap("tac_data_sharing_checkbox")
        assertFalse(enabled("tac_accept_button"))
        host.tap("tac_terms_checkbox").tap("tac_photo_sharing_checkbox")
        assertTrue(enabled("tac_accept_button"))

        host.tap("tac_accept_button")

        assertTrue(host.activity is HomeActivity)
        val stored = storedSettings("bob@staff.test")
        // All three choices are stored, together with the user's external id.
        assertEquals(listOf(true, true, true, "EXT-1002"), listOf(stored["gdprApproval"].asBoolean,
                stored["dataVisibility"].asBoolean, stored["photoVisibility"].asBoolean, stored["externalId"].asString))
    }

    @Test
    fun internalUserIsNotAskedForDataSharingAndAcceptingTheTermsSharesTheData() {
        host.signIn("carol@staff.test")

        // An internal user gets no data-sharing box, and the terms box alone enables accept.
        assertNull(host.find("tac_data_sharing_checkbox"))
        assertFalse(enabled("tac_accept_button"))
        host.tap("tac_terms_checkbox")
        assertTrue(enabled("tac_accept_button"))

        host.tap("tac_accept_button")

        assertTrue(host.activity is HomeActivity)
        val stored = storedSettings("carol@staff.test")
        // For the internal user, data sharing is stored on while photo sharing stays off, as it
        // was never checked.
        assertEquals(listOf(true, true, false), listOf(stored["gdprApproval"].asBoolean,
                stored["dataVisibility"].asBoolean, stored["photoVisibility"].asBoolean))
    }

    @Test
    fun aFailedSendShowsTheErrorPopupAndItsRetrySendsAgain() {
        host.signIn("bob@staff.test").tap("tac_terms_checkbox").tap("tac_data_sharing_checkbox")
        // The backend is stopped before accept, so the send fails.
        StandIns.backend.stop()

        host.tap("tac_accept_button")

        // The failed send leaves the app on the login screen with the error popup, found by its
        // text.
        assertTrue(host.activity is LoginActivity)
        assertNotNull(host.find("Your choice could not be sent. Please try again."))
        StandIns.backend.start(StandIns.data)
        // With the backend back, Retry sends again and opens the home screen.
        host.tap("Retry")

        assertTrue(host.activity is HomeActivity)
        assertTrue(storedSettings("bob@staff.test")["gdprApproval"].asBoolean)
    }
}
