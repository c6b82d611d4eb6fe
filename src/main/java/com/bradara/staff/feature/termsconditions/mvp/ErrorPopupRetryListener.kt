/*
 * Dialog button listener that runs the given callback on click, ignoring which dialog and button
 * fired it.
 */
package com.bradara.staff.feature.termsconditions.mvp

import android.content.DialogInterface

internal class ErrorPopupRetryListener(private val onRetryClick: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        onRetryClick.invoke()
    }

}
