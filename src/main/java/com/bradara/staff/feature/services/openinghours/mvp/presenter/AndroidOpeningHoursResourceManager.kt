/*
 * Supplies the opening-hours empty-state text from Android string resources; it is read on first
 * access and then cached, with no thread synchronization.
 */
package com.bradara.staff.feature.services.openinghours.mvp.presenter

import android.content.Context
import com.bradara.staff.R

class AndroidOpeningHoursResourceManager(private val context: Context) : OpeningHoursResourceManager {

    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) { context.getString(R.string.opening_hours_empty_text) }
}
