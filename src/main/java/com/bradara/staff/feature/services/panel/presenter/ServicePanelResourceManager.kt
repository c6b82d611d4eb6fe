package com.bradara.staff.feature.services.panel.presenter

/**
 * Supplies a label and icon per service tile; each label getter is paired with the icon getter of
 * the same name.
 */
interface ServicePanelResourceManager {

    fun getServiceAccreditation(): String

    /**
     * Icons are typed Any so the presenter does not depend on how the view represents an image.
     */
    fun getServiceAccreditationIcon(): Any

    fun getServiceContacts(): String

    fun getServiceContactsIcon(): Any

    fun getServiceRadio(): String

    fun getServiceRadioIcon(): Any

    fun getServiceMaps(): String

    fun getServiceMapsIcon(): Any

    fun getServiceWiFi(): String

    fun getServiceWiFiIcon(): Any

    fun getServiceMyVenues(): String

    fun getServiceMyVenuesIcon(): Any

    fun getServiceOpeningHours(): String

    fun getServiceOpeningHoursIcon(): Any

    fun getServiceUsefulLinks(): String

    fun getServiceUsefulLinksIcon(): Any

    fun getMyInterests(): String

    fun getMyInterestsIcon(): Any
}
