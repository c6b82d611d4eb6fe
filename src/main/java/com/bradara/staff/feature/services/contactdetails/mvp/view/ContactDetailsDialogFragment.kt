/*
 * Shows one contact's details in a themed dialog and opens a dialer, messaging, email or Teams
 * link for that contact. newInstance stores the contact and theme in the arguments, and onCreate
 * reads them back and hands the contact to the presenter through onDataInitialized. onCreateView
 * inflates the layout, caches its views in a ViewHolder and tints the text with the theme.
 * displayDetails fills that holder and hides each section whose value is null or empty. Buttons
 * report clicks to the presenter, and the goTo overrides start the matching external activity.
 */
package com.bradara.staff.feature.services.contactdetails.mvp.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradara.staff.R
import com.bradara.staff.common.activity.BaseDialogFragment
import com.bradara.staff.common.model.Theme
import com.bradara.staff.common.model.defaultTheme
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.feature.services.contactdetails.mvp.model.ContactDetailsModel
import com.bradara.staff.feature.services.contactdetails.mvp.presenter.ContactDetailsPresenter
import com.bradara.staff.feature.services.contacts.data.model.ContactItem
import com.bradara.staff.feature.services.contacts.inject.ContactsComponent
import com.bradara.staff.feature.services.contacts.inject.DaggerContactsComponent

class ContactDetailsDialogFragment :
    BaseDialogFragment<ContactDetailsPresenter, ContactDetailsView>(), ContactDetailsView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the dialog
     * has a view.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Built in providePresenter from the host activity's component and handed to the presenter.
     */
    private var component: ContactsComponent? = null

    /**
     * Caches the layout's views so displayDetails can refill them without calling findViewById
     * again. The button fields are typed as plain View because they only need visibility and click
     * listeners.
     */
    private data class ViewHolder(
        val avatarImageView: ImageView,
        val jobTextView: TextView,
        val nameTextView: TextView,
        val teamsButton: View,
        val phoneNumberButton: View,
        val messageButton: View,
        val emailButton: View,
        val phoneNumberContainer: View,
        val phoneTextView: TextView,
        val emailContainer: View,
        val emailTextView: TextView,
        val radioChannelsContainer: View,
        val radioChannelsTextView: TextView,
        val venuesTextView: TextView
    )

    /**
     * Assigned in onCreate and read in onCreateView, which runs later. Reading it before onCreate
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var theme: Theme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ContactDetailsDialog)

        // Falls back to defaultTheme when there are no arguments or no stored theme.
        theme = arguments?.getParcelable(ARG_THEME) ?: defaultTheme

        val contactItem = arguments?.getParcelable<ContactItem>(ARG_CONTACT)

        // If no contact was stored, onDataInitialized is not called.
        contactItem?.let { presenter.onDataInitialized(contactItem) }
    }

    /**
     * The parent component comes from EventDetailsActivity. Under any other host activity the as?
     * cast gives null, and that null is what the builder receives.
     */
    override fun providePresenter(): ContactDetailsPresenter {
        component = DaggerContactsComponent
            .builder()
            .eventDetailsComponent((activity as? EventDetailsActivity)?.eventDetailsComponent)
            .build()

        // The !! cannot fail here, because component was assigned just above.
        return ContactDetailsPresenter(component!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment's host attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_contact_details, container, false)

        viewHolder = ViewHolder(
            avatarImageView = view.findViewById(R.id.avatar),
            jobTextView = view.findViewById(R.id.job_name),
            nameTextView = view.findViewById(R.id.name),
            teamsButton = view.findViewById(R.id.teams_button),
            phoneNumberButton = view.findViewById(R.id.phone_number_button),
            messageButton = view.findViewById(R.id.message_button),
            emailButton = view.findViewById(R.id.email_button),
            phoneNumberContainer = view.findViewById(R.id.phone_number_container),
            phoneTextView = view.findViewById(R.id.phone_number),
            emailContainer = view.findViewById(R.id.email_container),
            emailTextView = view.findViewById(R.id.email),
            radioChannelsContainer = view.findViewById(R.id.radio_channels_container),
            radioChannelsTextView = view.findViewById(R.id.radio_channels),
            venuesTextView = view.findViewById(R.id.venues)
        ).apply {
            // The name uses primaryColor, the values use primaryColorLight, and the job title uses
            // primaryColorFade1.
            nameTextView.setTextColor(theme.primaryColor)
            phoneTextView.setTextColor(theme.primaryColorLight)
            emailTextView.setTextColor(theme.primaryColorLight)
            radioChannelsTextView.setTextColor(theme.primaryColorLight)
            venuesTextView.setTextColor(theme.primaryColorLight)
            jobTextView.setTextColor(theme.primaryColorFade1)
        }

        // The section titles are not kept in ViewHolder, so they are tinted only here, with the
        // same faded colour as the job title.
        view.findViewById<TextView>(R.id.phone_number_title).setTextColor(theme.primaryColorFade1)
        view.findViewById<TextView>(R.id.email_title).setTextColor(theme.primaryColorFade1)
        view.findViewById<TextView>(R.id.radio_channels_title).setTextColor(theme.primaryColorFade1)
        view.findViewById<TextView>(R.id.venues_title).setTextColor(theme.primaryColorFade1)

        return view
    }

    override fun onDestroyView() {
        // The holder is cleared before super, so later displayDetails calls stop at its null check
        // instead of writing to detached views.
        viewHolder = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CONTACT = "ARG_CONTACT"
        private const val ARG_THEME = "ARG_THEME"

        /**
         * Both values go into the arguments Bundle as Parcelables, so they survive fragment
         * recreation and onCreate can read them again.
         */
        fun newInstance(contactItem: ContactItem, theme: Theme): ContactDetailsDialogFragment =
            ContactDetailsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CONTACT, contactItem)
                    putParcelable(ARG_THEME, theme)
                }
            }
    }

    override fun displayDetails(model: ContactDetailsModel) {
        // Returns without doing anything if the view is not created yet or the fragment has no
        // context.
        val viewHolder = viewHolder ?: return
        val context = this.context ?: return

        with(viewHolder) {
            nameTextView.text = model.name
            jobTextView.text = model.jobTitleName
            venuesTextView.text = model.venueName

            // takeIf turns an empty string into null, so a phone number of "" hides the phone row
            // and both the call and message buttons, just as null does.
            with(model.phoneNumber?.takeIf { it.isNotEmpty() }) {
                if (this != null) {
                    phoneNumberContainer.visibility = View.VISIBLE
                    phoneTextView.text = this
                    phoneNumberButton.visibility = View.VISIBLE
                    // setOnClickListener replaces any earlier listener, so calling displayDetails
                    // again does not stack click handlers.
                    phoneNumberButton.setOnClickListener { presenter.onPhoneButtonClick() }
                    messageButton.visibility = View.VISIBLE
                    messageButton.setOnClickListener { presenter.onMessageButtonClick() }
                } else {
                    phoneNumberContainer.visibility = View.GONE
                    phoneNumberButton.visibility = View.GONE
                    messageButton.visibility = View.GONE
                }
            }

            // This follows the same rule as the phone number: a null or empty email hides both the
            // email row and the email button.
            with(model.email?.takeIf { it.isNotEmpty() }) {
                if (this != null) {
                    emailContainer.visibility = View.VISIBLE
                    emailTextView.text = this
                    emailButton.visibility = View.VISIBLE
                    emailButton.setOnClickListener { presenter.onEmailButtonClick() }
                } else {
                    emailContainer.visibility = View.GONE
                    emailButton.visibility = View.GONE
                }
            }

            // The presenter's model decides whether the Teams button is shown; no email check is
            // done here.
            if (model.showTeamsButton) {
                teamsButton.visibility = View.VISIBLE
                teamsButton.setOnClickListener { presenter.onTeamsButtonClick() }
            } else {
                teamsButton.visibility = View.GONE
            }

            with(model.radioChannels?.takeIf { it.isNotEmpty() }) {
                if (this != null) {
                    radioChannelsContainer.visibility = View.VISIBLE
                    radioChannelsTextView.text = this
                } else {
                    radioChannelsContainer.visibility = View.GONE
                }
            }

            // With a URL, Glide centre-crops and then circle-crops the picture, and shows
            // ico_avatar while it loads. Without a URL, ico_avatar is set directly, which replaces
            // any earlier picture.
            with(model.pictureUrl?.takeIf { it.isNotEmpty() }) {
                if (this != null) {
                    val options = RequestOptions()
                        .centerCrop()
                        .circleCrop()
                        .placeholder(R.drawable.ico_avatar)

                    Glide.with(context).load(this).apply(options).into(avatarImageView)
                } else {
                    avatarImageView.setImageResource(R.drawable.ico_avatar)
                }
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. If no
     * app can handle it, a toast is shown instead.
     */
    override fun goToPhoneCall(phoneNumber: String) {
        try {
            val uri = Uri.parse("tel:$phoneNumber")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.contactDetails_noApp_error), Toast.LENGTH_LONG).show()
        }
    }

    override fun goToMessage(phoneNumber: String) {
        try {
            // With ACTION_SENDTO, the smsto scheme sends the intent to messaging apps only.
            val uri = Uri.parse("smsto:$phoneNumber")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.contactDetails_noApp_error), Toast.LENGTH_LONG).show()
        }
    }

    override fun goToEmail(emailAddress: String) {
        try {
            val intent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("mailto:$emailAddress")
            )
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.contactDetails_noApp_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The deep link is the teams_deeplink_url string resource, formatted with the email address as
     * its argument.
     */
    override fun goToTeams(emailAddress: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.teams_deeplink_url, emailAddress))
            )
        )
    }

}
