/*
 * Fragment for the profile screen. It reads a Theme from its arguments, inflates the layout, and
 * tints texts and icons with the theme colours. Clicks go to ProfilePresenter, which answers
 * through the ProfileView methods. The Dagger component is built in createComponent and must exist
 * before providePresenter runs. Views live in a ViewHolder that is cleared in onDestroyView, and
 * the display methods write through null-safe calls.
 */
package com.bradara.staff.feature.profile.mvp.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.common.model.defaultTheme
import com.bradara.staff.feature.home.inject.HomeComponent
import com.bradara.staff.feature.home.mvp.view.BaseHomeFragment
import com.bradara.staff.feature.home.mvp.view.HomeView
import com.bradara.staff.feature.profile.inject.DaggerProfileComponent
import com.bradara.staff.feature.profile.inject.ProfileComponent
import com.bradara.staff.feature.profile.mvp.model.ProfileModel
import com.bradara.staff.feature.profile.mvp.presenter.ProfilePresenter
import com.bradara.staff.feature.termsconditions.mvp.TermsAndConditionsDialogFragment

class ProfileFragment : BaseHomeFragment<ProfilePresenter, ProfileView>(), ProfileView, TermsAndConditionsDialogFragment.OnUserPrivacySettingsSentListener {

    /**
     * Set in onCreate, which runs before onCreateView reads it.
     */
    private lateinit var theme: Theme
    /**
     * Non-null only between createComponent and destroyComponent.
     */
    private var component: ProfileComponent? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Presenter updates that arrive outside
     * that span are dropped by the null-safe writes.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to defaultTheme when the fragment was created without a theme argument.
        theme = arguments?.getParcelable(THEME_EXTRA) ?: defaultTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Holder pattern
        val holder = ViewHolder(view.findViewById(R.id.name),
                                view.findViewById(R.id.version),
                                view.findViewById(R.id.tac_show_button),
                                view.findViewById(R.id.tac_title),
                                view.findViewById(R.id.tac_icon))
        holder.nameTextView.setTextColor(theme.primaryColor)
        holder.versionTextView.setTextColor(theme.primaryColorFade1)
        holder.tacTitle.setTextColor(theme.primaryColor)
        // MULTIPLY keeps dark pixels dark and turns white ones into the primary colour.
        holder.tacIcon.background.setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))
        holder.tacButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The fragment passes itself as the listener, so the dialog's result comes back
                // through onUserPrivacySettingsSent. The dialog is shown in the child fragment
                // manager.
                TermsAndConditionsDialogFragment.newInstance(this@ProfileFragment, filterSections = true, alwaysShowAcceptButton = true)
                        .show(childFragmentManager, "javaClass")
            }
        })
        viewHolder = holder
        // Tool bar
        val toolbar: TextView = view.findViewById(com.bradara.go.R.id.title)
        toolbar.setTextColor(theme.primaryColor)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        subtitle.setTextColor(theme.primaryColorFade1)
        // Texts
        val name: TextView = view.findViewById(R.id.name_title)
        name.setTextColor(theme.primaryColorFade1)
        // Logout
        val logout: Button = view.findViewById(R.id.logout)
        logout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.onLogoutClick()
            }
        })
        // Events
        val events: TextView = view.findViewById(R.id.menu_events)
        events.setTextColor(theme.primaryColor)
        // Index 1 is the top compound drawable. The layout must set one, because the entry is null
        // otherwise.
        events.compoundDrawables[1].setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))
        events.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.onEventsClick()
            }
        })

        return view
    }

    override fun onDestroyView() {
        // Clearing the holder releases its references to views that are about to be destroyed.
        viewHolder = null
        super.onDestroyView()
    }

    /**
     * Callback from the terms dialog. Logout runs only when the dialog reports true.
     */
    override fun onUserPrivacySettingsSent(shouldLogout: Boolean) {
        if (shouldLogout) {
            performLogout()
        }
    }

    /**
     * Builds ProfileComponent on top of the home component and injects this fragment. It keeps the
     * component so providePresenter can hand it to the presenter.
     */
    override fun createComponent(homeComponent: HomeComponent) {
        super.createComponent(homeComponent)

        val comp = DaggerProfileComponent.builder()
                .homeComponent(homeComponent)
                .build()
        comp.inject(this)
        this.component = comp
    }

    override fun destroyComponent() {
        component = null
        super.destroyComponent()
    }

    override fun providePresenter(): ProfilePresenter {
        // Requires createComponent to have run first, or the !! throws a NullPointerException.
        return ProfilePresenter(component!!)
    }

    override fun displayProfile(model: ProfileModel) {
        // A null name clears the text.
        viewHolder?.nameTextView?.text = model.name
    }

    override fun displayAppVersion(version: String) {
        viewHolder?.versionTextView?.text = version
    }

    override fun performLogout() {
        // activity is copied into a local so the smart cast to HomeView holds. If the host is not
        // a HomeView, nothing happens.
        val currentActivity = activity
        if (currentActivity is HomeView) {
            currentActivity.goToLogout()
        }
    }

    /**
     * The loading, success, empty and error states show nothing on this screen.
     */
    override fun showLoading() {
    }

    override fun showSuccess() {
    }

    override fun showEmpty(message: String) {
    }

    override fun showError(message: String) {
    }

    /**
     * Keeps the views found in onCreateView so that later updates need no lookups.
     */
    private class ViewHolder(
            val nameTextView: TextView,
            val versionTextView: TextView,
            val tacButton: LinearLayout,
            val tacTitle: TextView,
            val tacIcon: ImageView)

    companion object {

        private const val THEME_EXTRA = "theme_extra"

        /**
         * The theme goes into the arguments, which the framework restores when it recreates the
         * fragment, and onCreate reads it back from there.
         */
        fun newInstance(theme: Theme): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putParcelable(THEME_EXTRA, theme)
            fragment.arguments = args
            return fragment
        }
    }
}
