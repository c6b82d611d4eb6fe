/*
 * Supplies the service panel's titles and icons from Android resources through the
 * ServicePanelResourceManager interface. Each title is read with context.resources.getString and
 * each icon with ContextCompat.getDrawable, both only on the first read of that property. After
 * that the value is kept for the life of this instance. Icons are typed Any?, so callers get no
 * Android type from the interface.
 */
package com.bradara.staff.feature.services.panel.presenter

import android.content.Context
import androidx.core.content.ContextCompat
import com.bradara.staff.R
import kotlin.LazyThreadSafetyMode

/**
 * context is only a constructor parameter, not a stored property; it is reached only through the
 * lazy initializers below.
 */
class AndroidServicePanelResourceManager(
    context: Context
) : ServicePanelResourceManager {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so two threads reading an uninitialized property at
     * once can each run the lookup. Text is resolved with the context's configuration at first
     * read and is not refreshed later, so a locale change leaves this instance's titles as they
     * were.
     */
    override val serviceAccreditation: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_accreditation_title)
    }

    override val serviceContacts: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_contacts_title)
    }

    override val serviceRadio: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_radios_title)
    }

    override val serviceMaps: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_maps_title)
    }

    override val serviceWiFi: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_wifi_title)
    }

    override val serviceOpeningHours: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_opening_hours)
    }

    override val serviceMyVenues: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_my_venues_title)
    }

    override val serviceUsefulLinks: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_useful_links_title)
    }

    override val myInterests: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.servicePanel_my_interests_title)
    }

    /**
     * getDrawable can return null. Because the result is cached, every read returns the same
     * Drawable object, so bounds or tint set by one caller are seen by all.
     */
    override val serviceAccreditationIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_accreditation)
    }

    override val serviceContactsIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_contacts)
    }

    override val serviceRadioIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_radio)
    }

    override val serviceMapsIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_maps)
    }

    override val serviceWiFiIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_wifi)
    }

    override val serviceMyVenuesIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_my_venues)
    }

    override val serviceOpeningHoursIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_opening_hours)
    }

    override val serviceUsefulLinksIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_useful_links)
    }

    override val myInterestsIcon: Any? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ic_my_interests)
    }
}
