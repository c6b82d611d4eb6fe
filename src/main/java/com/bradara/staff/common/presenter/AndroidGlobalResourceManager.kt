/*
 * Supplies the shared error texts from Android string resources, loading each on first read and
 * caching it.
 */
package com.bradara.staff.common.presenter

import android.content.Context
import com.bradara.staff.R

class AndroidGlobalResourceManager(
    private val context: Context
) : GlobalResourceManager {

    /**
     * NONE adds no synchronisation, so concurrent first reads are not guarded.
     */
    override val commonErrorNoConnectionText by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.error_errorNoConnection_text)
    }
    override val commonErrorAuthorizationText by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.error_errorAuthorization_text)
    }
    override val commonErrorGenericText by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.error_errorGeneric_text)
    }
}
