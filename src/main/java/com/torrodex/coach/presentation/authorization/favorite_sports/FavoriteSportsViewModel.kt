/*
 * Holds the favorite-sports screen's display state as observable sources: the presenter posts
 * values through the show and hide methods, and the bound view receives them. Items, selected ids,
 * next-button state and the nothing-selected flag use lastEventOf, while the limit-exceeded
 * message and progress use singleEventOf. bind must be given a view that is also a LifecycleOwner,
 * or the cast throws; each source then forwards its values to the matching view method.
 */
package com.torrodex.coach.presentation.authorization.favorite_sports

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.common.base.BaseViewModel

class FavoriteSportsViewModel : BaseViewModel<FavoriteSportsView, FavoriteSportsPresenter>() {

    private val sportItemsSource = lastEventOf<List<SportData>>()
    fun showSportItems(items: List<SportData>) = sportItemsSource.postValue(items)

    private val selectedIdsSource = lastEventOf<Set<Int>>()
    fun showItemsSelected(sportIds: Set<Int>) = selectedIdsSource.postValue(sportIds)

    private val nextButtonEnabledSource = lastEventOf<Boolean>()
    fun showNextButtonEnabled(enabled: Boolean) = nextButtonEnabledSource.postValue(enabled)

    /**
     * One source carries both states: show posts true and hide posts false to the same view
     * callback.
     */
    private val nothingSelectedErrorSource = lastEventOf<Boolean>()
    fun showNothingSelectedError() = nothingSelectedErrorSource.postValue(true)
    fun hideNothingSelectedError() = nothingSelectedErrorSource.postValue(false)

    private val sportLimitExceededErrorSource = singleEventOf<String>()
    fun showSportLimitExceededError(message: String) = sportLimitExceededErrorSource.postValue(message)

    private val progressVisibleSource = singleEventOf<Boolean>()
    fun showProgress() = progressVisibleSource.postValue(true)
    fun hideProgress() = progressVisibleSource.postValue(false)

    override fun bind(view: FavoriteSportsView) {
        super.bind(view)
        view as LifecycleOwner

        sportItemsSource.observe(view, view::showSportItems)
        selectedIdsSource.observe(view, view::showIdsSelected)
        nextButtonEnabledSource.observe(view, view::showNextButtonEnabled)
        nothingSelectedErrorSource.observe(view, view::showNothingSelectedError)
        sportLimitExceededErrorSource.observe(view, view::showSportLimitExceededError)
        progressVisibleSource.observe(view, view::showProgress)
    }
}
