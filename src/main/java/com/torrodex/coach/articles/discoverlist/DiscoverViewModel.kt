/*
 * Stores the partner list in an observable holder. Each view subscribes when it is attached and
 * receives the list through showDiscoverItems.
 */
package com.torrodex.coach.articles.discoverlist

import com.torrodex.coach.articles.discover.DiscoverPartner
import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class DiscoverViewModel : BaseViewPresenter<DiscoverView, DiscoverPresenter>() {
    private val itemsState: RefreshableLiveData<List<DiscoverPartner>> = createLiveData()
    override fun attachView(view: DiscoverView) {
        super.attachView(view)
        itemsState.observeLogged(view, view::showDiscoverItems)
    }

    fun setItems(items: List<DiscoverPartner>) {
        itemsState.postValue(items)
    }
}
