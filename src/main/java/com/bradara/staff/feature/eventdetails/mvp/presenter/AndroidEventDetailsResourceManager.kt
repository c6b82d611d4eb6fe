/*
 * Supplies the event-details section header titles from Android string resources, each looked up
 * on first read and then cached for this instance's lifetime.
 */
package com.bradara.staff.feature.eventdetails.mvp.presenter

import android.content.Context
import com.bradara.staff.R
import kotlin.LazyThreadSafetyMode

class AndroidEventDetailsResourceManager(
    private val context: Context
): EventDetailsResourceManager {

    /**
     * NONE mode skips locking, so these titles should be read from a single thread, such as the
     * main thread.
     */
    override val transportHeaderTitle by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.eventDetail_transportHeader_title)
    }

    override val accommodationsHeaderTitle by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.eventDetail_accommodationsHeader_title)
    }

    override val activityPlanHeaderTitle by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.eventDetail_activityPlanHeader_title)
    }
}
