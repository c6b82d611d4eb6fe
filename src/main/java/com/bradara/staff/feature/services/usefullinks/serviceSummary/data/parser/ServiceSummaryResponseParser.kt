package com.bradara.staff.feature.services.usefullinks.serviceSummary.data.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.model.ServiceSummaryItem

/**
 * Parser for the service summary url response.
 */
internal class ServiceSummaryResponseParser : AbstractJsonPullParser<ServiceSummaryItem>() {

    /**
     * A response without a url throws here, so the Single fails and the presenter treats the
     * summary as missing.
     */
    override fun parse(reader: SimpleJsonReader, response: HttpResponse?): ServiceSummaryItem =
            parseUrl(reader)!!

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

        // Null when the key is absent or tryString gives null.
        return url?.let { ServiceSummaryItem(it) }
    }
}
