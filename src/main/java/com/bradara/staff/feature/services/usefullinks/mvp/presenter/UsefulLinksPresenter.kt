package com.bradara.staff.feature.services.usefullinks.mvp.presenter

import com.bradara.staff.feature.services.usefullinks.domain.usecase.GetUsefulLinksListUseCase
import com.bradara.staff.feature.services.usefullinks.inject.UsefulLinksComponent
import com.bradara.staff.feature.services.usefullinks.mvp.model.UsefulLinksModel
import com.bradara.staff.feature.services.usefullinks.mvp.view.UsefulLinksView
import com.bradara.staff.feature.services.usefullinks.serviceSummary.domain.usecase.GetServiceSummaryUseCase
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler

class UsefulLinksPresenter(component: UsefulLinksComponent) : VenuesSelectorPresenter<UsefulLinksView,VenuesSelectorView>() {

    @Inject lateinit var useCase: GetUsefulLinksListUseCase
    @Inject lateinit var getServiceSummaryUseCase: GetServiceSummaryUseCase
    @Inject lateinit var resourceManager: UsefulLinksResourceManager

    /**
     * Ties the subscriptions to the presenter so they are disposed with it.
     */
    private val rxHelper = RxTiPresenterDisposableHandler(this)


    init {
        // Fills the injected fields above; they must be set before any load runs.
        component.inject(this)
    }

    override fun onPreferenceLoadStarted() {
        this.showLoading()
    }

    override fun onPreferenceLoadFinished() {
        this.loadItems()
    }

    /**
     * Load Items will:
     *  Show the loading container
     *  Load the useful links, then the service summary
     *  Show an error only if both requests failed, otherwise show the links
     *  with the service summary link first, or the empty text if there is nothing to show
     */
    private fun loadItems() {
        this.showLoading()

        // The service summary request starts only after the links request ends, so both results
        // are known in one callback.
        rxHelper.manageDisposable(useCase.execute()
                .map(UsefulLinksModelMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { linksSuccess, linksError ->

                    rxHelper.manageDisposable(getServiceSummaryUseCase.execute()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe{ success, error ->

                                if(linksError != null && error != null)
                                {
                                    // Only the links error is reported, even though both requests
                                    // failed.
                                    this.handleError(linksError)
                                }else{

                                    // With no links and no summary result there is nothing to
                                    // list.
                                    if(linksSuccess.isNullOrEmpty() && success == null) {
                                        this.showEmpty(resourceManager.emptyText)
                                        return@subscribe
                                    }

                                    if(linksSuccess.isNullOrEmpty()){
                                        // An empty or absent summary url with no links also counts
                                        // as empty.
                                        if(success?.serviceSummaryUrl.isNullOrEmpty()){
                                            this.showEmpty(resourceManager.emptyText)
                                            return@subscribe
                                        }
                                    }

                                    val filteredLinks = arrayListOf<UsefulLinksModel>()
                                    if(!linksSuccess.isNullOrEmpty()) {
                                        // Sorted by sortOrder before the venue filter, which keeps
                                        // this order.
                                        val sorted = linksSuccess.sortedBy { it.sortOrder }
                                        filteredLinks.addAll(sortLinks(sorted))
                                    }

                                    if(success?.serviceSummaryUrl != null){
                                        // Put at index 0 so it always comes before the venue
                                        // links; sortOrder 0 and a blank venue leave it out of the
                                        // filter.
                                        filteredLinks.add(0,UsefulLinksModel(success.serviceSummaryUrl,resourceManager.getServiceSummaryUrlTitle,"",0))
                                    }

                                    this.showSuccess()
                                    this.displayItems(filteredLinks)
                                }
                            })
                }
        )
    }

    internal fun displayItems(items: List<UsefulLinksModel>)
    {
        sendToView {
            it.displayItems(items)
        }
    }

    /**
     * Verify the useful link item selected by the user.
     * If the supplied url does not have a valid web address prefix http:// or https://
     * then prepend http to the url.
     */
    fun verifyUrl(item: UsefulLinksModel): String {
        return if (item.link.startsWith("http://") || item.link.startsWith("https://")) {
            item.link
        } else {
            "http://${item.link}"
        }
    }

    /**
     * Keep only the links for "All" venues and for the selected venue(s),
     * in the order of the supplied list.
     */
    internal fun sortLinks(items: List<UsefulLinksModel>): List<UsefulLinksModel>
    {
        // Matching uses these names exactly, so case and spaces must agree with venueName.
        val names = this.getSelectedVenuesNames()
        val sorted = arrayListOf<UsefulLinksModel>()

        for((index,item) in items.withIndex()){
            // "All" links are kept for every selection; a link whose venue is also selected and
            // named "All" is added twice.
            if(item.venueName == "All"){
                sorted.add(items[index])
            }
            for((i,name) in names.withIndex()){
                // A venue name that appears twice in the selection adds the link twice.
                if(item.venueName == names[i]){
                    sorted.add(items[index])
                }
            }
        }
        return sorted
    }

    override val venueSelectionChangedListener: ((MyVenueModel) -> Unit)
    get()
    {
        return {
            // Runs a full reload, with the loading state and both requests again.
            this.loadItems() //Reload items when venues selections are changed
        }
    }


}
