/*
 * Robolectric tests of the profile tab: the user and version details, moving back to events, the
 * terms panel opened from the profile, and logout. Terms changes are stored by the backend, so a
 * withdrawal shows at the next sign-in. The logout test checks the tag sent by reading the logged
 * list on FirebaseAnalytics.
 */
package com.bradara.staff.feature.profile

import android.widget.CheckBox
import com.bradara.staff.feature.home.mvp.HomeActivity
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.signIn
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val host = AppHost().start()

    private fun checked(name: String) = (host.find(name) as CheckBox).isChecked

    @Test
    fun profileShowsTheUserAndTheAppVersionAndEventsReturnsToTheList() {
        host.signIn("alice@staff.test").tap("menu_account")

        val info = host.application.packageManager.getPackageInfo(host.application.packageName, 0)
        // versionCode is deprecated on newer Android APIs, so the warning is suppressed for this
        // assertion.
        @Suppress("DEPRECATION")
        assertEquals("Version ${info.versionName} (${info.versionCode})", host.find("version")!!.let { (it as android.widget.TextView).text.toString() })
        assertNotNull(host.find("Alice Martin"))
        // The event list is gone while the profile shows.
        assertNull(host.find("Spring Games"))

        host.tap("menu_events")

        assertNotNull(host.find("Spring Games"))
        assertNull(host.find("logout"))
    }

    @Test
    fun withdrawingTheTermsFromTheProfileStoresThemAndLogsOut() {
        host.signIn("alice@staff.test").tap("menu_account").tap("tac_show_button")
        // A signed-in user has already accepted the terms, so the panel opens with the terms box
        // ticked.
        assertTrue(checked("tac_terms_checkbox"))

        // Unticking the terms and then accepting counts as withdrawing them, which signs the user
        // out.
        host.tap("tac_terms_checkbox").tap("tac_accept_button")

        // Only the login activity is left open after the withdrawal.
        assertEquals(listOf(LoginActivity::class.java), host.activities.map { it.javaClass })
        // The backend kept the withdrawal: the next sign-in asks for the terms again.
        host.signIn("alice@staff.test")
        assertTrue(host.activity is LoginActivity)
        assertFalse(checked("tac_terms_checkbox"))
    }

    @Test
    fun acceptingWithTheTermsKeptStoresTheChoiceAndStaysSignedIn() {
        host.signIn("alice@staff.test").tap("menu_account").tap("tac_show_button")

        // The tap flips the photo-sharing box from its stored state; reopening the panel later
        // shows it unticked while the terms box stays ticked.
        host.tap("tac_photo_sharing_checkbox").tap("tac_accept_button")

        assertTrue(host.activity is HomeActivity)
        assertNull(host.find("tac_accept_button"))
        host.tap("tac_show_button")
        assertFalse(checked("tac_photo_sharing_checkbox"))
        assertTrue(checked("tac_terms_checkbox"))
    }

    @Test
    fun logoutReturnsToLoginAndTheNextUserSignsInFromThePage() {
        val analytics = FirebaseAnalytics.getInstance(host.application).logged
        host.signIn("alice@staff.test").tap("menu_account")
        // Counts the entries already logged, so only the tags from the logout tap are compared.
        val tagsBefore = analytics.size

        host.tap("logout")

        assertEquals(listOf(LoginActivity::class.java), host.activities.map { it.javaClass })
        assertEquals(listOf("logout_click"), analytics.drop(tagsBefore).map { it.first })
        assertEquals("login", analytics.last().second!!.getString("category"))

        host.tap("button")
        // After logout the sign-in URL carries prompt=login, so the page asks for credentials
        // again.
        assertTrue(host.browserUrl!!.contains("prompt=login"))
        host.type("user", "bob@staff.test").tap("sign_in")
        host.tap("tac_terms_checkbox").tap("tac_data_sharing_checkbox").tap("tac_accept_button")

        assertTrue(host.activity is HomeActivity)
        assertNotNull(host.find("Bob Dupont"))
        // The new user's events replace the previous user's list.
        assertNotNull(host.find("City Marathon"))
        assertNull(host.find("Spring Games"))
    }
}
