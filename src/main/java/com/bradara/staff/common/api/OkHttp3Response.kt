/*
 * Adapts an OkHttp response to HttpResponse; headers become a multimap on first read and are then
 * reused, without locking.
 */
package com.bradara.staff.common.api

import kotlin.LazyThreadSafetyMode
import okhttp3.Response

class OkHttp3Response(private val mResponse: Response) : HttpResponse {

    override val code: Int
        get() = mResponse.code()

    override val headers: Map<String, List<String>>
        get() = mHeaders

    /**
     * OkHttp returns -1 when Cache-Control has no max-age.
     */
    override val maxAgeSeconds: Int
        get() = mResponse.cacheControl().maxAgeSeconds()

    private val mHeaders by lazy (LazyThreadSafetyMode.NONE) {
        mResponse.headers().toMultimap()
    }
}
