/*
 * Turns one Accreditation into an AccreditationModel of display strings. Category and subcategory
 * are joined, zones are comma-joined, and empty geographic info or non-applicable dates become the
 * resource manager's text.
 */
package com.bradara.staff.feature.services.accreditation.mvp.presenter

import android.annotation.SuppressLint
import com.bradara.staff.feature.services.accreditation.mvp.model.Accreditation
import com.bradara.staff.feature.services.accreditation.mvp.model.AccreditationModel
import com.bradara.staff.feature.services.accreditation.mvp.model.ValidityType
import com.bradara.staff.misc.upperCaseFirstOnly
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("SimpleDateFormat")
class AccreditationMapper(private val resourceManager: AccreditationResourceManager) {

    /**
     * A fixed day.month.year pattern with US locale, so output does not vary with the device
     * locale.
     */
    private val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.US)

    fun map(item: Accreditation) = AccreditationModel(
            formatCategory(item),
            item.type,
            formatZones(item.zones),
            formatGeoInfo(item.geographicalInfo),
            formatValidityFrom(item),
            formatValidityTo(item),
            item.status
    )

    /**
     * Only the category goes through upperCaseFirstOnly; the subcategory is kept as is, joined
     * with " - ".
     */
    private fun formatCategory(item: Accreditation) = "${item.category.upperCaseFirstOnly()} - ${item.subCategory}"

    private fun formatGeoInfo(geoInfo: String) =
            if (geoInfo.isEmpty()) resourceManager.nonApplicable else geoInfo

    /**
     * An empty zones list gives an empty string; ["A", "B"] gives "A, B".
     */
    private fun formatZones(zones: List<String>) = zones.joinToString(separator = ", ")

    private fun formatValidityFrom(item: Accreditation): String {
        return when (item.validityType) {
            ValidityType.DAILY, ValidityType.RANGE -> sdf.format(item.from)
            ValidityType.ALWAYS -> resourceManager.nonApplicable
        }
    }

    /**
     * The end column differs from the start column. RANGE shows its end date, DAILY shows
     * non-applicable text, and ALWAYS yields null, so validityTo stays empty.
     */
    private fun formatValidityTo(item: Accreditation): String? {
        return when (item.validityType) {
            ValidityType.RANGE -> sdf.format(item.to)
            ValidityType.ALWAYS -> null
            ValidityType.DAILY -> resourceManager.nonApplicable
        }
    }
}
