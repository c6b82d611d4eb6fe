/*
 * ThirtyInch view contract for showing general errors and authentication errors as messages.
 */
package com.bradara.staff.common.lse

import net.grandcentrix.thirtyinch.TiView

interface BaseView : TiView {
    fun showGlobalError(message: String)
    fun showAuthError(message: String)
}
