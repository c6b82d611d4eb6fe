/*
 * Gives presenter-backed dialog fragments the shared dependency graph through the host activity's
 * Application; while detached, the activity is null and the cast throws.
 */
package com.bradara.staff.common.activity

import com.bradara.staff.Application
import com.bradara.staff.common.inject.AppComponent
import net.grandcentrix.thirtyinch.TiDialogFragment
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.TiView

abstract class BaseDialogFragment<P : TiPresenter<V>, V : TiView> : TiDialogFragment<P, V>() {
    protected val appComponent: AppComponent
        get() = (activity?.application as Application).appComponent
}
