/*
 * Shows the details of one activity plan item inside a view switcher that moves between loading,
 * content and error states, on top of BaseEventDetailsFragment. onCreate reads the plan item and
 * its position from the fragment arguments. The presenter is then built from those values and from
 * the Dagger component made in createComponent. The presenter drives the screen through
 * showLoading, showSuccess, showError, showEmpty and displayActivityDetails. Button taps go back
 * to the presenter, and the view callbacks getDirections, addToCalendar and markItemAsDone open
 * external apps or update EventDetailsPreferences.
 */
package com.bradara.staff.feature.activitydetails.mvp.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bradara.staff.R
import com.bradara.staff.feature.activitydetails.inject.ActivityDetailsComponent
import com.bradara.staff.feature.activitydetails.inject.DaggerActivityDetailsComponent
import com.bradara.staff.feature.activitydetails.mvp.model.ActivityDetailModel
import com.bradara.staff.feature.activitydetails.mvp.presenter.ActivityDetailsPresenter
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsPreferences
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.misc.getColoredDrawable

class ActivityDetailsFragment :
    BaseEventDetailsFragment<ActivityDetailsPresenter, ActivityDetailsView>(), ActivityDetailsView {

    /**
     * Set by createComponent and cleared in onDestroy; providePresenter needs it to be non-null.
     */
    private var component: ActivityDetailsComponent? = null
    /**
     * Filled only from the arguments written by newInstance; it stays null if no item was passed.
     */
    private var activityItem: ActivityPlanItem? = null
    private var position = 0

    /**
     * Holds view references only between onCreateView and onDestroyView. Outside that window it is
     * null, so every show and display call silently does nothing.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Groups the looked-up views so that each findViewById runs once per inflated layout, not once
     * per update.
     */
    class ViewHolder(
        val venueNameIcon: ImageView,
        val venueName: TextView,
        val leaderField: TextView,
        val leaderValue: TextView,
        val activityName: TextView,
        val activityAddress: TextView,
        val activityPinPoint: ImageView,
        val activitySchedule: TextView,
        val directionsButton: TextView,
        val calendarButton: TextView,
        val removeEventButton: TextView,
        val switcher: ViewAnimator,
        val activityProgress: ProgressBar,
        val errorView: TextView,
        val involvedField: TextView,
        val involvedProjects: TextView
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * Arguments are read before super.onCreate so that the item and position are already set
         * if the base class asks for the presenter during its own onCreate.
         */
        activityItem = arguments?.getParcelable(PLAN_ITEM_ARG)
        /**
         * getInt already returns 0 for a missing key; the elvis operator covers a fragment that
         * has no arguments at all.
         */
        position = arguments?.getInt(POSITION_ITEM_ARG) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's return value is ignored; this layout's root is the view the fragment
        // actually uses.
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_activity_details, container, false)

        val viewHolder = ViewHolder(
            venueNameIcon = root.findViewById(R.id.venue_name_icon),
            venueName = root.findViewById(R.id.venue_name),
            leaderField = root.findViewById(R.id.leader_field),
            leaderValue = root.findViewById(R.id.leader_value),
            activityName = root.findViewById(R.id.activity_name),
            activityAddress = root.findViewById(R.id.activity_address),
            activityPinPoint = root.findViewById(R.id.activity_address_pinpoint),
            activitySchedule = root.findViewById(R.id.activity_schedule),
            directionsButton = root.findViewById(R.id.activity_directions_button),
            calendarButton = root.findViewById(R.id.activity_calendar_button),
            removeEventButton = root.findViewById(R.id.activity_remove_event_button),
            switcher = root.findViewById(R.id.activity_switcher),
            activityProgress = root.findViewById(R.id.activity_progress_bar),
            errorView = root.findViewById(R.id.activity_error),
            involvedField = root.findViewById(R.id.involved_field),
            involvedProjects = root.findViewById(R.id.involved_projects)
        )

        // Theme colours are applied once per inflation, before any data arrives.
        paintWithTheme(viewHolder)
        this.viewHolder = viewHolder
        return root
    }

    override fun onDestroyView() {
        // Clearing the holder stops the fragment keeping the destroyed view tree alive while the
        // fragment itself survives.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        component = DaggerActivityDetailsComponent.builder()
            .eventDetailsComponent(eventDetailsComponent)
            .build()
    }

    override fun providePresenter(): ActivityDetailsPresenter {
        // The !! throws if createComponent has not run yet, or if it is called after onDestroy.
        return ActivityDetailsPresenter(component!!, activityItem, position)
    }

    override fun showLoading() {
        viewHolder?.apply {
            // LOADING_CHILD, CONTENT_CHILD and ERROR_CHILD must match the order of the switcher's
            // children in fragment_activity_details.
            switcher.displayedChild = LOADING_CHILD
        }
    }

    override fun showSuccess() {
        viewHolder?.apply {
            switcher.displayedChild = CONTENT_CHILD
        }
    }

    override fun showError(message: String) {
        viewHolder?.apply {
            errorView.text = message
            switcher.displayedChild = ERROR_CHILD
        }
    }

    /**
     * The empty state reuses the error child, so it looks the same and differs only in its
     * message.
     */
    override fun showEmpty(message: String) {
        viewHolder?.apply {
            errorView.text = message
            switcher.displayedChild = ERROR_CHILD
        }
    }

    override fun displayActivityDetails(item: ActivityDetailModel, position: Int) {
        viewHolder?.apply {

            // The leader row is hidden only when both the leader and the project name are null or
            // empty.
            leaderField.isGone = item.leader.isNullOrEmpty() && item.projectName.isNullOrEmpty()
            leaderValue.isGone = item.leader.isNullOrEmpty() && item.projectName.isNullOrEmpty()

            // Example: projectName "Stage" and leader "Ana" give "Stage - Ana"; a leader alone
            // gives "Ana"; otherwise the project name is shown alone.
            leaderValue.text =
                if (!item.projectName.isNullOrEmpty() && !item.leader.isNullOrEmpty()) {
                    "${item.projectName} - ${item.leader}"
                } else if (!item.leader.isNullOrEmpty()) {
                    item.leader
                } else {
                    item.projectName
                }

            involvedField.isGone = item.involvedProjects.isNullOrEmpty()
            involvedProjects.isGone = item.involvedProjects.isNullOrEmpty()
            // For example, ["Sound", "Light"] becomes "Sound, Light"; a null list leaves the text
            // null and the row hidden.
            involvedProjects.text = item.involvedProjects?.joinToString(", ")

            // venueName is checked with isEmpty, not isNullOrEmpty, so it is treated as non-null
            // here.
            venueName.isGone = item.venueName.isEmpty()
            venueNameIcon.isGone = item.venueName.isEmpty()
            venueName.text = item.venueName
            activityName.text = item.title
            // Example: siteName "Hall B" and address "Main St 1" give "Hall B - Main St 1"; with
            // no site name, only the address is shown.
            activityAddress.text =
                if (!item.siteName.isNullOrEmpty()) {
                    "${item.siteName} - ${item.address}"
                } else {
                    item.address.toString()
                }
            activitySchedule.text = item.schedule
            // Listeners are replaced on every display call, so they always capture the latest
            // item.
            directionsButton.setOnClickListener { presenter.getDirections(item.address) }
            directionsButton.isVisible = item.canShowDirection

            calendarButton.setOnClickListener { presenter.addToCalendar(item) }

            // An item that is already retrieved gets the undone label, and an item that is not
            // gets the done label. Either way the tap goes to the presenter with the same item and
            // position.
            if (item.canBeRetrieved) {
                removeEventButton.text = if (item.isRetrieved) {
                    getString(R.string.activityDetail_undone_button)
                } else {
                    getString(R.string.activityDetail_done_button)
                }

                removeEventButton.setOnClickListener {
                    presenter.markItemAsDone(item, position)
                }
            } else {
                // When the remove button is hidden, the calendar button's right margin is set to
                // zero. Neither this margin nor the button's visibility is restored by the other
                // branch.
                val params = calendarButton.layoutParams as ConstraintLayout.LayoutParams
                params.rightMargin = 0
                calendarButton.layoutParams = params
                removeEventButton.isVisible = false
                removeEventButton.isEnabled = false
            }
        }
    }

    /**
     * Only activity types 20 and 30 change the stored preferences and refresh the parent; any
     * other type returns early. The parent must be an ActivityDetailsBottomSheetDialogFragment, or
     * the cast throws a ClassCastException.
     */
    override fun markItemAsDone(item: ActivityDetailModel, position: Int) {
        // One timestamp is taken per call and is stored only when a record is added.
        val now = System.currentTimeMillis()
        // 20 is an accreditation activity, 30 a uniform activity
        when (item.activityType) {
            20 -> {
                // If isRetrieved is true, the id is stored with the current time; if it is false,
                // the id's record is removed.
                if (item.isRetrieved) {
                    EventDetailsPreferences.addAccreditation(item.id, now)
                } else {
                    EventDetailsPreferences.removeAccreditation(item.id)
                }
            }
            30 -> {
                // Same rule as the accreditation branch, but applied to the uniform records.
                if (item.isRetrieved) {
                    EventDetailsPreferences.addUniform(item.id, now)
                } else {
                    EventDetailsPreferences.removeUniform(item.id)
                }
            }
            else -> return
        }
        (parentFragment as ActivityDetailsBottomSheetDialogFragment).refreshView(position)
    }

    override fun getDirections(direction: String) {
        try {
            // The geo URI with 0,0 and a q parameter asks a map app to search for the address text
            // rather than go to fixed coordinates.
            val navigationIntentUri = "geo:0,0?q=$direction".toUri()
            val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
            startActivity(mapIntent)
        } catch (e: Exception) {
            // Any exception, including a missing map app, ends in the same "no app" toast.
            Toast.makeText(context, getString(R.string.contactDetails_noApp_error), Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun addToCalendar(item: ActivityDetailModel) {
        // Opens the calendar app's insert screen prefilled with the title, start time, end time
        // and location. The user still has to confirm the event there.
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = Events.CONTENT_URI
            putExtra(Events.TITLE, item.title)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.startTime)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, item.endTime)
            putExtra(Events.EVENT_LOCATION, item.location)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here; any other failure to start the
            // activity propagates.
            Toast.makeText(context, getString(R.string.contactDetails_noApp_error), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Colours come from the base class's theme. MULTIPLY filters tint each background and the
     * progress drawable, so each view must have a background and the progress bar must have an
     * indeterminate drawable.
     */
    private fun paintWithTheme(viewHolder: ViewHolder) {
        viewHolder.venueName.setTextColor(theme.primaryColor)
        viewHolder.venueNameIcon.setImageDrawable(context?.getColoredDrawable(R.drawable.ic_venue_pin, theme.primaryColorLight))
        viewHolder.leaderField.setTextColor(theme.primaryColorFade1)
        viewHolder.involvedField.setTextColor(theme.primaryColorFade1)
        viewHolder.involvedProjects.setTextColor(theme.primaryColorLight)
        viewHolder.leaderValue.setTextColor(theme.primaryColorLight)
        viewHolder.activityName.setTextColor(theme.primaryColor)
        viewHolder.activityAddress.setTextColor(theme.primaryColorFade1)
        viewHolder.activityPinPoint.background.colorFilter =
            PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)
        viewHolder.activitySchedule.setTextColor(theme.primaryColorLight)
        viewHolder.activitySchedule.background.colorFilter =
            PorterDuffColorFilter(theme.primaryColorLightFade1, PorterDuff.Mode.MULTIPLY)
        viewHolder.directionsButton.background.colorFilter =
            PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)
        viewHolder.calendarButton.background.colorFilter =
            PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
        viewHolder.removeEventButton.background.colorFilter =
            PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
        viewHolder.calendarButton.setTextColor(theme.primaryColorFade1)
        viewHolder.removeEventButton.setTextColor(theme.primaryColorFade1)
        viewHolder.activityProgress.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
        viewHolder.errorView.setTextColor(theme.primaryColor)
    }

    companion object {
        /**
         * Indices into the ViewAnimator's children, in the order the switcher holds them.
         */
        private const val LOADING_CHILD = 0
        private const val CONTENT_CHILD = 1
        private const val ERROR_CHILD = 2

        private const val PLAN_ITEM_ARG = "PLAN_ITEM_ARG"
        private const val POSITION_ITEM_ARG = "POSITION_ITEM_ARG"
        /**
         * Packs the item, which may be null, and its position into arguments so that onCreate can
         * read them back after the fragment is recreated.
         */
        fun newInstance(item: ActivityPlanItem?, position: Int): ActivityDetailsFragment {
            val fragment = ActivityDetailsFragment()
            val args = Bundle()
            args.putParcelable(PLAN_ITEM_ARG, item)
            args.putInt(POSITION_ITEM_ARG, position)
            fragment.arguments = args
            return fragment
        }
    }
}
