/*
 * Holds one event's theme colours and optional image URLs, with fallback resources that default to
 * the generic league's placeholder and logo.
 */
package com.bradara.staff.feature.theme.data.model

import com.bradara.staff.common.model.League
import com.bradara.staff.common.model.Theme

class ThemeItem(val eventId: Long,
                val theme: Theme,
                val placeHolderUrl: String?,
                val logoUrl: String?,
                val placeHolderFallbackResId: Int = League.GENERIC.placeHolderResId,
                val logoFallbackResId: Int = League.GENERIC.logoResId)
