/*
 * Login screen: the button goes to LoginPresenter, which calls goToLogin to start the auth flow
 * held in loginLifecycle. The outcome comes back through onSuccess or onFailure, and both return
 * to the presenter. The presenter may then show the terms dialog, and accepting the terms calls
 * the presenter again. The presenter finally calls goToHome, which either hands a result back to
 * the caller or opens HomeActivity. A per-screen LoginComponent injects both the presenter and
 * loginLifecycle during onCreate.
 */
package com.bradara.staff.feature.login.mvp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.bradara.staff.R
import com.bradara.staff.common.activity.BaseActivity
import com.bradara.staff.common.model.Theme
import com.bradara.staff.common.model.defaultTheme
import com.bradara.staff.feature.home.mvp.HomeActivity
import com.bradara.staff.feature.login.inject.DaggerLoginComponent
import com.bradara.staff.feature.login.inject.LoginComponent
import com.bradara.staff.feature.login.inject.LoginModule
import com.bradara.staff.feature.termsconditions.data.model.UserPrivacySettings
import com.bradara.staff.feature.termsconditions.mvp.TermsAndConditionsDialogFragment
import com.bradara.staff.widget.setTheme

import net.openid.appauth.AppAuthLifecycle

class LoginActivity : BaseActivity<LoginPresenter, LoginView>(),
        LoginView,
        AppAuthLifecycle.Listener,
        AppAuthLifecycle.Callbacks,
        TermsAndConditionsDialogFragment.OnUserPrivacySettingsSentListener {
    private var activityComponent: LoginComponent? = null
    private var loginHint: String? = null

    private lateinit var titleTextView: TextView
    private lateinit var errorTextView: TextView
    private val theme: Theme = defaultTheme

    /**
     * This is created with the activity itself as host, listener and callbacks. Its injected
     * fields are filled only later, in onCreate.
     */
    private val loginLifecycle = AppAuthLifecycle(this, this, this)

    override fun getSuccessClass(): Class<out Activity> = LoginActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injection below uses appComponent and presenter, so it comes after super.onCreate.
        super.onCreate(savedInstanceState)

        val component = DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(LoginModule(this))
                .build()
        component.inject(presenter)
        component.inject(loginLifecycle)


        activityComponent = component
        // Registering it as an observer lets loginLifecycle follow this activity's lifecycle
        // events.
        lifecycle.addObserver(loginLifecycle)

        // The background comes from the fixed default theme and is set before the layout is
        // inflated.
        window.setBackgroundDrawable(ColorDrawable(theme.primaryColor))
        setContentView(R.layout.activity_login)
        titleTextView = findViewById(com.bradara.go.R.id.title)
        errorTextView = findViewById(R.id.error)
        findViewById<Button>(R.id.button).run {
            setTheme(theme)
            setOnClickListener { presenter.onLoginClick() }
        }
    }

    override fun onDestroy() {
        activityComponent = null
        super.onDestroy()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on unfiltered, because requestCode is not checked here.
        loginLifecycle.onActivityResult(requestCode, resultCode, data)
    }

    override fun providePresenter(): LoginPresenter = LoginPresenter()

    override fun goToLogin() {
        // The auth outcome reaches the presenter through onSuccess or onFailure below.
        loginLifecycle.startAuth()
    }

    override fun goToHome(userChanged: Boolean) {
        // A caller that used startActivityForResult receives the extra, for example
        // ARG_USER_CHANGED=true when a different email signed in. A plain start instead opens
        // HomeActivity.
        if (callingActivity != null) {
            // started for a result: hand it back to the caller
            val intent = Intent()
            intent.putExtra(ARG_USER_CHANGED, userChanged)
            setResult(Activity.RESULT_OK, intent)
        } else {
            HomeActivity.startActivity(this)
        }
        // This screen closes on both paths, so back navigation does not come back to login.
        finish()
    }

    override fun setTitle(title: String) {
        titleTextView.text = title
    }

    override fun showError(error: String?) {
        errorTextView.text = error
    }

    override fun showTermsAndConditions(userPrivacySettings: UserPrivacySettings) {
        val fragment = TermsAndConditionsDialogFragment.newInstance(
                this,
                false,
                userPrivacySettings
        )
        fragment.show(supportFragmentManager, "javaClass")
    }

    /**
     * Accepting the terms resumes the presenter, which reloads the user and then calls goToHome.
     */
    override fun onUserPrivacySettingsSent(shouldLogout: Boolean) {
        presenter.onTermsAndConditionsAccepted()
    }

    override fun getLoginHint(): String? {
        return loginHint
    }

    /**
     * AppAuthLifecycle success callback; the presenter then fetches the privacy settings.
     */
    override fun onSuccess() {
        presenter.onLoginSuccess()
    }

    /**
     * The failure message goes straight to the error text through the presenter.
     */
    override fun onFailure(message: String?) {
        presenter.onLoginFailure(message)
    }

    override fun displayMessage(message: String) {}

    companion object {

        /**
         * Extra key for the Boolean that goToHome sets for callers that started this screen for a
         * result.
         */
        const val ARG_USER_CHANGED = "ARG_USER_CHANGED"
        /**
         * This is a plain start with no result expected, so goToHome will open HomeActivity.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

}
