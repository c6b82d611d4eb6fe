/*
 * Checks that launching the app shows the login screen with its title, an empty error line and the
 * login button.
 */
package com.bradara.staff.feature.login

import android.widget.TextView
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @Test
    fun launcherOpensLoginScreenWithTitleAndButton() {
        val host = AppHost().start()

        assertTrue(host.activity is LoginActivity)
        assertEquals("Staff", (host.find("title") as TextView).text.toString())
        // The error line is there but empty until a sign-in fails.
        assertEquals("", (host.find("error") as TextView).text.toString())
        assertEquals("Log in", (host.find("button") as TextView).text.toString())
    }
}
