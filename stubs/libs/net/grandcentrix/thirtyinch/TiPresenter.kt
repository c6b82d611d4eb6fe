// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch), which no registry serves: the members the app calls.
package net.grandcentrix.thirtyinch

/**
 * Outlives its view: created once by the screen, attached while the screen is started, detached when
 * it stops and destroyed with it. Actions sent while no view is attached wait for the next attach.
 */
abstract class TiPresenter<V> {

    /** The attached view, or null between onStop and the next onStart. */
    var view: V? = null
        private set

    private val pending = ArrayList<ViewAction<V>>()
    internal val destroyListeners = ArrayList<() -> Unit>()

    var isDestroyed = false
        private set

    fun create() = onCreate()

    /**
     * There is no lifecycle check: ThirtyInch throws when a view is attached before create or
     * after destroy, but here it simply attaches.
     */
    fun attachView(view: V) {
        this.view = view
        onAttachView(view)
        val queued = ArrayList(pending)
        pending.clear()
        queued.forEach { it.call(view) }
    }

    fun detachView() {
        if (view == null) return
        onDetachView()
        view = null
    }

    fun destroy() {
        if (isDestroyed) return
        detachView()
        isDestroyed = true
        onDestroy()
        destroyListeners.forEach { it() }
    }

    /** Runs the action now while a view is attached, else on the next attach. */
    fun sendToView(action: ViewAction<V>) {
        val current = view
        if (current != null) action.call(current) else pending.add(action)
    }

    protected open fun onCreate() {}

    protected open fun onAttachView(view: V) {}

    protected open fun onDetachView() {}

    protected open fun onDestroy() {}
}
