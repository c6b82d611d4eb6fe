/*
 * Reads each item of a list response into an AccommodationTimelineModel, taking booking fields
 * from the item and contact fields from its nested hotelDetailsInfo object. Timestamps are
 * converted to epoch milliseconds in UTC. parseItem walks one JSON object, hands the nested object
 * to parseDetailsInfo, and builds the model inside safeLet from twelve collected values.
 */
package com.bradara.staff.feature.accommodationtimeline.data.parser

import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel
import com.bradara.staff.misc.safeLet
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AccommodationTimelineListResponseParser : ListResponseParser<AccommodationTimelineModel>() {
	/**
	 * Pattern expects exactly three fraction digits and a literal Z, so the zone is set to UTC
	 * explicitly.
	 */
	private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
		// The ParsePosition overload of parse returns null instead of throwing on a mismatch, so
		// an unreadable date leaves its field null.
		timeZone = TimeZone.getTimeZone("UTC")
	}

	/**
	 * Every field starts as null and is set only when its key is read; if tryBeginObject fails,
	 * the loop is skipped and all fields stay null.
	 */
	override fun parseItem(reader: SimpleJsonReader): AccommodationTimelineModel? {
		var nestedHotelInfo: NestedHotelInfo? = null
		var hotelEventId: Int? = null
		var roomType: String? = null
		var status: String? = null
		var checkInDate: Long? = null
		var checkOutDate: Long? = null
		var hotelName: String? = null

		if (reader.tryBeginObject()) {
			while (reader.hasNext()) {
				// billingStatusName is read and discarded, and unknown keys are skipped, so the
				// reader stays on the next name.
				when (reader.nextName()) {
					"hotelDetailsInfo" -> nestedHotelInfo = parseDetailsInfo(reader)
					"hotelEventId" -> hotelEventId = reader.tryInt()
					"roomType" -> roomType = reader.tryString()
					"hotelName" -> hotelName = reader.tryString()
					"validationStatusName" -> status = reader.tryString()
					// Shortens the extra fraction digits so the value fits the millisecond pattern
					"checkInDate" -> checkInDate =
						reader.tryString()?.replace("0000Z", "Z")?.let { sdf.parse(it, ParsePosition(0)) }?.time
					"checkOutDate" -> checkOutDate =
						reader.tryString()?.replace("0000Z", "Z")?.let { sdf.parse(it, ParsePosition(0)) }?.time
					"billingStatusName" -> reader.tryString()
					else -> reader.skipValue()
				}
			}
			// Runs only after tryBeginObject succeeded, closing the object it opened.
			reader.endObject()
		}

		// The six contact values are null only when hotelDetailsInfo was absent, because
		// parseDetailsInfo turns missing keys into empty strings.
		return safeLet(
			hotelEventId, hotelName, roomType,
			checkInDate, checkOutDate,
			status,
			nestedHotelInfo?.email, nestedHotelInfo?.phone,
			nestedHotelInfo?.address, nestedHotelInfo?.postCode,
			nestedHotelInfo?.city, nestedHotelInfo?.country
		) { eventId, hotel, room,
		    inDate, outDate,
		    stat,
		    email, phone,
		    address, postCode,
		    city, country ->
			AccommodationTimelineModel(
				eventId, hotel, room,
				inDate, outDate,
				stat,
				email, phone,
				address, postCode,
				city, country
			)
		}
	}

	/**
	 * Every field of the result is non-null because of orEmpty, even when the value is not an
	 * object.
	 */
	private fun parseDetailsInfo(reader: SimpleJsonReader): NestedHotelInfo {
		var telephone: String? = null
		var email: String? = null
		var address: String? = null
		var postalCode: String? = null
		var city: String? = null
		var countryName: String? = null

		if (reader.tryBeginObject()) {
			while (reader.hasNext()) {
				val key = reader.nextName()
				when (key) {
					"telephone" -> telephone = reader.tryString(defValue = "")
					"email" -> email = reader.tryString(defValue = "")
					"address" -> address = reader.tryString(defValue = "")
					"postalCode" -> postalCode = reader.tryString(defValue = "")
					"city" -> city = reader.tryString(defValue = "")
					"countryName" -> countryName = reader.tryString(defValue = "")
					else -> reader.skipValue()
				}
			}
			reader.endObject()
		}

		// Arguments are positional, so telephone must come first to match the phone parameter.
		return NestedHotelInfo(
			telephone.orEmpty(), email.orEmpty(), address.orEmpty(), postalCode.orEmpty(),
			city.orEmpty(),
			countryName.orEmpty()
		)
	}
}
