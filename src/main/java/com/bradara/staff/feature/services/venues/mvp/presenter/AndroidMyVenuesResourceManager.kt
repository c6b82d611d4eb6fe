/*
 * Reads the empty-list text from string resources once, on first access, with no locking between
 * threads.
 */
package com.bradara.staff.feature.services.venues.mvp.presenter

import android.content.Context
import com.bradara.staff.R

class AndroidMyVenuesResourceManager(private val context: Context) : MyVenuesResourceManager {

    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) { context.getString(R.string.my_venues_empty_text) }
}
