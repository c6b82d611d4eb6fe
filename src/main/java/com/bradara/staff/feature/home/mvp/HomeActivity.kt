/*
 * Home screen activity: builds the view-scoped HomeComponent, hosts the events list and the
 * profile in one fragment container, and turns the view's navigation calls into fragment
 * transactions or a switch to login. The component is built and injected first in onCreate and
 * released in onDestroy, with fragments reaching it through getComponent. Auth errors get a single
 * indefinite snackbar whose action forces a fresh sign-in.
 */
package com.bradara.staff.feature.home.mvp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.bradara.staff.Application
import com.bradara.staff.R
import com.bradara.staff.common.model.defaultTheme
import com.bradara.staff.feature.events.mvp.view.EventsFragment
import com.bradara.staff.feature.home.inject.DaggerHomeComponent
import com.bradara.staff.feature.home.inject.HomeComponent
import com.bradara.staff.feature.home.inject.HomeModule
import com.bradara.staff.feature.home.mvp.view.HomeView
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.feature.profile.mvp.view.ProfileFragment
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.standardtaggingplan.ProfileTaggingPlan
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan

import javax.inject.Inject

import net.openid.appauth.AuthStateManager

/**
 * The home screen: hosts the events list and, on top of it, the profile. Its fragments take their
 * graphs from [getComponent] and forward navigation and errors here.
 */
class HomeActivity : AppCompatActivity(), HomeView, ProfileTaggingPlan {

    @Inject
    lateinit var authStateManager: AuthStateManager

    @Inject
    lateinit var taggingPlan: StandardTaggingPlan

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Null before onCreate and after onDestroy.
     */
    private var homeComponent: HomeComponent? = null

    /**
     * Set in onCreate; both snackbars anchor on it.
     */
    private lateinit var rootView: View
    /**
     * The auth snackbar currently shown, or null; showAuthError checks it to keep to one at a
     * time.
     */
    private var authSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built before super.onCreate, because fragments restored there ask for
        // it in their own onCreate.
        val component = DaggerHomeComponent.builder()
                .appComponent((application as Application).appComponent)
                .homeModule(HomeModule(this))
                .build()
        // Injection also runs before super.onCreate, so the injected fields are ready for anything
        // that call triggers.
        component.inject(this)
        homeComponent = component

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        rootView = findViewById(R.id.home_root)

        // Restored fragments are already in place after a recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.home_fragment_container, EventsFragment.newInstance())
                    .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so fragments destroyed during that call can still reach
        // the component.
        homeComponent = null
    }

    /**
     * Throws once the activity is destroyed.
     */
    fun getComponent(): HomeComponent = homeComponent!!

    override fun goToProfile() {
        // The profile goes on the back stack, so back (or goToEvents) returns to the events list.
        supportFragmentManager.beginTransaction()
                .replace(R.id.home_fragment_container, ProfileFragment.newInstance(defaultTheme))
                .addToBackStack(null)
                .commit()
    }

    override fun goToEvents() {
        // With the profile on the back stack, popping returns to the events fragment below it;
        // with nothing stacked, a new events fragment replaces whatever is shown.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.home_fragment_container, EventsFragment.newInstance())
                    .commit()
        }
    }

    override fun goToLogin() {
        LoginActivity.startActivity(this)
        // finish removes home from the task, so back from the login screen does not return here.
        finish()
    }

    /**
     * Forgets the signed-in user, so the login screen asks for the sign-in page again.
     */
    override fun goToLogout() {
        sendLogout()
        authStateManager.clear()
        authStateManager.setForceAuth(true)
        goToLogin()
    }

    /**
     * Tags the logout under the LOGIN category with an empty label.
     */
    override fun sendLogout() =
            taggingPlan.sendEvent(StandardTaggingPlan.LOGIN, StandardTaggingPlan.Action.LOGOUT_CLICK, "")

    override fun showGlobalError(message: String) {
        // LENGTH_LONG hides itself after a while, unlike the indefinite auth snackbar.
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showAuthError(message: String) {
        // At most one auth snackbar is shown at a time; the field is cleared on dismissal and on
        // the action, so a later auth error can show a new one.
        if (authSnackbar == null) {
            // LENGTH_INDEFINITE keeps it on screen until the action is pressed or it is dismissed
            // another way.
            authSnackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).setAction(R.string.error_errorAuthorization_button) {
                // Forcing auth means the login page is shown even though a stored session exists.
                authStateManager.setForceAuth(true)
                authSnackbar = null
                goToLogin()
            }.apply {
                addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        // Runs on every dismissal, including after the action, so the field is
                        // always reset.
                        authSnackbar = null
                    }
                })
            }
            // The !! holds because the field was assigned just above on the same thread.
            authSnackbar!!.show()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
    }
}
