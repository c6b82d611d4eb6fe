/*
 * Builds an androidx PagedList whose pages come from a PagedListLoadingActions instance, and
 * returns it as a Single. createPagedList sets up a DataSource.Factory that creates an
 * offset-keyed data source. Its initial, next and previous loads call the matching ask method and
 * pass each page to the paging callback. A boundary callback hides the loaders or shows the empty
 * state. A failed next or previous load stores its params, callback and direction in shared
 * fields, so retryLastLoading can run that same request again on the latest data source.
 */
package com.bradara.staff.misc.paging

import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import com.bradara.staff.common.paging.OffsetKey
import com.bradara.staff.common.paging.OffsetPageKeyedDataSource
import com.bradara.staff.misc.safeLet
import com.bradara.staff.misc.toSingle

import io.reactivex.Single

class PagedListManager<T : Any>(private val actions: PagedListLoadingActions<T>) {

    companion object {
        /**
         * Number of items from either edge at which the list starts loading another page.
         */
        private const val PREFETCH_SIZE = 10
    }

    /**
     * Params of the last failed load. A successful load sets this and lastCallback back to null.
     */
    private var lastParams: PageKeyedDataSource.LoadParams<OffsetKey>? = null
    // 1 = failed loadAfter, 2 = failed loadBefore
    private var lastLoadMode: Int? = null
    private var lastCallback: PageKeyedDataSource.LoadCallback<OffsetKey, T>? = null
    /**
     * Replaced on every create() call, so retries go to the most recently created source.
     */
    private var dataSource: OffsetPageKeyedDataSource<T>? = null

    /**
     * Passes the three stored fields to safeLet and calls loadAfter for mode 1 or loadBefore for
     * mode 2 with the saved params and callback. After a success, params and callback are null, so
     * there is nothing to retry.
     */
    fun retryLastLoading() {
        safeLet(lastParams, lastCallback, lastLoadMode) { params, callback, mode ->
            if (mode == 1) {
                dataSource?.loadAfter(params, callback)
            } else if (mode == 2) {
                dataSource?.loadBefore(params, callback)
            }
            Unit
        }
    }

    fun createPagedList(initialPageSize: Int, pageSize: Int): Single<PagedList<T>> {
        // With placeholders off, the list holds only loaded items and grows as pages arrive.
        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(initialPageSize)
                .setPageSize(pageSize)
                .setPrefetchDistance(PREFETCH_SIZE)
                .setEnablePlaceholders(false)
                .build()

        val factory = object : DataSource.Factory<OffsetKey, T>() {
            override fun create(): DataSource<OffsetKey, T> {

                val offsetPageKeyedDataSource = object : OffsetPageKeyedDataSource<T>() {
                    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<OffsetKey>, callback: PageKeyedDataSource.LoadInitialCallback<OffsetKey, T>) {
                        actions.askForInitialPage(params.requestedLoadSize)
                                .subscribe { pageModel, throwable ->
                                    if (throwable != null) {
                                        // A failed initial load gives an empty list with null
                                        // keys, so no further pages are requested. The boundary
                                        // callback then reports zero items, which leads to
                                        // showEmpty.
                                        callback.onResult(emptyList(), null, null)
                                    } else {
                                        // For a first page of 10 or fewer items, both loaders are
                                        // hidden right away. For example, a 7-item page hides them
                                        // here, before any boundary callback runs.
                                        if (pageModel.result.size <= 10) {
                                            actions.hideLoadingAtBeginning()
                                            actions.hideLoading()
                                        }
                                        // The same key is passed as both the previous and the next
                                        // key, so loadBefore and loadAfter both start from this
                                        // page and check hasPrev or hasNext on it.
                                        callback.onResult(pageModel.result, OffsetKey(pageModel.offset, pageModel.count, pageModel.total), OffsetKey(pageModel.offset, pageModel.count, pageModel.total))
                                    }
                                }
                    }

                    override fun loadAfter(params: PageKeyedDataSource.LoadParams<OffsetKey>, callback: PageKeyedDataSource.LoadCallback<OffsetKey, T>) {
                        // If there is no next page, an empty result that keeps the key is returned
                        // without calling any actions.
                        if (!params.key.hasNext()) {
                            callback.onResult(emptyList(), params.key)
                            return
                        }
                        actions.showLoading()
                        actions.askForNextPage(params.key.nextPageOffset, params.requestedLoadSize)
                                .subscribe { pageModel, throwable ->
                                    if (throwable != null) {
                                        // Stores direction 1, the params and the callback, so
                                        // retryLastLoading repeats exactly this request.
                                        lastLoadMode = 1
                                        lastParams = params
                                        lastCallback = callback
                                        actions.showError()
                                    } else {
                                        // After a success there is nothing left to retry, so the
                                        // retry state is dropped.
                                        lastParams = null
                                        lastCallback = null
                                        callback.onResult(pageModel.result, OffsetKey(pageModel.offset, pageModel.count, pageModel.total))
                                    }
                                }
                    }

                    override fun loadBefore(params: PageKeyedDataSource.LoadParams<OffsetKey>, callback: PageKeyedDataSource.LoadCallback<OffsetKey, T>) {
                        // Works like loadAfter but at the front of the list: it uses the
                        // previous-page offset and the beginning-specific loader and error hooks.
                        if (!params.key.hasPrev()) {
                            callback.onResult(emptyList(), params.key)
                            return
                        }
                        actions.showLoadingAtBeginning()
                        actions.askForPrevPage(params.key.prevPageOffset, params.requestedLoadSize)
                                .subscribe { pageModel, throwable ->
                                    if (throwable != null) {
                                        // Direction 2 makes retryLastLoading call loadBefore.
                                        lastLoadMode = 2
                                        lastParams = params
                                        lastCallback = callback
                                        actions.showErrorAtBeginning()
                                    } else {
                                        lastParams = null
                                        lastCallback = null
                                        callback.onResult(pageModel.result, OffsetKey(pageModel.offset, pageModel.count, pageModel.total))
                                    }
                                }
                    }
                }

                dataSource = offsetPageKeyedDataSource
                return offsetPageKeyedDataSource
            }
        }


        // The builder produces LiveData, and toSingle turns it into the Single returned to
        // callers.
        return LivePagedListBuilder(factory, config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<T>() {
                    override fun onItemAtFrontLoaded(itemAtFront: T) {
                        super.onItemAtFrontLoaded(itemAtFront)
                        actions.hideLoadingAtBeginning()
                    }

                    override fun onItemAtEndLoaded(itemAtEnd: T) {
                        super.onItemAtEndLoaded(itemAtEnd)
                        actions.hideLoading()
                    }

                    // Called when a load ends with no items at all, for example after the failed
                    // initial load above.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        actions.showEmpty()
                    }
                })
                .build().toSingle()
    }
}
