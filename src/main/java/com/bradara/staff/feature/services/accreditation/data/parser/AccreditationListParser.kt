/*
 * Reads a JSON array of accreditation objects from a pull reader and returns them as a list of
 * Accreditation values. parse hands off to parseAccreditationList, which walks the array and calls
 * parseAccreditation for each element. That method reads one object key by key and calls
 * parseZones for the nested zone array.
 */
package com.bradara.staff.feature.services.accreditation.data.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.services.accreditation.mvp.model.Accreditation
import com.bradara.staff.feature.services.accreditation.mvp.model.ValidityType
import com.bradara.staff.misc.safeLet
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AccreditationListParser : AbstractJsonPullParser<List<Accreditation>>() {

    /**
     * The literal 'Z' is matched as text, not as a zone, so the zone is set to UTC explicitly.
     * This SimpleDateFormat instance is shared and is not thread-safe.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun parse(reader: SimpleJsonReader, response: HttpResponse?): List<Accreditation> {
        return parseAccreditationList(reader)
    }

    /**
     * Returns an empty list when the value does not begin as an array. Elements for which
     * parseAccreditation returns null are left out, so the list can be shorter than the JSON
     * array.
     */
    private fun parseAccreditationList(reader: SimpleJsonReader): List<Accreditation> {
        val list = ArrayList<Accreditation>()
        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                parseAccreditation(reader)?.let {
                    list.add(it)
                }
            }
            reader.endArray()
        }
        return list
    }

    private fun parseAccreditation(reader: SimpleJsonReader): Accreditation? {
        var id: String? = null
        var category: String? = null
        var subCategory: String? = null
        var type: String? = null
        var zones: List<String> = ArrayList()
        var geoInfo: String? = null
        var validityType: ValidityType? = null
        // A date stays null if its key is absent or sdf cannot read the text, because parse with a
        // ParsePosition returns null on failure instead of throwing; a fraction such as .1230000Z
        // is first cut to .123Z.
        var validFrom: Date? = null
        var validTo: Date? = null
        var status: String? = null

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                // Keys are matched exactly, including the capitalised Zones, GeographicalInfo and
                // Status, and the value of any other key is skipped so the reader stays on the
                // next name.
                when (reader.nextName()) {
                    "id" -> id = reader.tryString()
                    "category" -> category = reader.tryString()
                    "subCategory" -> subCategory = reader.tryString()
                    "type" -> type = reader.tryString()
                    "Zones" -> zones = parseZones(reader)
                    "GeographicalInfo" -> geoInfo = reader.tryString()
                    "validityType" -> validityType = ValidityType.getByName(reader.tryString())
                    // Shorten the fraction part so it fits the millisecond pattern
                    "validFromStr" -> validFrom = reader.tryString()?.replace("0000Z", "Z")?.let { sdf.parse(it, ParsePosition(0)) }
                    "validToStr" -> validTo = reader.tryString()?.replace("0000Z", "Z")?.let { sdf.parse(it, ParsePosition(0)) }
                    "Status" -> status = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // zones, validFrom and validTo go into the constructor as they are, outside safeLet, so an
        // item may carry an empty zone list or null dates.
        return safeLet(id, category, subCategory, type, geoInfo, validityType, status) { id_, category_, subCategory_, type_, geoInfo_, validityType_, status_ ->
            Accreditation(id_, category_, subCategory_, type_, zones, geoInfo_, validityType_, validFrom, validTo, status_)
        }
    }

    /**
     * Collects the string entries of the zone array and does not add entries for which tryString
     * gives null.
     */
    private fun parseZones(reader: SimpleJsonReader): List<String> {
        val list = ArrayList<String>()
        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                reader.tryString()?.let { list.add(it) }
            }
            reader.endArray()
        }
        return list
    }

}
