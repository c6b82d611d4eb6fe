/*
 * Adapts the Reader-based Parser contract to the JsonPullParser one. It wraps the Reader in a
 * SimpleJsonReader and hands that to the subclass's pull parse. It then closes the wrapper whether
 * parsing returned or threw, and only logs a failure to close.
 */
package com.bradara.staff.common.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.misc.DebugLog
import java.io.IOException
import java.io.Reader

abstract class AbstractJsonPullParser<T> : Parser<T>, JsonPullParser<T> {

    @Throws(Exception::class)
    override fun parse(reader: Reader, response: HttpResponse): T {
        var simpleReader: SimpleJsonReader? = null
        try {
            simpleReader = SimpleJsonReader(reader)
            return parse(simpleReader!!, response)
        } finally {
            if (simpleReader != null) {
                try {
                    simpleReader!!.close()
                } catch (e: IOException) {
                    DebugLog.printStackTrace(e)
                }
            }
        }
    }
}
