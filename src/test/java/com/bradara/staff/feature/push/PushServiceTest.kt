/*
 * Robolectric tests of the push service. A message with a body posts a notification on the staff
 * channel that opens the login screen, and a missing title falls back to the app name. A new token
 * sets a preference flag that the next events load clears.
 */
package com.bradara.staff.feature.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.signIn
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {

    private val host = AppHost().start()

    /**
     * All notifications posted so far, read through Robolectric's shadow of the notification
     * manager.
     */
    private val notifications: List<Notification>
        get() = shadowOf(host.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Reads the flag with true as the default, so a flag that was never written also counts as
     * pending.
     */
    private fun mustSendPushToken() = host.application.getSharedPreferences("app-preferences", Context.MODE_PRIVATE)
            .getBoolean("MUST_SEND_PUSH_TOKEN", true)

    @Test
    fun aMessagePostsANotificationThatOpensTheLoginScreen() {
        val notification = host.push("Shift change", "Gate B opens at 9")!!
        assertEquals(listOf(notification), notifications)
        assertEquals("Shift change", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Gate B opens at 9", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("staff_notifications", notification.channelId)
        assertEquals(LoginActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aMessageWithoutBodyPostsNothingAndOneWithoutTitleShowsTheAppName() {
        val service = host.pushService()

        // Neither a message without a notification part nor one with a title but no body posts
        // anything.
        service.onMessageReceived(RemoteMessage("server", null))
        service.onMessageReceived(RemoteMessage("server", RemoteMessage.Notification("Title only", null)))
        assertTrue(notifications.isEmpty())

        service.onMessageReceived(RemoteMessage("server", RemoteMessage.Notification(null, "Gate B opens at 9")))
        // Without a title, the notification falls back to the app name.
        assertEquals("Staff", notifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun aNewTokenIsFlaggedUntilTheNextEventsLoad() {
        host.signIn("alice@staff.test")
        // Sign-in loads the events, which leaves the flag false.
        assertFalse(mustSendPushToken())

        host.pushService().onNewToken("new-token")
        assertTrue(mustSendPushToken())

        // Refreshing the list loads the events again and clears the flag set by onNewToken.
        host.pull("swiperefresh")
        assertFalse(mustSendPushToken())
    }
}
