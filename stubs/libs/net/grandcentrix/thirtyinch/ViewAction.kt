// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch), which no registry serves: the members the app calls.
package net.grandcentrix.thirtyinch

/** Work for a view, run by [TiPresenter.sendToView] once a view is attached. */
fun interface ViewAction<V> {
    fun call(view: V)
}
