/*
 * Reads the opening-hours strings from Android resources through the given Context. Each string is
 * fetched only on first access and then cached. LazyThreadSafetyMode.NONE skips locking, so reads
 * from several threads at once could resolve a string more than once.
 */
package com.bradara.staff.feature.openinghoursdetails.mvp.presenter

import android.content.Context
import com.bradara.staff.R
import kotlin.LazyThreadSafetyMode

class AndroidOpeningHoursDetailsResourceManager(private val context: Context) :
    OpeningHoursDetailsResourceManager {

    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.openingHoursDetail_noAddress_text)
    }

    override val scheduleAtText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.openingHoursDetail_openingHoursAt_text)
    }

    override val scheduleAtUntilText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.openingHoursDetail_openingHoursAtUntil_text)
    }

}
