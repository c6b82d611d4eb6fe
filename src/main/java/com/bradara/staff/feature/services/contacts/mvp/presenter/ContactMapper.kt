/*
 * Maps a single contact item to the model shown in the contact list.
 */
package com.bradara.staff.feature.services.contacts.mvp.presenter

import com.bradara.staff.feature.services.contacts.data.model.ContactItem
import com.bradara.staff.feature.services.contacts.mvp.model.ContactModel
import com.bradara.staff.misc.upperCaseFirstOnly

class ContactMapper {

    fun map(contactItem: ContactItem): ContactModel {
        // The name is the first name, a space, then the last name passed through
        // upperCaseFirstOnly; a null or empty phone number yields false.
        return ContactModel(
                contactItem.pictureUrl,
                contactItem.jobTitleName,
                "${contactItem.firstName} ${contactItem.lastName.upperCaseFirstOnly()}",
                contactItem.phoneNumber?.isNotEmpty() ?: false
        )
    }

}
