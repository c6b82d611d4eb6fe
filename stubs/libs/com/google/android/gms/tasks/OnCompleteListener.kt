// Plain stand-in for Google Play services' tasks, which the registry does not serve.
package com.google.android.gms.tasks

interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
