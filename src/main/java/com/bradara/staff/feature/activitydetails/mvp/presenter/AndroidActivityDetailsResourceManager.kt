/*
 * Reads those texts from Android string resources through the given Context. Most values load on
 * first access and are then cached. LazyThreadSafetyMode.NONE means the cache has no locking, so
 * it is meant to be used from one thread. nonApplicable is a plain getter and reads the resource
 * on every access instead.
 */
package com.bradara.staff.feature.activitydetails.mvp.presenter

import android.content.Context
import com.bradara.staff.R
import kotlin.LazyThreadSafetyMode

internal class AndroidActivityDetailsResourceManager(private val context: Context) : ActivityDetailsResourceManager {
    override val nonApplicable: String
        get() = context.getString(R.string.common_nonApplicable_text)

    override val emptyText by lazy(mode = LazyThreadSafetyMode.NONE) {
        context.getString(R.string.activityPlan_empty_text)
    }

    override val multipleLocations by lazy(mode = LazyThreadSafetyMode.NONE) {
        context.getString(R.string.activityPlan_multipleLocations_text)
    }

    override val noAddressText by lazy(mode = LazyThreadSafetyMode.NONE) {
        // This reads the same resource as nonApplicable.
        context.getString(R.string.common_nonApplicable_text)
    }

    override val scheduleAtText by lazy(mode = LazyThreadSafetyMode.NONE) {
        // The resource must accept the weekday-date and start-time arguments the presenter passes;
        // the until variant also takes an end time.
        context.getString(R.string.activityDetail_openingHoursAt_text)
    }

    override val scheduleAtUntilText by lazy(mode = LazyThreadSafetyMode.NONE) {
        context.getString(R.string.activityDetail_openingHoursAtUntil_text)
    }
}
