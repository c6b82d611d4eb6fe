/*
 * Sets up process-wide state at app start: it initialises event-detail preferences with this
 * context, turns debug logging off, and builds the dependency graph that screens later read.
 */
package com.bradara.staff

import com.bradara.staff.common.inject.AppComponent
import com.bradara.staff.common.inject.AppModule
import com.bradara.staff.common.inject.DaggerAppComponent
import com.bradara.staff.common.inject.OkHttpClientModule
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsPreferences
import com.bradara.staff.misc.DebugLog
import androidx.multidex.MultiDexApplication

class Application : MultiDexApplication() {

    private lateinit var _appComponent: AppComponent

    /**
     * Reading this before onCreate has run throws, because _appComponent is lateinit and unset
     * until then.
     */
    val appComponent: AppComponent
        get() = _appComponent

    override fun onCreate() {
        super.onCreate()

        EventDetailsPreferences.init(this)

        DebugLog.isEnabled = false

        _appComponent = DaggerAppComponent
                .builder()
                .appModule(AppModule(this))
                .okHttpClientModule(OkHttpClientModule())
                .build()
    }
}
