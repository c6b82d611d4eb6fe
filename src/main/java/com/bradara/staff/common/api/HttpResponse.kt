/*
 * Gives parsers a transport-neutral view of an HTTP response's status, headers and cache lifetime.
 */
package com.bradara.staff.common.api

interface HttpResponse {
    val code: Int

    val headers: Map<String, List<String>>

    val maxAgeSeconds: Int
}
