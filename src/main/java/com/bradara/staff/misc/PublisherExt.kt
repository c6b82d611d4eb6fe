/*
 * Turns a LiveData into a Single that succeeds with the first value delivered, or fails when that
 * value is null.
 */
package com.bradara.staff.misc

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Single

fun <T : Any> LiveData<T>.toSingle(): Single<T> {
    return Single.create<T> { emitter ->
        val observer: Observer<T> = object : Observer<T>  {
            override fun onChanged(value: T?) {
                // only the first emitted value is delivered
                removeObserver(this)
                if (value == null) {
                    emitter.onError(Throwable("Loading error"))
                } else {
                    emitter.onSuccess(value)
                }
            }
        }
        // observeForever must run on the main thread; an already held value is delivered at once.
        observeForever(observer)
    }
}
