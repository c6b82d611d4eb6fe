/*
 * Turns one JSON object from a contact list response into a ContactItem, reading the known keys in
 * any order and skipping all others. The result depends on whether first name, last name and job
 * title were found.
 */
package com.bradara.staff.feature.services.contacts.data.parser

import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.services.contacts.data.model.ContactItem
import com.bradara.staff.misc.safeLet

class ContactListResponseParser : ListResponseParser<ContactItem>() {
    override fun parseItem(reader: SimpleJsonReader): ContactItem? {
        var firstName: String? = null
        var lastName: String? = null
        var jobTitle: String? = null
        var venueName: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var radioChannels: String? = null
        var pictureUrl: String? = null
        // Stays false when the key is absent, so a contact counts as external unless the server
        // says otherwise.
        var isInternal = false

        // When the next value is not an object, no key is read and every name field stays null.
        if (reader.tryBeginObject()) {

            while (reader.hasNext()) {

                // Unknown keys go through skipValue, so the reader stays positioned at the next
                // name and new server fields do not break parsing.
                when (reader.nextName()) {
                    "firstName" -> firstName = reader.tryString() ?: ""
                    "lastName" -> lastName = reader.tryString() ?: ""
                    "jobTitleName" -> jobTitle = reader.tryString() ?: ""
                    "venueName" -> venueName = reader.tryString()
                    "contactEmail" -> email = reader.tryString()
                    "contactNumber" -> phoneNumber = reader.tryString()
                    "radioChannels" -> radioChannels = reader.tryString()
                    "pictureUrl" -> pictureUrl = reader.tryString()
                    "isInternal" -> isInternal = reader.tryBoolean()
                    else -> reader.skipValue()
                }
            }

            // Called only after a successful begin, keeping begin and end paired.
            reader.endObject()
        }

        // Each of the three required names becomes an empty string when its key is present but
        // holds no string, so only a missing key leaves it null.
        return safeLet(firstName, lastName, jobTitle) { fName, lName, title ->
            ContactItem(fName, lName, title, venueName, email, phoneNumber, radioChannels, pictureUrl, isInternal)
        }
    }
}
