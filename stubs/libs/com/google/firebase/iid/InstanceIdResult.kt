// Plain stand-in for Firebase Instance ID, which the registry does not serve.
package com.google.firebase.iid

/**
 * Holds only a token, while the real result also has getId.
 */
class InstanceIdResult(val token: String?)
