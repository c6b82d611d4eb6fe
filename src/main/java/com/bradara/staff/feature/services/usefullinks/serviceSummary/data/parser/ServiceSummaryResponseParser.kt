package com.bradara.staff.feature.services.usefullinks.serviceSummary.data.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.model.ServiceSummaryItem

/**
 * Parser for the service summary url response.
 */
internal class ServiceSummaryResponseParser : AbstractJsonPullParser<ServiceSummaryItem>() {

    override fun parse(reader: SimpleJsonReader, response: HttpResponse?): ServiceSummaryItem? =
            parseUrl(reader)

    private fun parseUrl(reader: SimpleJsonReader): ServiceSummaryItem? {
        var url: String? = null
        // A body that is not a JSON object is not read at all, and the result is null.
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                // Unknown keys are skipped, so extra fields are harmless; a repeated key keeps its
                // last value.
                when (reader.nextName()) {
                    "serviceSummaryUrl" -> url = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // Null when the key is absent or tryString gives null, so the Single receives no item.
        return url?.let { ServiceSummaryItem(it) }
    }
}
