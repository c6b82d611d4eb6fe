/*
 * Serves paged contact lists for the event given at construction, calling ContactsApi through the
 * base class's api and parsing each response into a ListResponse of ContactItem. Identical
 * requests share one cached Single, so the network call and parse run once for each distinct page
 * and filter.
 */
package com.bradara.staff.feature.services.contacts.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.services.contacts.data.model.ContactItem
import com.bradara.staff.feature.services.contacts.data.parser.ContactListResponseParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class ContactsServer(
        private val baseUrl: String,
        client: OkHttpClient,
        private val eventId: Long) : AbstractServer<ContactsApi>(client, ContactsApi::class.java) {

    override fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * Holds one cached Single per distinct request. A failed request leaves the cache, so asking
     * again (the paging retry) sends it again.
     */
    private val cache = mutableMapOf<CacheKey, Single<ListResponse<ContactItem>>>()

    /**
     * The key compares all four arguments by value, so skip 20 and take 20 with no search and no
     * venues reuse the earlier Single, while new search text creates a new entry.
     */
    fun getContactList(skip: Int, take: Int, searchText: String? = null, selectedVenuesIds: List<Int>? = null): Single<ListResponse<ContactItem>> {
        val params = CacheKey(skip, take, searchText, selectedVenuesIds)

        // The cached Single replays one result to every subscriber, and the entry is stored before
        // any subscriber triggers the call.
        return cache[params] ?: (parse(api.getContactList(eventId, skip, take, search = searchText, venueIdList = selectedVenuesIds), ContactListResponseParser::class.java)
                .doOnError { cache.remove(params) }
                .cache().also { cache[params] = it })
    }

    /**
     * As a data class it compares every field, including list contents, which lets it serve as the
     * map key.
     */
    private data class CacheKey(
            val skip: Int,
            val take: Int,
            val searchText: String?,
            val selectedVenuesIds: List<Int>?
    )
}
