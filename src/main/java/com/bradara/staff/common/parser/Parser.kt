/*
 * Contract for turning a character stream and its HttpResponse into a T.
 */
package com.bradara.staff.common.parser

import com.bradara.staff.common.api.HttpResponse
import java.io.Reader

interface Parser<out T> {

    @Throws(Exception::class)
    fun parse(reader: Reader, response: HttpResponse): T
}
