/*
 * ThirtyInch view contract for loading, success, error and empty states; error and empty take a
 * message.
 */
package com.bradara.staff.common.lse

import net.grandcentrix.thirtyinch.TiView

interface LseView : TiView {
    fun showLoading()
    fun showSuccess()
    fun showError(message: String)
    fun showEmpty(message: String)
}
