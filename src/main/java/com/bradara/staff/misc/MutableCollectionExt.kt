/*
 * Removes every element matching filter through the iterator; returns true only if at least one
 * was removed.
 */
package com.bradara.staff.misc

fun <E: Any?> MutableCollection<E>.removeWhen(filter: (E) -> Boolean): Boolean {
    var result = false
    val mutableIterator = iterator()
    while (mutableIterator.hasNext()) {
        if (filter(mutableIterator.next())) {
            mutableIterator.remove()
            result = true
        }
    }
    return result
}
