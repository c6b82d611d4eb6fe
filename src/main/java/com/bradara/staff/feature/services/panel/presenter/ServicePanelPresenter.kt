/*
 * Builds the nine service tiles once the presenter is created and sends their label-and-icon
 * models to the view. Each tile pairs a model from the injected resource manager with the view
 * navigation it triggers. The view gets only the models, in the order they were added. A clicked
 * position therefore indexes back into the same list to find its route. Injection in init has to
 * finish before onCreate reads resourceManager, and each view attach reports the screen to the
 * tagging plan.
 */
package com.bradara.staff.feature.services.panel.presenter

import com.bradara.staff.feature.services.panel.inject.ServicePanelComponent
import com.bradara.staff.feature.services.panel.model.ServicePanelModel
import com.bradara.staff.feature.services.panel.view.ServicePanelView
import com.bradara.staff.standardtaggingplan.common.SendScreenTaggingPlan
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import javax.inject.Inject
import net.grandcentrix.thirtyinch.TiPresenter

class ServicePanelPresenter(
        component: ServicePanelComponent)
    : TiPresenter<ServicePanelView>(), SendScreenTaggingPlan {

    @Inject
    lateinit var taggingPlan: StandardTaggingPlan

    @Inject
    lateinit var resourceManager: ServicePanelResourceManager

    /**
     * The order of this list fixes each tile's position, and onServiceItemClick relies on the view
     * showing the models in the same order.
     */
    private val servicePanelItems: ArrayList<ServicePanelItem> = arrayListOf()

    init {
        // Fills the lateinit fields; reading either one before this throws
        // UninitializedPropertyAccessException.
        component.inject(this)
    }

    /**
     * Each call appends nine more items instead of replacing the list, so the list stays
     * consistent only while this runs once per presenter.
     */
    override fun onCreate() {
        super.onCreate()

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.serviceAccreditation,
                resourceManager.serviceAccreditationIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToAccreditation()
            }
        })

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.serviceContacts,
                resourceManager.serviceContactsIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToContacts()
            }
        })

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.serviceRadio,
                resourceManager.serviceRadioIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToRadios()
            }
        })

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.serviceMaps,
                resourceManager.serviceMapsIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToMaps()
            }
        })

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.serviceWiFi,
                resourceManager.serviceWiFiIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToWiFi()
            }
        })

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.serviceMyVenues,
                resourceManager.serviceMyVenuesIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToMyVenues()
            }
        })

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.serviceOpeningHours,
                resourceManager.serviceOpeningHoursIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToOpeningHours()
            }
        })

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.serviceUsefulLinks,
                resourceManager.serviceUsefulLinksIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToUsefulLinks()
            }
        })

        servicePanelItems.add(object : ServicePanelItem(ServicePanelModel(
                resourceManager.myInterests,
                resourceManager.myInterestsIcon)) {

            override fun routeView(view: ServicePanelView) {
                view.goToMyInterests()
            }
        })

        val servicePanelModels: ArrayList<ServicePanelModel> = arrayListOf()
        // Keeps only the display data for the view, so index i here matches servicePanelItems[i];
        // for example, position 0 is accreditation and position 8 is my interests.
        servicePanelItems.forEach { servicePanelModels.add(it.model) }
        updateServices(servicePanelModels)
    }

    override fun sendScreen(screenName: String) {
        taggingPlan.sendScreen(screenName)
    }
    override fun onAttachView(view: ServicePanelView) {
        super.onAttachView(view)
        // Sent on every attach, so coming back to this screen tags it again.
        sendScreen("service_panel")
    }

    private fun updateServices(items: List<ServicePanelModel>) {
        // ThirtyInch runs this right away if a view is attached, or holds it until one attaches,
        // so models sent during onCreate are not lost.
        sendToView {
            it.updateServices(items)
        }
    }

    fun onServiceItemClick(position: Int) {
        sendToView {
            // A position outside 0..8 throws IndexOutOfBoundsException when the queued action
            // runs.
            val item: ServicePanelItem = servicePanelItems[position]
            item.routeView(it)
        }
    }

    /**
     * Subclasses supply the one view navigation call made when their tile is clicked.
     */
    private abstract inner class ServicePanelItem(val model: ServicePanelModel) {
        abstract fun routeView(view: ServicePanelView)
    }

}
