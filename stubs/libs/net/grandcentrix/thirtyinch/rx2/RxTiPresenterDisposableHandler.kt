// Stand-in for ThirtyInch's rx2 module (net.grandcentrix.thirtyinch.rx2), which no registry serves.
package net.grandcentrix.thirtyinch.rx2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import net.grandcentrix.thirtyinch.TiPresenter

/** Disposes what it manages when its presenter is destroyed. */
class RxTiPresenterDisposableHandler(presenter: TiPresenter<*>) {

    private val disposables = CompositeDisposable()

    init {
        presenter.destroyListeners.add { disposables.clear() }
    }

    /**
     * There is no manageViewDisposable here; in ThirtyInch that method disposes on view detach.
     */
    fun manageDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }
}
