/*
 * Drives a paged, searchable contact list screen and keeps the raw contact items behind its rows.
 * Paging starts by sending page sizes to the view after preferences load, on reload, or when a
 * debounced search term arrives. Each page is fetched through onPageNeeded with the current term
 * and the selected venues. Fetched items are appended to contactItemList, and the list is cleared
 * whenever paging restarts. Only the latest page request is tracked, and a search, reload or
 * destroy disposes it.
 */
package com.bradara.staff.feature.services.contacts.mvp.presenter

import androidx.appcompat.widget.AppCompatEditText
import com.bradara.staff.feature.services.contacts.data.model.ContactItem
import com.bradara.staff.feature.services.contacts.domain.usecase.GetContactListUseCase
import com.bradara.staff.feature.services.contacts.inject.ContactsComponent
import com.bradara.staff.feature.services.contacts.mvp.model.ContactModel
import com.bradara.staff.feature.services.contacts.mvp.view.ContactListView
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView
import com.bradara.staff.misc.paging.ListPageModel
import com.bradara.staff.misc.rx.observablewidget.RxSearchEditText
import com.bradara.staff.standardtaggingplan.ContactListTaggingPlan
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.LazyThreadSafetyMode
import kotlin.Unit

class ContactListPresenter(component: ContactsComponent) : VenuesSelectorPresenter<ContactListView, VenuesSelectorView>(), ContactListTaggingPlan {

    companion object {
        /**
         * The first request asks for 150 rows and later ones for 50; both sizes go to the view
         * each time paging is set up.
         */
        private const val PAGE_SIZE = 50
        private const val INITIAL_PAGE_SIZE = 150
    }

    @Inject
    lateinit var getContactListUseCase: GetContactListUseCase

    @Named("eventAnalyticsName")
    @Inject
    lateinit var eventAnalyticsName: String

    private var pageDisposable: Disposable? = null

    /**
     * Holds raw items in the order pages arrived, so a row position from the view indexes the
     * matching item; a position past the loaded items throws.
     */
    private var contactItemList = mutableListOf<ContactItem>()

    /**
     * This term is sent with every page request, and only searchContactList changes it, so reload
     * keeps the current filter.
     */
    private var lastSearch = ""

    private val contactListMapper by lazy(LazyThreadSafetyMode.NONE) { ContactListMapper() }

    init {
        component.inject(this)
    }


    override fun onPreferenceLoadStarted() {
        showLoading()
    }

    override fun onPreferenceLoadFinished() {
        getContactList()
    }

    override fun onAttachView(view: ContactListView) {
        super.onAttachView(view)
        sendScreen("contacts_list")
    }

    override fun onDestroy() {
        super.onDestroy()
        pageDisposable?.dispose()
        pageDisposable = null
    }

    override fun sendSearchContactEvent(searchQuery: String) {
        taggingPlan.sendEvent("contact_list", "contact_list_search", eventAnalyticsName)
    }

    override fun sendContactPressedEvent(contactName: String) {
        taggingPlan.sendEvent("contact_list", "contact_details_click", eventAnalyticsName)
    }

    override fun sendCallPressedEvent(contactName: String) {
        taggingPlan.sendEvent("contact_list", "contact_details_call_click", eventAnalyticsName)
    }

    fun onPhoneClick(position: Int) {
        val phoneNumber = contactItemList[position].phoneNumber

        if (phoneNumber != null) {
            goToPhoneCall(phoneNumber)
        }
    }

    fun onItemClick(position: Int) {
        val contact = contactItemList[position]
        sendContactPressedEvent(contact.firstName + " " + contact.lastName)
        goToContactDetails(contact)
    }

    fun makeSearchViewObservable(editText: AppCompatEditText) {
        // Waits until typing has paused for 500 ms, then passes only terms longer than two
        // characters or empty ones. So "ab" is dropped, while clearing the field lists all
        // contacts again; a repeat of the last term is skipped.
        RxSearchEditText.makeObservable(editText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter { it.length > 2 || it.isEmpty() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { handleError(it) }
                .doOnNext { searchContactList(it) }
                .subscribe()
    }

    private fun searchContactList(search: String) {
        showLoading()

        // Cancel the running page request first so its results are not appended to the list that
        // is cleared below.
        pageDisposable?.dispose()


        // Set before the view prepares paging again, so the next pages are fetched with the new
        // term.
        lastSearch = search

        contactItemList.clear()

        sendToView {
            it.clearForSearch()
        }

        // Analytics
        sendSearchContactEvent(search)

        sendToView {
            it.preparePageConfig(INITIAL_PAGE_SIZE, PAGE_SIZE)
        }
    }

    private fun getContactList() {
        showLoading()

        sendToView {
            it.preparePageConfig(INITIAL_PAGE_SIZE, PAGE_SIZE)
        }
    }

    fun onPageNeeded(offset: Int, count: Int): Single<ListPageModel<ContactModel>> {
        return getContactListUseCase.execute(
                offset,
                count,
                lastSearch,
                getSelectedVenuesIds(),
                getTotalVenues()
        )
                .doOnSuccess {
                    // Raw items are stored before mapping, in page order, so click positions match
                    // them.
                    contactItemList.addAll(it.result)
                }
                .map {
                    val contactModelList = contactListMapper.apply(it.result)

                    ListPageModel(contactModelList, it.offset, it.count, it.total)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { handleError(it) }
                .doOnSuccess { showSuccess() }
                .doOnSubscribe {
                    // Keep the subscription so that reload, a new search or onDestroy can dispose
                    // it.
                    pageDisposable = it
                }
    }

    /**
     * Restarts paging with the current search term, like a search but without sending an analytics
     * event.
     */
    fun reload() {
        showLoading()


        pageDisposable?.dispose()

        contactItemList.clear()

        sendToView {
            it.preparePageConfig(INITIAL_PAGE_SIZE, PAGE_SIZE)
        }
    }

    private fun goToPhoneCall(phoneNumber: String) {
        sendToView {
            it.goToPhoneCall(phoneNumber)
        }
    }

    private fun goToContactDetails(contact: ContactItem) {
        sendToView {
            it.goToContactDetails(contact)
        }
    }

    /**
     * A venue change only notifies the view; nothing is fetched again here.
     */
    override val venueSelectionChangedListener: (MyVenueModel) -> Unit
        get() = { view?.venueSelectionChanged() }
}
