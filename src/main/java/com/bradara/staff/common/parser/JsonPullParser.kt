/*
 * Contract for parsers that pull values from a SimpleJsonReader; the response may be null.
 */
package com.bradara.staff.common.parser

import com.bradara.staff.common.api.HttpResponse

interface JsonPullParser<out T> {

    @Throws(Exception::class)
    fun parse(reader: SimpleJsonReader, response: HttpResponse?): T
}
