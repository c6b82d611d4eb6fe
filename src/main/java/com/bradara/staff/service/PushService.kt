/*
 * Handles Firebase Cloud Messaging callbacks. A received message with a notification body is shown
 * as a system notification that opens LoginActivity when tapped. A message without a notification
 * payload or body is only logged. A refreshed registration token is not stored here; instead, a
 * MUST_SEND_PUSH_TOKEN flag is set to true in the private "app-preferences" file.
 */
package com.bradara.staff.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bradara.staff.R
import com.bradara.staff.feature.login.mvp.LoginActivity

class PushService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from)

        // Check if message contains a notification payload.
        remoteMessage.notification?.body?.let {
            // A missing title is passed on as null, and sendNotification then uses the app name
            // instead.
            sendNotification(
                remoteMessage.notification?.title,
                it
            )
        }
    }

    /**
     * Called when the FCM registration token is refreshed; flags the token to be sent again.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        getSharedPreferences("app-preferences", Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean("MUST_SEND_PUSH_TOKEN", true)
            ?.apply()
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(title: String?, messageBody: String) {

        val intent = Intent(this, LoginActivity::class.java)
        // If LoginActivity is already in the task, the activities above it are cleared when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent =
            PendingIntent.getActivity(this, 0 /* Request code */, intent, getPendingIntentFlags())

        val channelId = getString(R.string.default_notification_channel_id)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title ?: getString(R.string.app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID string is also used as the user-visible channel name. Creating a
            // channel whose ID already exists does not reset it, so this call can run on every
            // notification.
            val channel = NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_id),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Because the ID is always 0, each new notification replaces the one still showing rather
        // than adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    /**
     * FLAG_IMMUTABLE exists only from API 23, so older versions get just FLAG_ONE_SHOT.
     * FLAG_ONE_SHOT lets the pending intent fire only once.
     */
    private fun getPendingIntentFlags() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE

    companion object {

        private const val TAG = "PushService"
    }
}
