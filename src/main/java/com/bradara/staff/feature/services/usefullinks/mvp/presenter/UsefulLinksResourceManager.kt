package com.bradara.staff.feature.services.usefullinks.mvp.presenter

/**
 * Type definition for resources used within the presenter.
 *
 * Abstracting Android resources behind this interface allows the Presenter to remain platform-agnostic
 * and testable without the need to include the Android dependencies within the test code base.
 */
interface UsefulLinksResourceManager {

    /**
     * [getEmptyText] property used
     * when the UsefulLinks list is empty.
     */
    val emptyText: String

    /**
     * [getServiceSummaryUrlTitle] property used
     * to set the Service Summary link title.
     */
    val getServiceSummaryUrlTitle: String

}
