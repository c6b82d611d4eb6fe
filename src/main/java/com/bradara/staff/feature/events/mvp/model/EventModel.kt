/*
 * Display state for one event row, with image sources that fall back to resource ids.
 */
package com.bradara.staff.feature.events.mvp.model

import com.bradara.staff.common.model.Theme

data class EventModel(
        val name: String,
        val shortName: String?,
        val status: String,
        val date: String,
        var placeHolderUrl: String?,
        var logoUrl: String?,
        var placeHolderResFallbackId: Int,
        var logoResFallbackId: Int,
        var theme: Theme
) {
    /**
     * Returns the URL string when it is non-null and non-empty, otherwise the fallback resource
     * id, so an empty placeHolderUrl yields placeHolderResFallbackId.
     */
    val placeHolder: Any
        get() = placeHolderUrl
                ?.takeIf { it.isNotEmpty() }
                ?: placeHolderResFallbackId

    val logo: Any
        get() = logoUrl
                ?.takeIf { it.isNotEmpty() }
                ?: logoResFallbackId
}
