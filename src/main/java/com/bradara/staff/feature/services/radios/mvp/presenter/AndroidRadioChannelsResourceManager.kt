/*
 * Reads the radio channel screen's strings from Android resources through the given Context.
 */
package com.bradara.staff.feature.services.radios.mvp.presenter

import android.content.Context
import com.bradara.staff.R

class AndroidRadioChannelsResourceManager(private val context: Context) : RadioChannelsResourceManager {

    /**
     * Each string is looked up on first access and then cached, with no synchronization.
     */
    override val channel: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.radioChannels_channel_text)
    }

    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.radioChannels_empty_text)
    }

}
