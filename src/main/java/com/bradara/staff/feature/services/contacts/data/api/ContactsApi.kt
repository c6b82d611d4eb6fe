/*
 * Retrofit definition of the paged contact-list request for one event, returning the raw response
 * body in an RxJava Single so the caller parses it.
 */
package com.bradara.staff.feature.services.contacts.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactsApi {
    /**
     * Skip and Take select the page, results sort by last name unless told otherwise, and Retrofit
     * leaves null search text or venue list out of the query.
     */
    @GET("UserContacts/{eventId}")
    @Headers("Accept: application/json", "auth-marker: ")
    fun getContactList(@Path("eventId") eventId: Long,
                       @Query("Skip") skip: Int,
                       @Query("Take") take: Int,
                       @Query("OrderBy") orderBy: String = "lastName",
                       @Query("freeText") search: String? = null,
                       @Query("VenueIdList") venueIdList: List<Int>? = null): Single<Response<ResponseBody>>
}
