/*
 * Builds a MyGeoInfo from one JSON list item. It reads keys in any order and passes over unknown
 * ones.
 */
package com.bradara.staff.feature.profile.data.parser

import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.profile.data.model.MyGeoInfo
import com.bradara.staff.misc.safeLet

class MyGeoInfosParser : ListResponseParser<MyGeoInfo>() {
  override fun parseItem(reader: SimpleJsonReader): MyGeoInfo? {

    // Each local stays null until its key is read. A key seen twice keeps the later value.
    var id: Long? = null
    var eventId: Long? = null
    var personId: Long? = null
    var stpJobPositionId: Long? = null
    var xgeoCountryId: Long? = null
    var countryName: String? = null
    var xgeoVenueId: Long? = null
    var venueName: String? = null
    var isDefaultVenue: Boolean? = null
    var siteId: Long? = null
    var siteName: String? = null

    // If no object opens here, the loop and endObject are skipped, and every local reaches safeLet
    // as null.
    if (reader.tryBeginObject()) {
      while (reader.hasNext()) {
        // Unmatched keys go to skipValue, so the reader moves past their values to the next name.
        when (reader.nextName()) {
          "id" -> id = reader.tryLong()
          "eventId" -> eventId = reader.tryLong()
          "personId" -> personId = reader.tryLong()
          "stpJobPositionId" -> stpJobPositionId = reader.tryLong()
          "xgeoCountryId" -> xgeoCountryId = reader.tryLong()
          "countryName" -> countryName = reader.tryString()
          "xgeoVenueId" -> xgeoVenueId = reader.tryLong()
          "venueName" -> venueName = reader.tryString()
          "isDefaultVenue" -> isDefaultVenue = reader.tryBoolean()
          "siteId" -> siteId = reader.tryLong()
          "siteName" -> siteName = reader.tryString()
          else -> reader.skipValue()
        }
      }
      // This closes the object that tryBeginObject opened, and runs only when one was opened.
      reader.endObject()
    }

    // The block receives non-null values, as MyGeoInfo's constructor requires. The nullable return
    // type lets the item come back as null.
    return safeLet(
      id, eventId, personId, stpJobPositionId, xgeoCountryId, countryName, xgeoVenueId, venueName,
      isDefaultVenue, siteId, siteName) { iId, iEventId, iPersonId, iStpJobPositionId, iXgeoCountryId, iCountryName, iXgeoVenueId, iVenueName, iIsDefaultVenue, iSiteId, iSiteName ->
      MyGeoInfo(
        iId, iEventId, iPersonId, iStpJobPositionId,
        iXgeoCountryId, iCountryName, iXgeoVenueId, iVenueName, iIsDefaultVenue, iSiteId, iSiteName)
    }
  }
}
