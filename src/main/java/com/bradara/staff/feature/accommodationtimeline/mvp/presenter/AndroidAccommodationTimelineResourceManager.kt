/*
 * Reads the empty-state string from Android resources on the first getEmptyText call and caches
 * it. LazyThreadSafetyMode.NONE adds no locking, so calls are expected from one thread.
 */
package com.bradara.staff.feature.accommodationtimeline.mvp.presenter

import android.content.Context
import com.bradara.staff.R
import kotlin.LazyThreadSafetyMode

class AndroidAccommodationTimelineResourceManager(
    private val context: Context
) : AccommodationTimelineResourceManager {

    private val emptyTextValue by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.accommodations_empty_text)
    }

    override fun getEmptyText(): String {
        return emptyTextValue
    }
}
