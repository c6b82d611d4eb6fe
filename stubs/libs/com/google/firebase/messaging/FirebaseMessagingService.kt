// Plain stand-in for Firebase Messaging, which the registry does not serve: the service a push service hands messages to.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Nothing here receives pushes, so a message arrives only through a direct call.
     */
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
