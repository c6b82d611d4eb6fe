package com.bradara.staff.feature.services.panel.presenter

/**
 * Supplies a label and icon per service tile; each label is paired with the icon of the same name.
 */
interface ServicePanelResourceManager {

    val serviceAccreditation: String

    /**
     * Icons are typed Any? so the presenter does not depend on how the view represents an image;
     * null when there is none.
     */
    val serviceAccreditationIcon: Any?

    val serviceContacts: String

    val serviceContactsIcon: Any?

    val serviceRadio: String

    val serviceRadioIcon: Any?

    val serviceMaps: String

    val serviceMapsIcon: Any?

    val serviceWiFi: String

    val serviceWiFiIcon: Any?

    val serviceMyVenues: String

    val serviceMyVenuesIcon: Any?

    val serviceOpeningHours: String

    val serviceOpeningHoursIcon: Any?

    val serviceUsefulLinks: String

    val serviceUsefulLinksIcon: Any?

    val myInterests: String

    val myInterestsIcon: Any?
}
