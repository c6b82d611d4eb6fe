/*
 * Android WiFiResourceManager that reads its texts from string resources.
 */
package com.bradara.staff.feature.services.wifi.mvp.presenter

import android.content.Context

import com.bradara.staff.R

import kotlin.LazyThreadSafetyMode

class AndroidWiFiResourceManager(private val context: Context) : WiFiResourceManager {
    /**
     * Resolved on first read and then cached; NONE mode takes no lock.
     */
    override val emptyText by lazy(LazyThreadSafetyMode.NONE) { context.getString(R.string.wifi_empty_text) }
}
