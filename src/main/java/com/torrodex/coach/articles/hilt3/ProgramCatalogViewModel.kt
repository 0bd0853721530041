/*
 * Holds the brand list and the progress flag as refreshable live data, so values posted by the
 * presenter reach the attached view through its showBrands and toggleProgress callbacks.
 */
package com.torrodex.coach.articles.hilt3

import com.torrodex.coach.articles.glide.BrandAdapter.BrandItem
import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ProgramCatalogViewModel : BaseViewPresenter<ProgramCatalogView, ProgramCatalogPresenter>() {

    private val brandsSubject: RefreshableLiveData<List<BrandItem>> = refreshableLiveData()

    private val progressSubject: RefreshableLiveData<Boolean> = refreshableLiveData()

    /**
     * Every attach subscribes the given view to both streams, so a recreated view gets its
     * observers again.
     */
    override fun attachView(view: ProgramCatalogView) {
        super.attachView(view)
        brandsSubject.observeLogged(view, view::showBrands)
        progressSubject.observeLogged(view, view::toggleProgress)
    }

    fun publishBrands(brands: List<BrandItem>) {
        brandsSubject.postValue(brands)
    }

    fun toggleProgress(visible: Boolean) {
        progressSubject.postValue(visible)
    }
}
