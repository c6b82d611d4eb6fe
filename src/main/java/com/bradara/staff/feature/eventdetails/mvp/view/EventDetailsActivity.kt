/*
 * Shows one event as a tabbed screen whose tab list, title, loading state, errors and login flow
 * are driven by EventDetailsPresenter through the EventDetailsView methods. Launch extras are read
 * into fields in onCreate, and providePresenter then passes them to a Dagger component that
 * injects this activity and builds the presenter. When the presenter calls updateHeaders, the
 * activity builds a pager adapter and custom tab views from the EventDetailsTab list, so page
 * positions follow that list's order. Venue and interest changes from elsewhere reach loaded
 * ActivityPlanFragment pages through this activity. Authentication errors show at most one
 * persistent snackbar whose button starts LoginActivity, and the login result goes back to the
 * presenter.
 */
package com.bradara.staff.feature.eventdetails.mvp.view

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter
import com.bradara.staff.R
import com.bradara.staff.common.activity.BaseActivity
import com.bradara.staff.common.model.Theme
import com.bradara.staff.common.model.defaultTheme
import com.bradara.staff.feature.accommodationtimeline.mvp.view.AccommodationTimelineFragment
import com.bradara.staff.feature.activityplan.mvp.view.ActivityPlanFragment
import com.bradara.staff.feature.eventdetails.inject.DaggerEventDetailsComponent
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.inject.EventDetailsModule
import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsPresenter
import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsResourceManager
import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsTab
import com.bradara.staff.feature.home.mvp.HomeActivity
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.feature.services.parent.mvp.view.ServiceBottomSheetDialogFragment
import com.bradara.staff.feature.transport.mvp.views.TransportFragment
import com.bradara.staff.misc.visible

import javax.inject.Inject

import net.openid.appauth.AuthStateManager

/**
 * Hosts the event pager and relays venue and interest selection changes to the activity plan
 * pages.
 */
class EventDetailsActivity : BaseActivity<EventDetailsPresenter, EventDetailsView>(), EventDetailsView, OnVenueSelectionChangedListener, OnInterestsSelectionChangedListener {

    companion object {
        /**
         * Intent extra keys, shared by startActivity below and the reads in onCreate.
         */
        const val EVENT_ID_EXTRA = "eventIdExtra"
        const val EVENT_NAME_EXTRA = "eventNameExtra"
        const val EVENT_SHORT_NAME_EXTRA = "eventShortNameExtra"
        const val EVENT_THEME = "eventTheme"
        private const val LOGIN_REQUEST_CODE = 2424

        /**
         * Launches this screen for one event; eventShortName may be null and is stored as a null
         * extra.
         */
        fun startActivity(context: Context, eventId: Long, eventName: String, eventShortName: String?, theme: Theme) {
            context.startActivity(Intent(context, EventDetailsActivity::class.java).apply {
                putExtra(EVENT_ID_EXTRA, eventId)
                putExtra(EVENT_NAME_EXTRA, eventName)
                putExtra(EVENT_SHORT_NAME_EXTRA, eventShortName)
                putExtra(EVENT_THEME, theme)
            })
        }
    }

    private var eventId = -1L
    private var eventName: String = ""
    private var eventShortName: String? = null
    private var theme: Theme = defaultTheme
    /**
     * Readable from outside but set only here; it is non-null from providePresenter until
     * onDestroy.
     */
    var eventDetailsComponent: EventDetailsComponent? = null
        private set

    private lateinit var view: CoordinatorLayout
    private lateinit var toolbar: Toolbar
    private lateinit var eventDetailsPagerTab: SmartTabLayout
    private lateinit var eventDetailsPager: ViewPager
    private lateinit var eventDetailsAdapter: FragmentStatePagerItemAdapter
    private lateinit var switcher: ViewSwitcher
    private lateinit var connectionMessage: TextView
    private var authSnackbar: Snackbar? = null
    private lateinit var fab: FloatingActionButton
    private lateinit var customFadingEdgeLeft: View
    private lateinit var customFadingEdgeRight: View

    @Inject
    lateinit var authStateManager: AuthStateManager

    @Inject
    lateinit var resourceManager: EventDetailsResourceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing intent, missing extras or a missing key all give -1L, so an intent without the
        // id yields eventId -1.
        eventId = intent?.extras?.getLong(EVENT_ID_EXTRA, -1L) ?: -1L
        eventName = intent?.extras?.getString(EVENT_NAME_EXTRA, "") ?: ""
        // The keys are read before super.onCreate, so the fields are already set if the base class
        // builds the presenter there; providePresenter passes them to EventDetailsModule.
        eventShortName = intent?.extras?.getString(EVENT_SHORT_NAME_EXTRA, null)

        // Falls back to defaultTheme when no Theme parcelable was passed.
        theme = intent?.extras?.getParcelable(EVENT_THEME) ?: defaultTheme

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_details)

        presenter.onEventDetailsDataInitialized(eventName)
        updateTheme(theme)

        view = findViewById<CoordinatorLayout>(R.id.event_details_activity_container).apply {
            // MULTIPLY blends the existing background with the event's primary colour instead of
            // replacing it.
            background.setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))
        }
        toolbar = findViewById<Toolbar>(R.id.event_details_toolbar).apply {
            navigationIcon = ContextCompat.getDrawable(this@EventDetailsActivity, R.drawable.ic_arrow_back_white)
            setSupportActionBar(this)
            // The built-in title is hidden because updateEventTitle writes into a TextView inside
            // the toolbar layout.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setNavigationOnClickListener {
                finish()
            }
        }
        eventDetailsPagerTab = findViewById(R.id.event_details_pager_tab)
        eventDetailsPager = findViewById(R.id.event_details_pager)
        switcher = findViewById(R.id.switcher)
        connectionMessage = findViewById(R.id.connection_message)

        fab = findViewById<FloatingActionButton>(R.id.fab).apply {
            setBackgroundColor(theme.primaryColorLight)
            setOnClickListener { presenter.onServicesMenuClick() }
            // The services button stays hidden until showSuccess reveals it with the content.
            hide()
        }

        customFadingEdgeLeft = findViewById(R.id.custom_header_fading_edge_left)
        customFadingEdgeRight = findViewById(R.id.custom_header_fading_edge_right)

        presenter.checkFirstDisplay(eventId)
    }

    override fun onDestroy() {
        // After destroy, the public getter returns null rather than a component bound to this
        // finished activity.
        eventDetailsComponent = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // If there is no data or no flag, the user is treated as changed (true).
            val userChanged = data?.getBooleanExtra("ARG_USER_CHANGED", true) ?: true
            presenter.onLoginSuccess(userChanged)
        }
    }

    /**
     * Builds the component with the extras read in onCreate and the three module ids from
     * resources. It injects this activity, which fills authStateManager and resourceManager, then
     * stores the component. The presenter is created from the component only after that.
     */
    override fun providePresenter() = DaggerEventDetailsComponent.builder()
            .eventDetailsModule(
                    EventDetailsModule(
                            this,
                            eventId,
                            eventName,
                            eventShortName,
                            theme,
                            resources.getInteger(R.integer.uefa_location_module_id),
                            resources.getInteger(R.integer.accreditation_location_module_id),
                            resources.getInteger(R.integer.uniform_location_module_id)
                    )
    ).appComponent(appComponent).build()
            .apply {
                inject(this@EventDetailsActivity)
                eventDetailsComponent = this
            }.run {
                EventDetailsPresenter(this)
            }

    override fun updateHeaders(models: List<EventDetailsTab>) {
        // The fading edges at both ends of the tab strip get the same primary-colour tint as the
        // container.
        customFadingEdgeLeft.background.setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))
        customFadingEdgeRight.background.setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))

        // The custom tab view provider is installed before setViewPager, which builds the tab
        // views from the adapter.
        setupCustomIcons(models)
        eventDetailsAdapter = createPagerAdapter(models)
        eventDetailsPager.adapter = eventDetailsAdapter
        eventDetailsPagerTab.setViewPager(eventDetailsPager)
    }

    override fun updateEventTitle(title: String) {
        toolbar.run {
            findViewById<TextView>(R.id.event_details_title).text = title
        }
    }

    override fun showLoading() {
        // Child 0 is the loading view and child 1 the content; showSuccess switches to 1.
        switcher.displayedChild = 0
    }

    override fun showSuccess() {
        fab.show()
        switcher.displayedChild = 1
    }

    override fun goToServicesPanel(displayVenues: Boolean) {
        ServiceBottomSheetDialogFragment.newInstance(eventId, displayVenues).show(supportFragmentManager, null)
    }

    override fun onVenueSelectionChanged() {
        // The adapter exists only after updateHeaders has run, so earlier notifications are
        // ignored.
        if (this::eventDetailsAdapter.isInitialized) {
            for (i in 0 until eventDetailsAdapter.count) {
                // getPage returns null for pages that have not been created, so only live
                // ActivityPlanFragment pages are told about the change.
                eventDetailsAdapter.getPage(i).takeIf {
                    eventDetailsAdapter.getPage(i) != null && it is ActivityPlanFragment
                }?.let {
                    (it as ActivityPlanFragment).onVenuesSelectionChanged()
                }
            }
        }
    }

    /**
     * Same walk as onVenueSelectionChanged, forwarding interest changes to ActivityPlanFragment
     * pages.
     */
    override fun onInterestChanged() {
        (0 until eventDetailsAdapter.count).forEach { i ->
            eventDetailsAdapter.getPage(i).takeIf {
                eventDetailsAdapter.getPage(i) != null && it is ActivityPlanFragment
            }?.let {
                (it as ActivityPlanFragment).onInterestChanged()
            }
        }
    }

    override fun goToLogin() {
        // The result comes back in onActivityResult under LOGIN_REQUEST_CODE.
        startActivityForResult(Intent(this, LoginActivity::class.java), LOGIN_REQUEST_CODE)
    }

    override fun goToEventList() {
        HomeActivity.startActivity(this)
    }

    override fun goToTransport() {
        // Page indices follow the order of the tab list given to updateHeaders.
        eventDetailsPager.currentItem = 0
    }

    override fun goToActivityPlan() {
        // Index 2 is the third entry of the tab list given to updateHeaders.
        eventDetailsPager.currentItem = 2
    }

    override fun showConnectionError() {
        connectionMessage.visible()
    }

    override fun showGlobalError(message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showAuthError(message: String) {
        // Only one auth snackbar exists at a time. While it is shown, later calls are ignored, and
        // their message is not displayed.
        if (authSnackbar == null) {
            authSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction(R.string.error_errorAuthorization_button) {
                // Forces a fresh authorization before the presenter starts login, then clears the
                // reference so a later error can show a new snackbar.
                authStateManager.setForceAuth(true)
                presenter.onLoginButtonClick()
                authSnackbar = null
            }.apply {
                // Clears the reference on any dismissal, such as a swipe or a replacing snackbar,
                // so the next showAuthError creates a new one.
                addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        authSnackbar = null
                    }
                })
            }
            authSnackbar!!.show()
        }
    }

    private fun updateTheme(theme: Theme) {
        // Status bar, navigation bar and task colours are set only on API 21 and above; older
        // versions keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val color = theme.primaryColor

            window.statusBarColor = color
            window.navigationBarColor = color
            // Null label and icon keep the defaults; only the colour of the recents entry changes.
            setTaskDescription(ActivityManager.TaskDescription(null, null, color))
        }
    }

    private fun setupCustomIcons(tabs: List<EventDetailsTab>) {
        // Called once per tab position; position indexes the same tabs list the adapter was built
        // from, so both must come from one list.
        eventDetailsPagerTab.setCustomTabView { parent, position, _ ->
            (LayoutInflater.from(this)
                    .inflate(R.layout.event_details_tab_icon, parent, false) as TextView)
                    .apply {
                        text = getTitle(tabs[position])
                        // The selected state is added first because a StateListDrawable uses the
                        // first matching entry; the empty state set matches every state and would
                        // hide the selected look if it came first.
                        val drawable = StateListDrawable()
                        val selected = ContextCompat.getDrawable(this@EventDetailsActivity, R.drawable.rounded_tab_header_selected)
                        val unselected = ContextCompat.getDrawable(this@EventDetailsActivity, R.drawable.rounded_tab_header)

                        // Only the selected background is tinted with the light primary colour;
                        // the unselected one keeps its own colour.
                        selected?.setColorFilter(PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY))
                        drawable.addState(intArrayOf(android.R.attr.state_selected), selected)
                        drawable.addState(intArrayOf(), unselected)
                        background = drawable
                    }
        }
    }

    /**
     * Each tab becomes a pager item holding a title, a fragment class and that fragment's argument
     * bundle. The state adapter lets the fragment manager recreate pages from these.
     */
    private fun createPagerAdapter(tabs: List<EventDetailsTab>): FragmentStatePagerItemAdapter {
        return FragmentStatePagerItemAdapter(
                supportFragmentManager,
                FragmentPagerItems.with(this).apply {
                    tabs.forEach { add(FragmentPagerItem.of(getTitle(it), getFragmentClass(it), makeBundle(it))) }
                }.create()
        )
    }

    /**
     * These three when expressions cover every EventDetailsTab value, so a new tab value needs a
     * branch in each of them.
     */
    private fun getTitle(tab: EventDetailsTab) = when (tab) {
        EventDetailsTab.TRANSPORT -> resourceManager.transportHeaderTitle
        EventDetailsTab.ACCOMMODATION -> resourceManager.accommodationsHeaderTitle
        EventDetailsTab.ACTIVITY -> resourceManager.activityPlanHeaderTitle
    }

    private fun getFragmentClass(tab: EventDetailsTab): Class<out Fragment> = when (tab) {
        EventDetailsTab.TRANSPORT -> TransportFragment::class.java
        EventDetailsTab.ACCOMMODATION -> AccommodationTimelineFragment::class.java
        EventDetailsTab.ACTIVITY -> ActivityPlanFragment::class.java
    }

    private fun makeBundle(tab: EventDetailsTab) = when (tab) {
        EventDetailsTab.TRANSPORT -> TransportFragment.makeBundle()
        EventDetailsTab.ACCOMMODATION -> AccommodationTimelineFragment.makeBundle()
        EventDetailsTab.ACTIVITY -> ActivityPlanFragment.makeBundle()
    }
}
