/*
 * Shows a vertical stack of event cards in which the card reaching the top slot expands, and
 * recolors the screen with the theme of whichever card snaps into that slot. The adapter is built
 * once in onCreate and outlives each view, while onCreateView inflates the layout and wires
 * listeners. A pre-draw listener waits until the list has a width, then onViewMeasured builds the
 * layout geometry, snap helper, scroll delegate and decoration, and only then attaches the
 * adapter. Presenter callbacks push events, the profile and loading, empty or error states. Theme
 * changes go through the theme setter into one tracked color animator whose property names match
 * the public color setters.
 */
package com.bradara.staff.feature.events.mvp.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.common.model.defaultTheme
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.feature.events.inject.DaggerEventsComponent
import com.bradara.staff.feature.events.inject.EventsComponent
import com.bradara.staff.feature.events.mvp.model.EventModel
import com.bradara.staff.feature.events.mvp.model.ProfileModel
import com.bradara.staff.feature.events.mvp.presenter.EventsPresenter
import com.bradara.staff.feature.home.inject.HomeComponent
import com.bradara.staff.feature.home.mvp.view.BaseHomeFragment
import com.bradara.staff.misc.AnimatorUtils
import com.bradara.staff.misc.safeLet
import com.bradara.staff.widget.stack.ExpandingSnapHelper
import com.bradara.staff.widget.views.FrictionedRecyclerView

class EventsFragment : BaseHomeFragment<EventsPresenter, EventsView>(), EventsView {

    /**
     * Current screen theme. Assigning it animates from the old colors only when primaryColor
     * differs, so a theme differing only in primaryColorLight is stored without animating. The
     * decoration color is updated on every assignment.
     */
    private var theme: Theme = defaultTheme
        set(value) {
            if (field.primaryColor != value.primaryColor) {
                animateThemeChange(field, value)
            }
            // Update RecyclerView Decoration color
            stackDecoration?.color = value.primaryColor
            // field still held the old theme during the animateThemeChange call above, which is
            // why the old and new values can both be passed.
            field = value
        }

    // App Ui elements
    private var viewHolder: ViewHolder? = null

    // RecyclerView and Adapter
    private var scrollDelegate: ExpandedStackedItemsScrollDelegate? = null
    /**
     * Created in onCreate rather than with the view, so loaded items survive onDestroyView and a
     * new onCreateView.
     */
    private lateinit var adapter: EventListAdapter
    /**
     * Built in onViewMeasured from the scroll delegate; null before the first measured pass.
     */
    private var stackDecoration: StackedItemsDecoration? = null

    // Dagger Component
    private var component: EventsComponent? = null

    // Theme animator.
    private var themeAnimator: Animator? = null

    // The fragment creation method should be used instead of the constructor
    companion object {
        fun newInstance() = EventsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // RecyclerView Adapter
        adapter = EventListAdapter(context!!)

        // Set the click listener for the item click events
        adapter.onItemClickListener = object : EventListAdapter.OnItemClickListener {
            override fun onClick(position: Int, view: View) {
                // The adapter can report NO_POSITION for a holder that is no longer bound; such
                // clicks are dropped.
                if (position != RecyclerView.NO_POSITION) handleItemClick(position, view)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Initialize the theme for this screen.
        animateThemeChange(defaultTheme, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val fragmentView = inflater.inflate(R.layout.fragment_events, container, false)

        viewHolder = ViewHolder(
            welcomeContainer = fragmentView.findViewById(R.id.welcome_container),
            welcomeView = fragmentView.findViewById(R.id.welcome),
            nameTextView = fragmentView.findViewById(R.id.name),
            swipeRefreshLayout = fragmentView.findViewById(R.id.swiperefresh),
            recyclerView = fragmentView.findViewById(R.id.recycler_view),
            accountView = fragmentView.findViewById(R.id.menu_account),
            errorTextView = fragmentView.findViewById(R.id.error)
        ).apply {
            // RecyclerView layout and ItemDecoration.
            recyclerView.apply {
                setFrictionRatio(3.0f)
                layoutManager = LinearLayoutManager(this@EventsFragment.context, RecyclerView.VERTICAL, false)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Each scroll step updates item expansion through the adapter and rescales
                        // the welcome header.
                        onScroll()
                    }
                })
                // Measurement-dependent setup must wait for a real width, so this listener holds
                // back drawing while the width is 0.
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        val viewWidth = recyclerView.width
                        if (viewWidth > 0) {
                            // Removing itself before calling onViewMeasured makes the setup run
                            // once per inflated view.
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            onViewMeasured(viewWidth)
                            return true
                        }
                        // Returning false skips this draw pass; the check repeats on the next one.
                        return false
                    }
                })
            }

            // presenter is dereferenced only when the click happens, not at registration time.
            accountView.setOnClickListener { _ -> presenter!!.onAccountClick() }

            swipeRefreshLayout.setOnRefreshListener { presenter!!.onRefresh() }
        }

        // Sets the welcome text directly to the current primary color without animation.
        fragmentView.findViewById<TextView>(R.id.welcome).setTextColor(theme.primaryColor)

        return fragmentView
    }

    /**
     * Builds every size-dependent piece in dependency order: geometry, then snap helper, padding,
     * scroll delegate, decoration, and finally the adapter. With viewWidth 1080 and a horizontal
     * space of 48, items are 1080 - 2*48 = 984 wide. Missing dimensions fall back to 0.
     */
    @SuppressLint("RestrictedApi")
    internal fun onViewMeasured(viewWidth: Int) {
        viewHolder?.also { viewHolder ->
            val horizontalSpace = context?.resources?.getDimensionPixelSize(
                    R.dimen.events_item_horizontal_space) ?: 0
            val itemCollapsedHeight = context?.resources?.getDimensionPixelSize(
                    R.dimen.events_item_collapsed_height) ?: 0
            val itemWidth = viewWidth - horizontalSpace * 2
            val expandStackInfo = ExpandedStackedItemsInformation(
                    context, itemWidth, itemCollapsedHeight)

            // Set the welcome container header height.
            viewHolder.welcomeContainer.layoutParams.height = expandStackInfo.itemExpandedHeight

            // Scroll helper to change theme based on scroll position.
            val expandingSnapHelper = ExpandingSnapHelper(
                    expandStackInfo.expandMaxTranslateY.toInt() - expandStackInfo.itemExpandDelta)
            expandingSnapHelper.listener = object : ExpandingSnapHelper.Listener {
                // Called when the snap helper settles on a view; that item's theme, if any,
                // becomes the screen theme.
                override fun onSnappingPosition(targetView: View?) {
                    targetView?.also {
                        val itemPosition = viewHolder.recyclerView.getChildAdapterPosition(targetView)
                        // Positions above NO_POSITION (0 or more) are real adapter positions.
                        if (itemPosition > RecyclerView.NO_POSITION) {
                            this@EventsFragment.adapter.items?.get(itemPosition)?.theme?.also {
                                this@EventsFragment.theme = it
                            }
                        }
                    }
                }
            }
            expandingSnapHelper.attachToRecyclerView(viewHolder.recyclerView)

            // RecyclerView padding to add space for collapsed items at the end.
            viewHolder.recyclerView.setPadding(0, expandStackInfo.itemExpandedHeight, 0,
                    viewHolder.recyclerView.height - expandStackInfo.itemExpandedHeight)

            // RecyclerView scroll delegate to change item expanding.
            scrollDelegate = ExpandedStackedItemsScrollDelegate(expandStackInfo)

            // Decoration divider to be draw behind each event expandable item, stacked.
            val decorationDividerDrawable = ResourcesCompat.getDrawable(context!!.resources,
                    R.drawable.bg_events_fragment_item_stack, null)
            // The decoration reads the scroll delegate, so the delegate must already exist here.
            stackDecoration = StackedItemsDecoration(expandStackInfo, scrollDelegate!!,
                    decorationDividerDrawable, 2)
            viewHolder.recyclerView.addItemDecoration(stackDecoration!!)

            // The delegate is handed to the adapter before the adapter is attached, so no item is
            // bound without it.
            adapter.scrollDelegate = scrollDelegate!!
            viewHolder.recyclerView.adapter = adapter

            // Update the error TextView position.
            (viewHolder.errorTextView.layoutParams as ViewGroup.MarginLayoutParams).also {
                // Pushes the error text below the header area. This adds to the inflated margin
                // once per view because onViewMeasured runs once per inflation.
                it.topMargin += expandStackInfo.itemExpandedHeight
            }

            // Check the initial state, once list has been draw.
            viewHolder.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Never removed, so the header state is recomputed after every layout pass,
                    // including the first draw and data changes.
                    this@EventsFragment.onScroll()
                }
            })
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached to drop its link to the destroyed
        // RecyclerView. With viewHolder null, later presenter callbacks leave the UI untouched.
        viewHolder?.recyclerView?.adapter = null
        viewHolder = null
        super.onDestroyView()
    }

    override fun createComponent(homeComponent: HomeComponent) {
        super.createComponent(homeComponent)

        // providePresenter dereferences component, so this must run before it, and
        // destroyComponent clears it again.
        component = DaggerEventsComponent.builder()
            .homeComponent(homeComponent)
            .build()
    }

    override fun destroyComponent() {
        component = null
        super.destroyComponent()
    }

    override fun providePresenter(): EventsPresenter = EventsPresenter(component!!)

    /**
     * Items are stored even if the view is gone; the refresh spinner is stopped only when a view
     * exists.
     */
    override fun updateEvents(events: List<EventModel>) {
        adapter.items = events
        viewHolder?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun updateProfile(profile: ProfileModel) {
        viewHolder?.nameTextView?.text = profile.name
    }

    override fun showLoading() {
        viewHolder?.apply {
            swipeRefreshLayout.isRefreshing = true
            errorTextView.visibility = View.GONE
        }
    }

    override fun showSuccess() {
        viewHolder?.apply {
            swipeRefreshLayout.isRefreshing = false
            errorTextView.visibility = View.GONE
        }
    }

    /**
     * Empty and error states are handled the same way: the spinner stops and the message is shown
     * in the error view.
     */
    override fun showEmpty(message: String) {
        viewHolder?.apply {
            swipeRefreshLayout.isRefreshing = false
            errorTextView.text = message
            errorTextView.visibility = View.VISIBLE
        }
    }

    override fun showError(message: String) {
        viewHolder?.apply {
            swipeRefreshLayout.isRefreshing = false
            errorTextView.text = message
            errorTextView.visibility = View.VISIBLE
        }
    }

    override fun goToEventDetails(eventId: Long, eventName: String, eventShortName: String?) {
        context?.also {
            // The current theme is passed along so the details screen opens in the same colors.
            EventDetailsActivity.startActivity(it, eventId, eventName, eventShortName, theme)
        }
    }

    /**
     * Cancels any running theme animation, then plays all color animators together for 500 ms. The
     * ofInt(0) animator only anchors the set so others can be attached with with(). Status and
     * navigation bars get only a target color, and the recents task description switches to it at
     * once.
     */
    private fun animateThemeChange(oldTheme: Theme, newTheme: Theme) {
        cancelAnimator()
        val animatorSet = AnimatorSet()
        animatorSet.play(ObjectAnimator.ofInt(0)).apply {
            // Animate views to the new theme color according to the resource.
            with(AnimatorUtils.ofArgb(this@EventsFragment, "buttonsColor", oldTheme
                .primaryColor, newTheme.primaryColor))
            with(AnimatorUtils.ofArgb(this@EventsFragment, "windowBackgroundColor", oldTheme
                .primaryColorLight, newTheme.primaryColorLight))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity?.also {
                    val targetColor = newTheme.primaryColorLight
                    with(AnimatorUtils.ofArgb(it.window, "statusBarColor", targetColor))
                    with(AnimatorUtils.ofArgb(it.window, "navigationBarColor", targetColor))
                    // Change the recents snapshot background too.
                    @Suppress("DEPRECATION")
                    it.setTaskDescription(ActivityManager.TaskDescription(null, null,
                        targetColor))
                }
            }
        }
        animatorSet.duration = 500
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Clears the tracked animator when it finishes; cancel also ends an Animator, so
                // this runs on cancellation too.
                themeAnimator = null
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        themeAnimator = animatorSet
        animatorSet.start()
    }

    /**
     * Leaves at most one theme animator running, so a newer theme change replaces an unfinished
     * one.
     */
    private fun cancelAnimator() {
        themeAnimator?.cancel()
        themeAnimator = null
    }

    // Call by the reflection API
    fun setButtonsColor(color: Int) {
        viewHolder?.apply {
            // Index 1 is the top compound drawable; a multiply color filter tints the account
            // icon.
            val accountIcon = accountView.compoundDrawables[1]
            accountIcon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }
    }

    // Call by the reflection API
    fun setWindowBackgroundColor(color: Int) {
        activity?.apply {
            // Reached through the "windowBackgroundColor" property name used in
            // animateThemeChange.
            window?.setBackgroundDrawable(ColorDrawable(color))
        }
    }

    /**
     * The header is updated only while adapter position 0 is the first child and sits below the
     * top edge; otherwise it keeps its last state. It is hidden once the first card's expanded top
     * passes above the welcome view. Otherwise it is scaled by top / paddingTop: top 300 with
     * padding 600 gives 0.5, and the resting top 600 gives 1.
     */
    private fun onScroll() {
        viewHolder?.run {
            // Call adapter on scroll.
            adapter.onScroll()

            // Retrieve the first item if visible.
            var firstVisibleChild: View? = recyclerView.getChildAt(0)
            if (firstVisibleChild != null && recyclerView.getChildLayoutPosition(firstVisibleChild) != 0) {
                firstVisibleChild = null
            }
            firstVisibleChild?.also { expandableFirstItem ->
                // Check the expanded visible area of the RecyclerView.
                val firstItemVisibleTop = expandableFirstItem.top
                // Nothing to update while the first item is not below the top edge.
                if (firstItemVisibleTop <= 0) {
                    // Returns from onScroll itself, because run and also are inline.
                    return
                }
                // Check if we should display the container or overlap with name TextView.
                if ((scrollDelegate?.getExpandVisibleTop(expandableFirstItem) ?: 0)
                    < welcomeView.top) {
                    welcomeContainer.visibility = View.GONE
                } else {
                    val progressChange = firstItemVisibleTop.toFloat() / recyclerView.paddingTop
                    welcomeContainer.apply {
                        scaleX = progressChange
                        scaleY = progressChange
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * A distance of 0 means the tapped card already sits in the expanded slot, so the presenter
     * opens it. Otherwise the list first scrolls it there, and a second tap opens it. The block
     * receives viewHolder and scrollDelegate as non-null values.
     */
    private fun handleItemClick(position: Int, view: View) {
        safeLet(viewHolder, scrollDelegate) { viewHolder, scrollDelegate ->
            val distanceToScrollToSnapExpanded = scrollDelegate.computeDistanceToExpand(view)
            if (distanceToScrollToSnapExpanded == 0) {
                presenter!!.onEventClick(position)
            } else {
                viewHolder.recyclerView.smoothScrollBy(0, distanceToScrollToSnapExpanded)
            }
        }
    }

    /**
     * Views from one inflation of fragment_events; the holder is dropped in onDestroyView so stale
     * views are not reused.
     */
    private data class ViewHolder(
        val welcomeContainer: View,
        val welcomeView: View,
        val nameTextView: TextView,
        val swipeRefreshLayout: SwipeRefreshLayout,
        val recyclerView: FrictionedRecyclerView,
        val accountView: TextView,
        val errorTextView: TextView
    )
}
