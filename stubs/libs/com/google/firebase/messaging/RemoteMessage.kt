// Plain stand-in for Firebase Messaging, which the registry does not serve: a message as the push service delivers it.
package com.google.firebase.messaging

/**
 * Has no data payload, unlike Firebase's RemoteMessage.
 */
class RemoteMessage(val from: String?, val notification: Notification?) {

    class Notification(val title: String?, val body: String?)
}
