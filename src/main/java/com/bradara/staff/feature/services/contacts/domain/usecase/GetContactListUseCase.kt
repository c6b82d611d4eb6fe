/*
 * Fetches a page of contacts from ContactsServer, filtered by search text and venue ids. The
 * five-argument execute stores its arguments in fields and then calls the bare execute, which
 * reads them. The fields persist, so a later bare execute() repeats the last request.
 */
package com.bradara.staff.feature.services.contacts.domain.usecase

import com.bradara.staff.common.usecase.UseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.services.contacts.data.api.ContactsServer
import com.bradara.staff.feature.services.contacts.data.model.ContactItem

import io.reactivex.Single

class GetContactListUseCase(private val server: ContactsServer) : UseCase<Single<ListResponse<ContactItem>>> {

    private var offset: Int = 0

    private var count: Int = 0

    private var search: String = ""

    private var selectedVenuesIds: List<Int>? = null

    private var totalVenues: Int = 0

    /**
     * Returns null, meaning no venue filter, when nothing was set or every venue is selected. For
     * example, 5 ids with totalVenues 5 give null, while [1648, 3] with totalVenues 10 give [1648,
     * 3, 1647].
     */
    private fun getIds(): List<Int>? {
        return selectedVenuesIds?.let { list ->
            val temp = if (list.size >= totalVenues) null else list
            temp?.let {
                list.toMutableList().also {
                    // Venue 1648 is always requested together with venue 1647
                    it.takeIf { it.contains(1648) }?.add(1647)
                }
            }
        }
    }

    fun execute(
        offset: Int,
        count: Int,
        search: String,
        selectedVenuesIds: List<Int>,
        totalVenues: Int
    ): Single<ListResponse<ContactItem>> {
        this.offset = offset
        this.count = count
        this.search = search
        this.selectedVenuesIds = selectedVenuesIds
        this.totalVenues = totalVenues
        return execute()
    }

    override fun execute(): Single<ListResponse<ContactItem>> {
        // An empty search is sent as null rather than as an empty string.
        return server.getContactList(offset, count, search.takeIf { it.isNotEmpty() }, getIds())
    }
}
