/*
 * Drives the event details screen. On creation it loads event details, works out which tabs to
 * show and builds a start-sorted list of trip periods. On the main thread it then publishes the
 * tabs and opens either transport or the activity plan. The other methods pass user actions and
 * title updates to the view through sendToView, and checkFirstDisplay may open the services panel.
 */
package com.bradara.staff.feature.eventdetails.mvp.presenter

import com.bradara.staff.feature.eventdetails.domain.GetEventDetailsUseCase
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsView
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase
import com.bradara.staff.misc.PreferencesHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Calendar
import javax.inject.Inject

class EventDetailsPresenter(component: EventDetailsComponent) :
	TiPresenter<EventDetailsView>() {
	
	@Inject
	lateinit var useCase: GetEventDetailsUseCase
	
	@Inject
	lateinit var getVenuesCountForEventUseCase: GetVenuesCountForEventUseCase
	
	@Inject
	lateinit var preferencesHelper: PreferencesHelper
	
	private var name: String? = null
	
	init {
		// The injected fields are lateinit, so injection must run here before onCreate or
		// checkFirstDisplay reads them.
		component.inject(this)
	}
	
	/**
	 * Ties the onCreate subscription to the presenter's lifecycle so it is disposed along with it.
	 */
	private val rxHelper = RxTiPresenterDisposableHandler(this)
	
	override fun onCreate() {
		super.onCreate()
		
		// Filled inside map and read in subscribe; if the use case fails before map runs, the view
		// gets an empty tab list.
		val headers = ArrayList<EventDetailsTab>()
		
		showLoading()
		
		val disposable = useCase.execute()
			.map { dm ->
				if (dm.travels.isNotEmpty() || dm.transfers.isNotEmpty()) {
					headers.add(EventDetailsTab.TRANSPORT)
				}
				if (dm.hasAccommodations) {
					headers.add(EventDetailsTab.ACCOMMODATION)
				}
				// Activity is always appended last, so with no trips and accommodations the tabs
				// are [ACCOMMODATION, ACTIVITY].
				headers.add(EventDetailsTab.ACTIVITY)
				// start and optional end time of every travel and transfer, ordered by start
				val periods = ArrayList<Pair<Long, Long?>>()
				dm.travels.forEach { tr ->
					periods += Pair(tr.departure.time, tr.arrival.time)
				}
				// Transfers have no end time, so they can trigger the future-first check but never
				// count as in progress.
				dm.transfers.forEach { tr ->
					periods += Pair(tr.transferDate.time, null)
				}
				periods.sortWith(Comparator { o1, o2 ->
					when {
						o1.first == o2.first -> 0
						o1.first > o2.first -> 1
						else -> -1
					}
				})
				return@map periods
			}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { result, throwable ->
				showSuccess()
				updateHeaders(headers)
				// Any other error only clears loading and sets the tabs, without choosing a tab to
				// open.
				if (throwable != null) {
					if (throwable is UnknownHostException || throwable is ConnectException) {
						sendToView {
							it.showConnectionError()
						}
						return@subscribe
					}
				} else {
					// open transport when the first trip is still ahead or a trip is in progress
					val currentTime = Calendar.getInstance().timeInMillis
					val first = result.firstOrNull()
					if (first != null) {
						if (first.first > currentTime) {
							goToTransport()
							return@subscribe
						}
					}
					// Example: with now=100 and periods (50,150) and (200,null), the first period
					// is not ahead, but 50<=100<=150, so transport opens.
					result.forEach {
						val second = it.second
						if (second != null) {
							if (it.first <= currentTime && second >= currentTime) {
								goToTransport()
								return@subscribe
							}
						}
					}
					goToActivityPlan()
				}
			}
		rxHelper.manageDisposable(disposable)
	}
	
	fun checkFirstDisplay(eventId: Long) {
		// Runs only when no venues are stored for this event; the panel opens for a count above
		// one, and errors are ignored.
		if (preferencesHelper.getListOfVenues(eventId).isEmpty()) {
			getVenuesCountForEventUseCase.execute(eventId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { i, throwable ->
					if (throwable == null && i > 1) {
						sendToView { it.goToServicesPanel(true) }
					}
				}
		}
	}
	
	fun onEventDetailsDataInitialized(name: String) {
		this.name = name
		updateEventTitle(name)
	}
	
	fun onServicesMenuClick() {
		goToServicesPanel()
	}
	
	fun onLoginButtonClick() {
		goToLogin()
	}
	
	/**
	 * Returns to the event list only when a different user has logged in.
	 */
	fun onLoginSuccess(userChanged: Boolean) {
		if (userChanged) {
			sendToView { it.goToEventList() }
		}
	}
	
	private fun updateHeaders(models: List<EventDetailsTab>) {
		sendToView { v -> v.updateHeaders(models) }
	}
	
	private fun updateEventTitle(title: String) {
		sendToView { v -> v.updateEventTitle(title) }
	}
	
	private fun showLoading() {
		sendToView { v -> v.showLoading() }
	}
	
	private fun showSuccess() {
		sendToView { v -> v.showSuccess() }
	}
	
	private fun goToServicesPanel() {
		sendToView { v -> v.goToServicesPanel() }
	}
	
	private fun goToLogin() {
		sendToView { v -> v.goToLogin() }
	}
	
	private fun goToTransport() {
		sendToView { v -> v.goToTransport() }
	}
	
	private fun goToActivityPlan() {
		sendToView { v -> v.goToActivityPlan() }
	}
}
