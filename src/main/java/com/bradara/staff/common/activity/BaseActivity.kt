/*
 * Gives each presenter-backed activity subclass the shared dependency graph by casting its
 * application to Application and reading appComponent.
 */
package com.bradara.staff.common.activity

import com.bradara.staff.Application
import com.bradara.staff.common.inject.AppComponent
import net.grandcentrix.thirtyinch.TiActivity
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.TiView

abstract class BaseActivity<P : TiPresenter<V>, V : TiView> : TiActivity<P, V>() {
    protected val appComponent: AppComponent
        get() = (application as Application).appComponent
}
