// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch), which no registry serves: the members the app calls.
package net.grandcentrix.thirtyinch

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A dialog fragment that is its presenter's view from onStart to onStop. */
abstract class TiDialogFragment<P : TiPresenter<V>, V : TiView> : DialogFragment() {

    lateinit var presenter: P
        private set

    abstract fun providePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = providePresenter()
        presenter.create()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        super.onStart()
        presenter.attachView(this as V)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun onDestroy() {
        // The presenter is destroyed even on a configuration change, whereas ThirtyInch keeps the
        // presenter through those.
        presenter.destroy()
        super.onDestroy()
    }
}
