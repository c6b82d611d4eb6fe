/*
 * Declares what a paged list needs from its owner: three requests that each return one page as a
 * Single, and hooks that show or hide loading, error and empty states at the end or the beginning
 * of the list.
 */
package com.bradara.staff.misc.paging

import io.reactivex.Single

interface PagedListLoadingActions<T> {
    fun askForInitialPage(count: Int): Single<ListPageModel<T>>
    fun askForPrevPage(offset: Int, count: Int): Single<ListPageModel<T>>
    fun askForNextPage(offset: Int, count: Int): Single<ListPageModel<T>>
    fun showError()
    fun showErrorAtBeginning()
    fun showLoading()
    fun showLoadingAtBeginning()
    fun hideLoading()
    fun hideLoadingAtBeginning()
    fun showEmpty()
}
