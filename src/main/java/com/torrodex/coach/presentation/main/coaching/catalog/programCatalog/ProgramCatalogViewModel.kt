/*
 * Holds the brand list and the progress flag in two wrappers created with lastEventOf. The
 * presenter posts to them through showBrands and toggleProgress, and bind forwards each one to the
 * view method of the same name.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programCatalog

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.CoachingBrandAdapter
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper

class ProgramCatalogViewModel : BaseViewModel<ProgramCatalogView, ProgramCatalogPresenter>() {
    private val brandsSource: LiveDataWrapper<List<CoachingBrandAdapter.Item>> = lastEventOf()
    private val progressSource: LiveDataWrapper<Boolean> = lastEventOf()

    fun showBrands(brands: List<CoachingBrandAdapter.Item>) {
        brandsSource.postValue(brands)
    }

    fun toggleProgress(visible: Boolean) = progressSource.postValue(visible)

    override fun bind(view: ProgramCatalogView) {
        super.bind(view)

        view.apply {
            // bind needs the view to also be a LifecycleOwner, or the cast throws
            // ClassCastException.
            val owner = this as LifecycleOwner
            brandsSource.observe(owner, this::showBrands)
            progressSource.observe(owner, this::toggleProgress)
        }
    }
}
