// Plain stand-in for Google Play services' tasks, which the registry does not serve: a task already complete.
package com.google.android.gms.tasks

class Task<T>(val result: T?) {

    val isSuccessful: Boolean
        get() = result != null

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        // Calls back at once on the calling thread, not posted to the main thread as in Play
        // services.
        listener.onComplete(this)
        return this
    }
}
