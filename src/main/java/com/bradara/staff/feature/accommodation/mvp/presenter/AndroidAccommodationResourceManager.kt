/*
 * Supplies emptyText from Android string resources and loads it once, on first access. With
 * LazyThreadSafetyMode.NONE, concurrent first access is not synchronized.
 */
package com.bradara.staff.feature.accommodation.mvp.presenter

import android.content.Context

import com.bradara.staff.R

import kotlin.LazyThreadSafetyMode

class AndroidAccommodationResourceManager(private val context: Context) : AccommodationResourceManager {

    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.accommodations_empty_text)
    }
}
