/*
 * Parses a JSON object with offset, total and results fields into a ListResponse. Each element of
 * the results array is handed to the subclass's parseItem. parse walks the object's keys and skips
 * unknown ones. It passes the results array to parseResult, which counts the elements and keeps
 * the non-null items.
 */
package com.bradara.staff.component.response.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.model.ListResponse

abstract class ListResponseParser<T> :
        AbstractJsonPullParser<ListResponse<T>>() {

    override fun parse(reader: SimpleJsonReader, response: HttpResponse?): ListResponse<T> {
        // If a field is missing or the body is not an object, these defaults stay, giving an empty
        // ListResponse with zeros.
        var offset = 0
        var total = 0
        var result: List<T> = emptyList()
        var count = 0

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "offset" -> offset = reader.tryInt()
                    "total" -> total = reader.tryInt()
                    "results" -> {
                        val pair = parseResult(reader)
                        count = pair.first
                        result = pair.second
                    }
                    else -> reader.skipValue()
                }
            }

            reader.endObject()
        }

        return ListResponse(offset = offset, total = total, result = result, count = count)
    }

    private fun parseResult(reader: SimpleJsonReader): Pair<Int, List<T>> {

        var count = 0
        val result = mutableListOf<T>()

        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                // count includes elements for which parseItem returned null, so it can exceed
                // result.size. For example, three elements with one null give count 3 and two
                // items.
                ++count
                parseItem(reader)?.let { result.add(it) }
            }

            reader.endArray()
        }

        return count to result
    }

    abstract fun parseItem(reader: SimpleJsonReader): T?
}
