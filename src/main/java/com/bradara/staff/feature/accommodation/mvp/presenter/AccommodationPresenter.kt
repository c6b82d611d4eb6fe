/*
 * Drives the accommodation details screen from an optional AccommodationTimelineModel. Injection
 * happens in init, onCreate shows the item, and attaching a view records a screen view. Each click
 * handler asks the view to start a call, an email or a map when the needed data exists. Each one
 * sends an analytics event tagged with the injected event name, even when item or the field is
 * null.
 */
package com.bradara.staff.feature.accommodation.mvp.presenter

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.accommodation.inject.AccommodationComponent
import com.bradara.staff.feature.accommodation.mvp.view.AccommodationView
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel

import javax.inject.Inject
import javax.inject.Named

class AccommodationPresenter(
        component: AccommodationComponent,
        private val item: AccommodationTimelineModel?
) : BasePresenter<AccommodationView>() {

    @field:[Inject Named("eventAnalyticsName")]
    lateinit var eventAnalyticsName: String

    @Inject lateinit var resourceManager: AccommodationResourceManager

    /**
     * Injection runs in the constructor, so eventAnalyticsName and resourceManager are set before
     * any lifecycle callback or click handler reads them.
     */
    init {
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()

        showSuccess()

        sendToView {
            it.displayAccommodationDetails(item)
        }
    }

    override fun onAttachView(view: AccommodationView) {
        super.onAttachView(view)
        sendScreen("accommodation")
    }

    fun onPhoneClick() {
        item?.telephone?.let { telephone ->
            sendToView { it.goToPhoneCall(telephone) }
        }

        sendPhoneClickEvent()
    }

    private fun sendPhoneClickEvent() {
        taggingPlan.sendEvent("accommodation", "accommodation_call_click", eventAnalyticsName)
    }

    fun onMailClick() {
        item?.email?.let { email ->
            sendToView { it.sendMail(email) }
        }

        sendMailClickEvent()
    }

    private fun sendMailClickEvent() {
        taggingPlan.sendEvent("accommodation", "accommodation_email_click", eventAnalyticsName)
    }

    fun onDirectionsClick() {
        item?.let { accommodation ->
            sendToView { it.goToMaps(sanitize(accommodation)) }
        }

        sendDirectionsClickEvent()
    }

    private fun sendDirectionsClickEvent() {
        taggingPlan.sendEvent("accommodation", "accommodation_direction_click", eventAnalyticsName)
    }

    /**
     * Builds a plus-joined address query. For example, address "1 Main St", postal code 75001,
     * city "Le Mans" and a null country give "1+Main+St+75001+Le+Mans+null".
     */
    internal fun sanitize(item: AccommodationTimelineModel): String {
        return String.format("%s+%s+%s+%s", item.address.replace(" ", "+"),
                item.postalCode,
                item.city.replace(" ", "+"),
                item.countryName?.replace(" ", "+"))
    }
}
