/*
 * Holds one page of list results together with its offset, count and total.
 */
package com.bradara.staff.component.response.model

data class ListResponse<out T>(
		val offset: Int,
		val count: Int,
		val total: Int,
		val result: List<T>
)
