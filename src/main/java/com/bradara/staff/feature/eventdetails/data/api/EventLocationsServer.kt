/*
 * Serves location lists for one event and module, parsing raw responses with LocationListParser.
 * Whole-venue lists and multi-venue searches are kept as cached Singles in maps, keyed by venue ID
 * or by venue list plus search. Repeat calls therefore reuse the first request's result, errors
 * included. getLocation is not memoized, and neither map is ever cleared for the life of the
 * instance.
 */
package com.bradara.staff.feature.eventdetails.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.feature.eventdetails.data.model.LocationItem
import com.bradara.staff.feature.eventdetails.data.parser.LocationListParser

import io.reactivex.Single

import okhttp3.OkHttpClient

class EventLocationsServer(
        private val baseUrl: String,
        client: OkHttpClient,
        private val eventId: Long,
        private val moduleId: Int
) : AbstractServer<EventLocationsApi>(client, EventLocationsApi::class.java) {

    /**
     * Keyed by venue ID; only lookups without a name filter are stored here.
     */
    private var cachedSingles = mutableMapOf<Int, Single<List<LocationItem>>>()
    /**
     * Keys use list equality, so [1, 2] and [2, 1] are separate entries, and so are a null search
     * and an empty string.
     */
    private var cachedListsSingles = mutableMapOf<Pair<List<Int>, String?>, Single<List<LocationItem>>>()

    override fun getBaseUrl(): String = baseUrl

    /**
     * The cache key is the venue list together with the search, so each search gets its own
     * answer. Failed responses stay cached too.
     */
    fun getMultipleLocations(venueIdList: List<Int> = listOf(), search: String? = null): Single<List<LocationItem>> {

        val cache = cachedListsSingles[venueIdList to search]
        return if (cache != null) {
            cache
        } else {
            val newCache = parse(api.getMultipleLocations(eventId, moduleId, venueIdList, search), LocationListParser::class.java)
                    .cache()

            cachedListsSingles[venueIdList to search] = newCache
            newCache
        }
    }

    fun getLocations(venueId: Int): Single<List<LocationItem>> {
        val cache = cachedSingles[venueId]
        return if (cache != null) {
            cache
        } else {
            val newCache = parse(api.getLocations(eventId, moduleId, venueId, null)
                    , LocationListParser::class.java)
                    .cache()

            cachedSingles[venueId] = newCache
            newCache
        }
    }

    /**
     * Not memoized, unlike getLocations: each call builds a fresh request Single for the given
     * name.
     */
    fun getLocation(venueId: Int, locationName: String?): Single<List<LocationItem>> {
        return parse(api.getLocations(eventId, moduleId, venueId, locationName)
                , LocationListParser::class.java)
    }
}
