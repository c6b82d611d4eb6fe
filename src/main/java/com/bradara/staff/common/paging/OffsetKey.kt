/*
 * Derives next and previous page offsets from the last loaded page; -1 means none, so offset 20,
 * size 10, total 30 has no next page.
 */
package com.bradara.staff.common.paging

data class OffsetKey(
    private val lastPageOffset: Int,
    private val lastPageSize: Int,
    private val totalCount: Int
) {
    val nextPageOffset = (lastPageOffset + lastPageSize).takeIf { it < totalCount } ?: NO_MORE_OFFSET
    val prevPageOffset = (lastPageOffset - 15).takeIf { it >= 0 } ?: NO_MORE_OFFSET

    fun hasNext() = nextPageOffset != NO_MORE_OFFSET
    fun hasPrev() = prevPageOffset != NO_MORE_OFFSET

    companion object {
        private const val NO_MORE_OFFSET = -1
    }
}
