/*
 * Reads the maps empty-state text from Android string resources once, unsynchronized, on first
 * access.
 */
package com.bradara.staff.feature.services.maps.mvp.presenter

import android.content.Context
import com.bradara.staff.R

class AndroidMapsResourceManager(private val context: Context)
    : MapsResourceManager {

    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) {
        (context.getString(R.string.maps_empty_text))
    }
}
