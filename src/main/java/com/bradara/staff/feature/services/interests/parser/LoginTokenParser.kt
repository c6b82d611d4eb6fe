/*
 * Extracts the "token" string from a JSON object into a LoginToken, skipping every other key.
 */
package com.bradara.staff.feature.services.interests.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.services.interests.model.LoginToken

class LoginTokenParser : AbstractJsonPullParser<LoginToken>() {
    override fun parse(
        reader: SimpleJsonReader,
        response: HttpResponse?
    ): LoginToken {
        var token : String? = null

        reader.tryBeginObject {
            while(reader.hasNext()) {
                when (reader.nextName()) {
                    "token" -> {
                        token = reader.tryString()
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }

        // A missing "token" key still yields a LoginToken, holding an empty string instead of
        // null, so an absent token appears as an empty value rather than a failure.
        return LoginToken(token ?: "")
    }
}
