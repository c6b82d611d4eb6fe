/*
 * Shows a paged, searchable list of contacts for an event, opening the dialer when a phone icon is
 * tapped and a details dialog when a row is tapped. `createComponent` must run before
 * `providePresenter`, because the presenter is built from the Dagger component with `!!`.
 * `providePresenter` also creates a `PagedListManager` whose loading actions send every page
 * request back to `presenter.onPageNeeded` and show loading or error state in the adapter's footer
 * row. `preparePageConfig` then builds the paged list and submits each emission to the adapter.
 * View references live in a `ViewHolder` that exists only between `onCreateView` and
 * `onDestroyView`, so every view update goes through safe calls.
 */
package com.bradara.staff.feature.services.contacts.mvp.view

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.services.contactdetails.mvp.view.ContactDetailsDialogFragment
import com.bradara.staff.feature.services.contacts.data.model.ContactItem
import com.bradara.staff.feature.services.contacts.inject.ContactsComponent
import com.bradara.staff.feature.services.contacts.inject.DaggerContactsComponent
import com.bradara.staff.feature.services.contacts.mvp.model.ContactModel
import com.bradara.staff.feature.services.contacts.mvp.presenter.ContactListPresenter
import com.bradara.staff.feature.services.venues.mvp.view.widget.VenuesSelectorLayout
import com.bradara.staff.misc.paging.ListPageModel
import com.bradara.staff.misc.paging.PagedListLoadingActions
import com.bradara.staff.misc.paging.PagedListManager
import com.bradara.staff.widget.views.SearchView

import io.reactivex.Single

class ContactListFragment : BaseEventDetailsFragment<ContactListPresenter, ContactListView>(),
    ContactListView {
    /**
     * Set in `createComponent` and cleared in `onDestroy`; `providePresenter` dereferences it with
     * `!!`, so building the presenter before `createComponent` throws.
     */
    private var component: ContactsComponent? = null
    /**
     * Assigned in `onCreate` and replaced on each venue change; reading it before `onCreate`
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var contactListAdapter: ContactListAdapter
    /**
     * Stays null until `providePresenter` runs, so a retry or a page configuration requested
     * earlier is silently skipped.
     */
    private var pagedListManager: PagedListManager<ContactModel>? = null
    /**
     * Non-null only while the view exists, so view updates posted or delivered after
     * `onDestroyView` are dropped.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAdapter()
    }

    /**
     * Builds a fresh adapter bound to the current theme and needs an attached context because of
     * `context!!`. Clicks reporting `NO_POSITION`, such as those on a row being removed, are
     * ignored; an error-row click retries the last page load whatever its position.
     */
    private fun initAdapter() {
        contactListAdapter = ContactListAdapter(context!!, theme)
        contactListAdapter.listener = object : ContactListAdapter.OnClickListener {
            override fun onPhoneClick(position: Int) {
                if (position != RecyclerView.NO_POSITION) presenter.onPhoneClick(position)
            }

            override fun onItemClick(position: Int) {
                if (position != RecyclerView.NO_POSITION) presenter.onItemClick(position)
            }

            override fun onErrorClick(position: Int) {
                pagedListManager?.retryLastLoading()
            }

        }
    }

    /**
     * Inflates the layout and gathers its views into a `ViewHolder`, attaching the adapter and the
     * scroll listener to the list. It also hands the search view and the venue selector to the
     * presenter and applies the theme colours.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout: View = inflater.inflate(R.layout.fragment_service_contacts, container, false)
        // Touches on blank areas of the layout dismiss the keyboard.
        layout.setOnTouchListener(touchListener)
        ViewHolder(
                layout.findViewById(R.id.contacts_title),
                layout.findViewById(R.id.contacts_subtitle),
                layout.findViewById(R.id.contacts_switcher),
                layout.findViewById(R.id.contacts_loading_view),
                layout.findViewById(R.id.contacts_content_view),
                LinearLayoutManager(context, RecyclerView.VERTICAL, false),
                layout.findViewById(R.id.contacts_error_view),
                layout.findViewById(R.id.contact_search),
                layout.findViewById(R.id.expandable_layout)).also {
            it.contentView.layoutManager = it.layoutManager
            it.contentView.adapter = contactListAdapter
            it.contentView.addOnScrollListener(scrollListener)
            presenter.makeSearchViewObservable(it.searchView)
            paintWithTheme(it)
            presenter.selectorView = it.expandableLayout
            viewHolder = it
        }
        return layout
    }

    /**
     * Swapping in a new adapter drops the rows loaded for the previous venue before `reload`
     * fetches the new ones. The `PagedListManager` is kept as it is.
     */
    override fun venueSelectionChanged() {
        initAdapter()
        viewHolder?.contentView?.adapter = contactListAdapter
        presenter.reload()
    }

    /**
     * Uses the fragment view's window token; if the view is gone, the token is null.
     */
    private fun closeKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view?.windowToken, 0)
        viewHolder?.searchView?.clearFocus()
    }

    /**
     * Detaches the adapter first, because the adapter outlives the view, and leaving it attached
     * would keep the old `RecyclerView` registered as its observer.
     */
    override fun onDestroyView() {
        viewHolder?.contentView?.adapter = null
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        component = null
        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        super.createComponent(eventDetailsComponent)
        component = DaggerContactsComponent
                .builder()
                .eventDetailsComponent(eventDetailsComponent)
                .build()
    }

    /**
     * Only redraws the rows; the adapter's data is not changed here.
     */
    override fun clearForSearch() {
        contactListAdapter.notifyDataSetChanged()
    }

    override fun providePresenter(): ContactListPresenter {
        val presenter: ContactListPresenter = ContactListPresenter(component!!)
        val contactListPagedActions = object : PagedListLoadingActions<ContactModel> {
            override fun showLoadingAtBeginning() {
                // empty implementation
            }

            override fun showErrorAtBeginning() {
                // empty implementation
            }

            // The first page always starts at offset 0, for example `count` 20 becomes
            // `onPageNeeded(0, 20)`.
            override fun askForInitialPage(count: Int): Single<ListPageModel<ContactModel>> = this@ContactListFragment.presenter.onPageNeeded(0, count)

            override fun hideLoadingAtBeginning() {
                // empty implementation
            }

            override fun showError() {
                viewHolder?.contentView?.post(object: Runnable {
                    override fun run() {
                        // Marks the footer row as an error; posting defers the change until
                        // the RecyclerView is not mid-layout, since this may be called from a
                        // paging callback.
                        contactListAdapter.lastItemMode = ContactListAdapter.LAST_ITEM_MODE_ERROR
                    }

                })
            }

            override fun askForPrevPage(offset: Int, count: Int): Single<ListPageModel<ContactModel>> = this@ContactListFragment.presenter.onPageNeeded(offset, count)

            override fun showLoading() {
                viewHolder?.contentView?.post(object: Runnable {
                    override fun run() {
                        // Marks the footer row as loading, set through a post for the same
                        // reason as the error case.
                        contactListAdapter.lastItemMode = ContactListAdapter.LAST_ITEM_MODE_LOADING
                    }

                })
            }

            override fun askForNextPage(offset: Int, count: Int): Single<ListPageModel<ContactModel>> = this@ContactListFragment.presenter.onPageNeeded(offset, count)

            override fun hideLoading() {
                viewHolder?.contentView?.post(object: Runnable {
                    override fun run() {
                        // Clears the footer state once loading ends.
                        contactListAdapter.lastItemMode = ContactListAdapter.LAST_ITEM_MODE_NONE
                    }

                })
            }

            override fun showEmpty() {
                // An empty result replaces the list with the message child, which shows the
                // empty-contacts text.
                this@ContactListFragment.showEmpty(getString(R.string.contacts_empty_text))
            }
        }
        // Any earlier manager is replaced each time a presenter is provided.
        pagedListManager = PagedListManager<ContactModel>(contactListPagedActions)
        presenter.eventId = eventId
        return presenter
    }

    /**
     * The child indices must match the order of children in the `ViewAnimator` in the layout.
     */
    override fun showLoading() {
        viewHolder?.switcher?.displayedChild = LOADING_CHILD
    }

    override fun showSuccess() {
        viewHolder?.switcher?.displayedChild = CONTENT_CHILD
    }

    override fun showEmpty(message: String) {
        viewHolder?.switcher?.displayedChild = ERROR_CHILD
        viewHolder?.errorView?.text = message
    }

    /**
     * The message replaces the list only when no rows are loaded, so rows already on screen stay
     * visible after a failed later load.
     */
    override fun showError(message: String) {
        if (contactListAdapter.getItemCount() == 0) {
            viewHolder?.switcher?.displayedChild = ERROR_CHILD
            viewHolder?.errorView?.text = message
        }
    }

    /**
     * The subscription is not stored, and each paged list the manager emits is submitted to the
     * adapter.
     */
    override fun preparePageConfig(initialPageSize: Int, pageSize: Int) {
        pagedListManager?.createPagedList(initialPageSize, pageSize)?.subscribe { pagedList -> contactListAdapter.submitList(pagedList) }
    }

    /**
     * `ACTION_DIAL` only pre-fills the dialer, with the number appended after `tel:` exactly as
     * given. If no app handles it, `startActivity` throws and a toast is shown instead.
     */
    override fun goToPhoneCall(phoneNumber: String) {
        try {
            val uri = Uri.parse("tel:$phoneNumber")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.contactDetails_noApp_error), Toast.LENGTH_LONG).show()
        }
    }

    override fun goToContactDetails(contact: ContactItem) {
        // The dialog is shown through `childFragmentManager` with no tag.
        val contactDetailsDialogFragment: ContactDetailsDialogFragment = ContactDetailsDialogFragment.newInstance(contact, theme)
        contactDetailsDialogFragment.show(childFragmentManager, null)
    }

    private fun paintWithTheme(holder: ViewHolder) {
        holder.title.setTextColor(theme.primaryColor)
        holder.subtitle.setTextColor(theme.primaryColorFade1)
        // `MULTIPLY` tints the spinner's indeterminate drawable with the theme's primary colour.
        val colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
        holder.loadingView.indeterminateDrawable.colorFilter = colorFilter
        holder.errorView.setTextColor(theme.primaryColor)
        holder.searchView.customize(theme)
        holder.expandableLayout.applyTheme(theme)
    }

    /**
     * Returns false so the touch is not consumed and still reaches its normal handling.
     */
    private val touchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            closeKeyboard()
            return false
        }

    }

    /**
     * Every scroll state change, including returning to idle, closes the keyboard.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            closeKeyboard()
        }
    }

    /**
     * Holds the views of one inflated layout, created in `onCreateView` and dropped in
     * `onDestroyView`.
     */
    private class ViewHolder
    internal constructor(val title: TextView,
                         val subtitle: TextView,
                         val switcher: ViewAnimator,
                         val loadingView: ProgressBar,
                         val contentView: RecyclerView,
                         val layoutManager: LinearLayoutManager,
                         val errorView: TextView,
                         val searchView: SearchView,
                         val expandableLayout: VenuesSelectorLayout)

    companion object {
        private val LOADING_CHILD = 0
        private val CONTENT_CHILD = 1
        private val ERROR_CHILD = 2
        fun newInstance(): ContactListFragment {
            return ContactListFragment()
        }
    }
}
