/*
 * Fetches geo infos for an event through FindMyGeoInfosApi and parses them with MyGeoInfosParser.
 * It keeps the last request, so repeated calls for the same event share one result.
 */
package com.bradara.staff.feature.profile.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.profile.data.model.MyGeoInfo
import com.bradara.staff.feature.profile.data.parser.MyGeoInfosParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class FindMyGeoInfosServer(private val baseUrl: String, client: OkHttpClient) :
  AbstractServer<FindMyGeoInfosApi>(client, FindMyGeoInfosApi::class.java) {

  private var cacheValidForEvent: Long? = null
  private var cachedSingle: Single<ListResponse<MyGeoInfo>>? = null

  override fun getBaseUrl(): String? {
    return baseUrl
  }

  // Reuses the cached request as long as it was made for the same event.
  fun getPersonEvents(eventId: Long): Single<ListResponse<MyGeoInfo>> {
    val cacheValidForEvent = cacheValidForEvent

    // The cached Single is reused only for the same event. For example, calls for events 5, 5, 7,
    // 5 hit the server on the first, third and fourth calls.
    return if (cacheValidForEvent != null && cacheValidForEvent == eventId) {
      cachedSingle ?: getFromServer(eventId)
    } else {
      getFromServer(eventId)
    }
  }

  private fun getFromServer(eventId: Long): Single<ListResponse<MyGeoInfo>> {
    return api.getPersonGeoInfo(eventId)
      .parse(MyGeoInfosParser::class.java)
      .cache()
      .also {
        // cache() runs the request once, on first subscription, and replays its outcome to later
        // subscribers, errors included.
        cachedSingle = it
        cacheValidForEvent = eventId
      }
  }
}
