/*
 * Loads accreditations when the presenter is created, chooses which row the view should expand,
 * maps them to display models and pushes them to the view. Injection happens in the constructor,
 * so the lateinit fields are set before onCreate starts the load. Each result drives exactly one
 * outcome: the error, empty or list-plus-success state. The subscription is registered with the
 * presenter's disposable handler.
 */
package com.bradara.staff.feature.services.accreditation.mvp.presenter

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.services.accreditation.domain.GetAccreditationListUseCase
import com.bradara.staff.feature.services.accreditation.inject.AccreditationComponent
import com.bradara.staff.feature.services.accreditation.mvp.model.Accreditation
import com.bradara.staff.feature.services.accreditation.mvp.model.AccreditationModel
import com.bradara.staff.feature.services.accreditation.mvp.view.AccreditationView
import io.reactivex.android.schedulers.AndroidSchedulers
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler
import javax.inject.Inject

class AccreditationPresenter(accreditationComponent: AccreditationComponent) : BasePresenter<AccreditationView>() {

    @Inject
    lateinit var getAccreditationListUseCase: GetAccreditationListUseCase
    @Inject
    lateinit var accreditationResourceManager: AccreditationResourceManager

    /**
     * Copy of the last non-empty result; an empty or failed load leaves it unchanged.
     */
    private var accreditationList: MutableList<AccreditationModel> = mutableListOf()

    private val rxHelper = RxTiPresenterDisposableHandler(this)

    init {
        accreditationComponent.inject(this)
    }

    /**
     * Loading starts here, not on attach, so reattaching the view does not reload.
     */
    override fun onCreate() {
        super.onCreate()
        getAccreditationList()
    }

    override fun onAttachView(view: AccreditationView) {
        super.onAttachView(view)
        sendScreen("accreditation")
    }

    private fun getAccreditationList() {
        // The loading state is shown before subscribing so that it covers the whole fetch.
        showLoading()
        with(rxHelper) {
            manageDisposable(
                    getAccreditationListUseCase.execute()
                            .map {
                                // Runs before mapping because the expand choice needs the raw from
                                // and to dates, which the models hold only as text.
                                getExpandedAccreditation(it)
                            }
                            .map(AccreditationListMapper(accreditationResourceManager))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ list, error ->
                                if (error != null) handleError(error)
                                else {
                                    if (list.isEmpty()) showEmpty(accreditationResourceManager.emptyText)
                                    else {
                                        // Cleared first so that the cache is replaced rather than
                                        // appended to.
                                        accreditationList.clear()
                                        accreditationList.addAll(list)
                                        sendToView { it.displayAccreditationList(list) }
                                        showSuccess()
                                    }
                                }
                            }))
        }
    }

    // Asks the view to expand a single item, or the first one matching the date check.
    private fun getExpandedAccreditation(items: List<Accreditation>): List<Accreditation> {
        return if (items.size == 1) {
            sendToView { it.expandNextItem(0) }
            items
        } else {
            // Otherwise only the first item valid now (from <= now <= to) is expanded; a missing
            // from or to date counts as time 0.
            items.forEach { accreditation ->
                if (accreditation.from?.time ?: 0 <= System.currentTimeMillis() &&
                        accreditation.to?.time ?: 0 >= System.currentTimeMillis()) {
                    // indexOf compares by reference, since Accreditation is not a data class. The
                    // return exits the whole function at the first match; for example, with now at
                    // 5000, from at 1000 and to at 9000, that item is expanded.
                    sendToView { it.expandNextItem(items.indexOf(accreditation)) }
                    return items
                }
            }
            items
        }
    }
}
