/*
 * Maps each contact item to a list model through one lazily created ContactMapper, keeping the
 * input order and returning an empty list for empty input.
 */
package com.bradara.staff.feature.services.contacts.mvp.presenter

import com.bradara.staff.feature.services.contacts.data.model.ContactItem
import com.bradara.staff.feature.services.contacts.mvp.model.ContactModel
import kotlin.LazyThreadSafetyMode

class ContactListMapper {

    private val contactMapper by lazy(LazyThreadSafetyMode.NONE) { ContactMapper() }

    fun apply(t: List<ContactItem>): List<ContactModel> {
        val contactModelList = mutableListOf<ContactModel>()

        for (contactItem in t) {
            contactModelList.add(contactMapper.map(contactItem))
        }

        return contactModelList
    }

}
