/*
 * Supplies the transport screen's empty-state text from an Android string resource, reading it on
 * first access and then reusing it.
 */
package com.bradara.staff.feature.transport.mvp.presenters

import android.content.Context
import com.bradara.staff.R
import kotlin.LazyThreadSafetyMode

class AndroidTransportResourceManager(private val context: Context) : TransportResourceManager {

    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.transport_empty_text)
    }
}
