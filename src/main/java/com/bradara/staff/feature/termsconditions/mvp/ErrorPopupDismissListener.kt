/*
 * Dialog button listener whose click handler does nothing, for buttons that need no action.
 */
package com.bradara.staff.feature.termsconditions.mvp

import android.content.DialogInterface

internal object ErrorPopupDismissListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Do nothing
    }

}
