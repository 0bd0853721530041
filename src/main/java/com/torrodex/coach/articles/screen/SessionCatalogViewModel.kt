/*
 * Holds the latest brand list and progress flag in refreshable states and wires both to a view
 * each time one attaches. The presenter writes them through updateBrands and toggleProgress, and
 * the attached view receives them through showBrands and toggleProgress.
 */
package com.torrodex.coach.articles.screen

import com.torrodex.coach.articles.glide.BrandAdapter
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class SessionCatalogViewModel : BaseViewPresenter<SessionCatalogView, SessionCatalogPresenter>() {

    private val brandsState = createRefreshable<List<BrandAdapter.Item>>()

    private val progressState = createRefreshable<Boolean>()

    override fun attachView(view: SessionCatalogView) {
        super.attachView(view)

        brandsState.observeLogged(view, view::showBrands)
        progressState.observeLogged(view, view::toggleProgress)
    }

    fun updateBrands(brands: List<BrandAdapter.Item>) {
        brandsState.setValue(brands)
    }

    fun toggleProgress(visible: Boolean) {
        progressState.setValue(visible)
    }
}
