/*
 * Robolectric tests of the accreditation list in the services sheet: card order, which card is
 * open, the details an open card shows, and the texts used for missing values. texts() returns one
 * entry per view found. A one-item list therefore means exactly one card is expanded, and an empty
 * list means none is.
 */
package com.bradara.staff.feature.services.accreditation

import com.bradara.staff.feature.services.openServices
import com.bradara.staff.feature.services.texts
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.openEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class AccreditationTest {

    private val host = AppHost().start()

    /**
     * Dates in the card's format, relative to today; day(-1) is yesterday.
     */
    private fun day(plus: Long) = LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    @Test
    fun cardsSortedByStartTheCurrentOneOpenAndASingleCardOpenAtOnce() {
        host.openServices().tap("Accreditation")

        // No start date first, then by start; the card valid now is the one opened.
        assertEquals(listOf("Transport - Shuttle", "Staff - Operations", "Parking - P2", "Staff - Hospitality"),
                host.texts("accreditation_header_title"))
        // One value per field shows that only the current card is expanded.
        assertEquals(listOf("Card"), host.texts("accreditation_type_value"))
        assertEquals(listOf("1, 2, 5"), host.texts("accreditation_zones_value"))
        assertEquals(listOf("Stade Central"), host.texts("accreditation_geo_info_value"))
        assertEquals(listOf(day(-1)), host.texts("accreditation_validity_value_from"))
        assertEquals(listOf(day(5)), host.texts("accreditation_validity_value_to"))
        assertEquals(listOf("Printed"), host.texts("accreditation_status_value"))

        // Opening another card closes the first; its open-ended validity shows N/A for the end
        // date.
        host.scroll("Staff - Operations", down = true).tap("Parking - P2")
        assertEquals(listOf("Permit"), host.texts("accreditation_type_value"))
        assertEquals(listOf(day(0)), host.texts("accreditation_validity_value_from"))
        assertEquals(listOf("N/A"), host.texts("accreditation_validity_value_to"))

        // Tapping the open card again collapses it, leaving no details on screen.
        host.tap("Parking - P2")
        assertEquals(emptyList<String>(), host.texts("accreditation_type_value"))
    }

    @Test
    fun neverExpiringAndMissingValuesShowNotApplicableAndNoAccreditationShowsTheEmptyText() {
        host.openServices().tap("Accreditation").tap("Transport - Shuttle")
        assertEquals(listOf("Sticker"), host.texts("accreditation_type_value"))
        assertEquals(listOf("N/A"), host.texts("accreditation_geo_info_value"))
        // This card shows a single validity value, N/A, instead of separate from and to dates.
        assertEquals(listOf("N/A"), host.texts("accreditation_validity_value"))
        assertEquals(emptyList<String>(), host.texts("accreditation_validity_value_to"))

        // Backs out three times, then opens an event for which the user has no accreditation.
        host.back().back().back().openEvent("Winter Cup").tap("fab").tap("Accreditation")
        assertEquals(listOf("No accreditation for this event."), host.texts("accreditation_error_view"))
    }
}
