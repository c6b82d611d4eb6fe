/*
 * Drives an events list screen: on creation it loads the user name and the events, then loads
 * themes for those events and copies them onto the event models before pushing the list to the
 * view. The results are cached in eventsMap and profile so that a view attaching later gets them
 * again in onAttachView. Every Rx subscription is registered with rxHelper, and all view calls go
 * through sendToView. After a successful events load it may clear the push token flag once the
 * Firebase instance ID resolves.
 */
package com.bradara.staff.feature.events.mvp.presenter

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.events.domain.usecase.GetEventsUseCase
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase
import com.bradara.staff.feature.events.inject.EventsComponent
import com.bradara.staff.feature.events.mvp.model.EventModel
import com.bradara.staff.feature.events.mvp.model.ProfileModel
import com.bradara.staff.feature.events.mvp.view.EventsView
import com.bradara.staff.feature.theme.domain.usecase.GetThemesUseCase
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.standardtaggingplan.EventsListTaggingPlan
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.theme.data.model.ThemeItem
import io.reactivex.android.schedulers.AndroidSchedulers
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler
import javax.inject.Inject

class EventsPresenter(private val component: EventsComponent) :
    BasePresenter<EventsView>(), EventsListTaggingPlan {

    @Inject
    lateinit var resourceManager: EventsResourceManager

    @Inject
    lateinit var getThemeUseCase: GetThemesUseCase

    @Inject
    lateinit var getEventsUseCase: GetEventsUseCase

    @Inject
    lateinit var getUserNameUseCase: GetUserNameUseCase

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Insertion-ordered map from each event model to its id; key order is the order sent to the
     * view, which lets onEventClick look up an event by list position.
     */
    val eventsMap = linkedMapOf<EventModel, Long>()
    private var profile: ProfileModel? = null
    val rxHelper = RxTiPresenterDisposableHandler(this)

    init {
        // Injection runs in init so the lateinit fields are set before onCreate or any other
        // method reads them.
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        decodeProfile()
        loadData()
    }

    override fun onAttachView(view: EventsView) {
        super.onAttachView(view)
        // Sends cached data to a newly attached view; an empty map is skipped, so the view is not
        // given an empty list before the first load finishes.
        eventsMap.takeIf { it.isNotEmpty() }?.also { updateEvents(it.keys.toList()) }
        profile?.also { updateProfile(it) }
        sendScreen("events_list")
    }

    fun onAccountClick() {
        goToProfile()
    }

    fun onRefresh() {
        loadData()
    }

    fun onEventClick(position: Int) {
        // elementAt throws if position is outside the key range; a key with no id in the map gives
        // null, and the click is then ignored.
        eventsMap.keys.elementAt(position)
            .let { event -> eventsMap[event]?.let { eventId -> event to eventId } }
            ?.also { filteredEvent ->
                val (event, eventId) = filteredEvent

                //sendInteraction
                sendEventPressedEvent(event.shortName ?: event.name)

                goToEventDetails(
                    eventId = eventId,
                    eventName = event.name,
                    eventShortName = event.shortName
                )
            }
    }

    override fun sendEventPressedEvent(eventShortName: String) =
        taggingPlan.sendEvent(
            "events_list",
            "event_click",
            eventShortName
        )

    private fun decodeProfile() {
        // A null name becomes an empty string; on error only handleError runs, and the cached
        // profile keeps its previous value.
        rxHelper.manageDisposable(
            getUserNameUseCase.execute()
                .map { ProfileModel(it.name ?: "") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { profileModel, error ->
                    error?.also { handleError(error) } ?: apply {
                        profile = profileModel
                        updateProfile(profileModel)
                    }
                }
        )
    }

    private fun loadData() {
        showLoading()
        rxHelper.manageDisposable(
            getEventsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .map(EventsModelMapper(component))
                .subscribe { events, error ->
                    error?.also { handleError(error) } ?: apply {
                        // The token check only runs after the events load without error.
                        updateTokenIfNeeded()
                        // The themes request starts only after events are mapped. Its callback
                        // clears eventsMap and refills it whether or not themes loaded, so a
                        // refresh replaces the old list and a theme failure still shows the events
                        // without theme fields.
                        rxHelper.manageDisposable(
                            getThemeUseCase
                                .execute(events.values.toList())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { themeItems: ListResponse<ThemeItem>?, error: Throwable? ->
                                    eventsMap.clear()
                                    if (error == null && themeItems != null) {
                                        // Sets fields on the EventModel keys in place, so the
                                        // events map copied below already holds the themed models.
                                        ThemesEventsMapper.map(themeItems, events)
                                    }

                                    eventsMap.apply {
                                        putAll(events)
                                        updateEvents(keys.toList())
                                    }
                                    // The empty text appears only when the mapped events map has
                                    // no entries; otherwise the success state is shown.
                                    if (eventsMap.isEmpty()) {
                                        showEmpty(resourceManager.getEventsEmptyText())
                                    } else {
                                        showSuccess()
                                    }
                                }
                        )


                    }
                }
        )
    }

    private fun updateEvents(profile: List<EventModel>) =
        sendToView { it.updateEvents(profile) }

    private fun updateProfile(profile: ProfileModel) =
        sendToView { it.updateProfile(profile) }

    private fun goToEventDetails(eventId: Long, eventName: String, eventShortName: String?) =
        sendToView { it.goToEventDetails(eventId, eventName, eventShortName) }

    private fun goToProfile() =
        sendToView { it.goToProfile() }

    fun updateTokenIfNeeded() {
        // The flag is cleared only when the instance ID task succeeds with a non-null token;
        // otherwise it stays set and is checked again on the next successful load.
        if (preferencesHelper.mustSendPushToken) {
            val firebaseInstanceId = FirebaseInstanceId.getInstance()
            firebaseInstanceId.instanceId
                .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                    override fun onComplete(task: Task<InstanceIdResult>) {
                        if (!task.isSuccessful) {
                            return
                        }

                        // Get new Instance ID token
                        val result = task.result
                        if (result != null && result.token != null) {
                            preferencesHelper.mustSendPushToken =
                                false
                        }
                    }
                })
        }
    }
}
