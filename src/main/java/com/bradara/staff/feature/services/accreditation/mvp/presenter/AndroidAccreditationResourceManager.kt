/*
 * Supplies accreditation strings from Android resources, resolving each one on its first read and
 * reusing that value on later reads.
 */
package com.bradara.staff.feature.services.accreditation.mvp.presenter

import android.content.Context
import com.bradara.staff.R

class AndroidAccreditationResourceManager(private val context: Context) : AccreditationResourceManager {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this value should only be read from one thread,
     * such as the main thread.
     */
    override val nonApplicable: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.common_nonApplicable_text)
    }

    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.accreditations_empty_text)
    }
}
