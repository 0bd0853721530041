/*
 * Keeps the latest brand list and progress flag posted by callers and, once a view is bound,
 * forwards each to that view's matching method.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.CoachingBrandAdapter
import com.torrodex.coach.presentation.common.base.BaseViewModel

class SessionCatalogViewModel:
        BaseViewModel<SessionCatalogView, SessionCatalogPresenter>() {

    /**
     * Posting means callers can set values before bind runs.
     */
    private val brandsSource = lastEventOf<List<CoachingBrandAdapter.Item>>()
    private val progressSource = lastEventOf<Boolean>()

    fun showBrands(brands: List<CoachingBrandAdapter.Item>) = brandsSource.postValue(brands)
    fun toggleProgress(visible: Boolean) = progressSource.postValue(visible)

    override fun bind(view: SessionCatalogView) {
        super.bind(view)

        // The view must also be a LifecycleOwner, or the cast throws.
        brandsSource.observe(view as LifecycleOwner, view::showBrands)
        progressSource.observe(view as LifecycleOwner, view::toggleProgress)
    }
}
