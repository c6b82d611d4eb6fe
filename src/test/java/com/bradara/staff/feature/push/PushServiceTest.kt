package com.bradara.staff.feature.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.bradara.staff.feature.events.pullDown
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.signIn
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push service the manifest declares for the messaging intent, created as the push service would. */
private fun AppHost.pushService(): FirebaseMessagingService {
    val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.packageName)
    val name = application.packageManager.resolveService(intent, 0)!!.serviceInfo.name
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(name) as Class<out FirebaseMessagingService>
    return Robolectric.buildService(cls).create().get()
}

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {

    private val host = AppHost().start()

    private val notifications: List<Notification>
        get() = shadowOf(host.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun mustSendPushToken() = host.application.getSharedPreferences("app-preferences", Context.MODE_PRIVATE)
            .getBoolean("MUST_SEND_PUSH_TOKEN", true)

    @Test
    fun aMessagePostsANotificationThatOpensTheLoginScreen() {
        host.pushService().onMessageReceived(RemoteMessage("server", RemoteMessage.Notification("Shift change", "Gate B opens at 9")))

        val notification = notifications.single()
        assertEquals("Shift change", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Gate B opens at 9", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("staff_notifications", notification.channelId)
        assertEquals(LoginActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aMessageWithoutBodyPostsNothingAndOneWithoutTitleShowsTheAppName() {
        val service = host.pushService()

        service.onMessageReceived(RemoteMessage("server", null))
        service.onMessageReceived(RemoteMessage("server", RemoteMessage.Notification("Title only", null)))
        assertTrue(notifications.isEmpty())

        service.onMessageReceived(RemoteMessage("server", RemoteMessage.Notification(null, "Gate B opens at 9")))
        assertEquals("Staff", notifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun aNewTokenIsFlaggedUntilTheNextEventsLoad() {
        host.signIn("alice@staff.test")
        assertFalse(mustSendPushToken())

        host.pushService().onNewToken("new-token")
        assertTrue(mustSendPushToken())

        host.pullDown("swiperefresh")
        assertFalse(mustSendPushToken())
    }
}
