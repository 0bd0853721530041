/*
 * Keeps the favorite-sports screen state in observable holders and relays it to an attached
 * FavoriteSportsView. Each public setter or show/hide method posts one value to its holder, and
 * attachView subscribes the view's matching display method to every holder. The holders are split
 * between refreshableLiveData, which carries the item list, selected ids, button state,
 * empty-selection error and limit positions, and singleEventOf, which carries the limit message,
 * progress and completion clicks.
 */
package com.torrodex.coach.articles.favoritesports

import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsView

import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsPresenter

import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class SportSelectionPresenter : BaseViewPresenter<FavoriteSportsView, FavoriteSportsPresenter>() {

    private val sportItems = refreshableLiveData<List<Sport>>()
    private val selectedIds = refreshableLiveData<Set<Int>>()

    private val nextButtonEnabled = refreshableLiveData<Boolean>()
    private val nothingSelectedError = refreshableLiveData<Boolean>()

    private val sportLimitError = singleEventOf<String>()
    private val progress = singleEventOf<Boolean>()

    private val itemClicks = singleEventOf<PermissionDefaults>()
    private val positions = refreshableLiveData<Pair<Int, Int>>()

    /**
     * Observers are registered here, after super.attachView, with the view as owner, so nothing
     * reaches the view until this runs.
     */
    override fun attachView(view: FavoriteSportsView) {
        super.attachView(view)
        with(view) {
            sportItems.observeLogged(view, view::showSportItems)
            selectedIds.observeLogged(view, view::showIdsSelected)
            nextButtonEnabled.observeLogged(view, view::showNextButtonEnabled)
            nothingSelectedError.observeLogged(view, view::showNothingSelectedError)
            sportLimitError.observeLogged(view, view::showSportLimitExceededError)
            progress.observeLogged(view, view::showProgress)
            // The posted PermissionDefaults value is ignored; any emission just calls onComplete.
            itemClicks.observeLogged(view) { view.onComplete() }
            // Pair first and second become the two arguments of showSelectionLimit.
            positions.observeLogged(view) { view.showSelectionLimit(it.first, it.second) }
        }
    }

    fun hideNothingSelectedError() {
        nothingSelectedError.postValue(false)
    }

    fun hideProgress() {
        progress.postValue(false)
    }

    fun setSelectedIds(sportIds: Set<Int>) {
        selectedIds.postValue(sportIds)
    }

    /**
     * The event path is itemClicks to view.onComplete, so calling this ends the screen's flow from
     * the view's side.
     */
    fun emitItemClick() {
        itemClicks.postValue(PermissionDefaults)
    }

    fun setNextButtonEnabled(enabled: Boolean) {
        nextButtonEnabled.postValue(enabled)
    }

    fun showNothingSelectedError() {
        nothingSelectedError.postValue(true)
    }

    fun showProgress() {
        progress.postValue(true)
    }

    fun setSportItems(items: List<Sport>) {
        sportItems.postValue(items)
    }

    fun showSportLimitError(message: String) {
        sportLimitError.postValue(message)
    }

    fun setPosition(position: Pair<Int, Int>) {
        positions.postValue(position)
    }
}
