/*
 * Supplies the My Interests empty-state text from Android string resources through the held
 * Context.
 */
package com.bradara.staff.feature.services.interests.resourcemanager

import android.content.Context
import com.bradara.staff.R

class AndroidMyInterestsResourceManager(
    private val context: Context
) : MyInterestsResourceManager {

    override fun getEmpty(): String {
        return context.getString(R.string.myInterests_empty_text)
    }

}
