/*
 * Holds one page of results along with its offset, count and total size.
 */
package com.bradara.staff.misc.paging

data class ListPageModel<T>(val result: List<T>, val offset: Int, val count: Int, val total: Int)
