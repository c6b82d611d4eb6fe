/*
 * Checks the services panel. It shows nine tiles in order, a tile opens its screen above the panel
 * so back returns to the panel, and a second back closes the sheet. An expired session turns a
 * tile's request into a snackbar whose action leads to login.
 */
package com.bradara.staff.feature.services.panel

import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.feature.services.openServices
import com.bradara.staff.feature.services.texts
import com.bradara.staff.host.AppHost
import com.bradara.staff.standins.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServicePanelTest {

    private val host = AppHost().start()

    @Test
    fun panelShowsNineTilesATileOpensOnTheBackStackAndBackClosesTheSheet() {
        host.openServices()
        assertEquals(listOf("Accreditation", "Contacts", "Radios", "Maps", "WiFi", "My venues",
                "Opening hours", "Useful links", "My interests"), host.texts("name"))

        host.tap("Accreditation")
        assertEquals(listOf("Accreditation"), host.texts("accreditation_title"))

        host.back()
        // Back from the tile's screen shows the panel again with all nine tile names.
        assertEquals(9, host.texts("name").size)

        host.back()
        // Only the activity's own window is left once the sheet closes.
        assertEquals(1, host.windowRoots().size)
    }

    @Test
    fun anAuthErrorShowsTheSnackbarThatGoesToLogin() {
        host.openServices()
        // Revoking the issued tokens makes the next backend request fail with an auth error.
        StandIns.signIn.revokeIssuedTokens()

        host.tap("Contacts")
        assertEquals(listOf("Your session has expired. Please log in again."), host.texts("snackbar_text"))

        // The snackbar's action opens the login screen as the top activity.
        host.tap("snackbar_action")
        assertTrue(host.activity is LoginActivity)
    }
}
