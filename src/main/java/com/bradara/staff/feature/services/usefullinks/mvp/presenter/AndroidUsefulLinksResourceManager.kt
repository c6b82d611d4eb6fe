package com.bradara.staff.feature.services.usefullinks.mvp.presenter

import android.content.Context
import com.bradara.staff.R
import kotlin.LazyThreadSafetyMode

/**
 * Resource Manager that acts as an abstraction layer over Android's `Resources` class.
 *
 * By abstracting the implementation of this component behind an interface, the Presenter can be
 * unit tested without Android dependencies being added to the test code base.
 */
class AndroidUsefulLinksResourceManager(private val context: Context) : UsefulLinksResourceManager {

    /**
     * [getEmptyText] property used to lazily fetch the Useful links empty text defined in the application resource file.
     */
    override val emptyText: String by lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode skips locking, so the string is read once, on the first access.
        context.getString(R.string.useful_links_empty_text)
    }

    /**
     * [getServiceSummaryUrlTitle] property used to lazily fetch the Useful links Service Summary link text defined in the application resource file.
     */
    override val getServiceSummaryUrlTitle: String by lazy(LazyThreadSafetyMode.NONE) {
        // Read once on first use and reused as the title of the service summary link.
        context.getString(R.string.usefulLinks_serviceSummaryUrl_text)
    }



}
