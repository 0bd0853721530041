/*
 * Backs the manual sport chooser screen with one observable source per kind of screen update.
 * Callers push values through the show methods, which only post to a source and never call the
 * view directly. bind then observes every source with the view as lifecycle owner and forwards
 * each posted value to the matching view method.
 */
package com.torrodex.coach.presentation.main.manualSession.chooser

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.manualSession.chooser.pager.SportListPage

class ManualSportChooserViewModel :
    BaseViewModel<ManualSportChooserView, ManualSportChooserPresenter>() {

    /**
     * Carries Signal, a value with no payload, so only the act of posting matters; bind turns it
     * into a call without arguments.
     */
    private val confirmationDialogSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val editControlsVisibilitySource: LiveDataWrapper<Boolean> = lastEventOf()
    private val pagesSource: LiveDataWrapper<List<SportListPage>> = lastEventOf()
    private val selectedSportSource: LiveDataWrapper<Int> = lastEventOf()
    private val shortSportSource: LiveDataWrapper<List<SportData>> = lastEventOf()
    /**
     * Pairs the full sport list with an optional sport id that may be null; bind unpacks the pair
     * for the view's two-argument call.
     */
    private val fullSportSource: LiveDataWrapper<Pair<List<SportData>, Int?>> = lastEventOf()
    private val sportListPageSource: LiveDataWrapper<SportListPage> = lastEventOf()
    private val progressStateSource: LiveDataWrapper<Boolean> = lastEventOf()

    fun showConfirmationDialog() {
        confirmationDialogSource.postValue(Signal)
    }

    fun showEditControls(show: Boolean) {
        editControlsVisibilitySource.postValue(show)
    }

    fun showPages(pages: List<SportListPage>) {
        pagesSource.postValue(pages)
    }

    fun showSelectedSport(sportId: Int) {
        selectedSportSource.postValue(sportId)
    }

    fun showShortSportList(sports: List<SportData>) {
        shortSportSource.postValue(sports)
    }

    fun showFullSportList(data: Pair<List<SportData>, Int?>) {
        fullSportSource.postValue(data)
    }

    fun showSportPage(sportListPage: SportListPage) {
        sportListPageSource.postValue(sportListPage)
    }

    fun showProgress(inProgress: Boolean) {
        progressStateSource.postValue(inProgress)
    }

    //region BaseViewModel
    override fun bind(view: ManualSportChooserView) {
        super.bind(view)

        // The view must also implement LifecycleOwner, or this cast throws ClassCastException; the
        // owner ties every observer below to the view's lifecycle.
        val owner = view as LifecycleOwner
        confirmationDialogSource.observe(owner) { view.showConfirmationDialog() }
        editControlsVisibilitySource.observe(owner, view::showEditControls)
        pagesSource.observe(owner, view::showPages)
        selectedSportSource.observe(owner, view::showSelectedSport)
        shortSportSource.observe(owner, view::showShortSportList)
        // Destructures the pair so showFullSportList receives the list and the nullable id as
        // separate arguments.
        fullSportSource.observe(owner) { (sports, id) -> view.showFullSportList(sports, id) }
        sportListPageSource.observe(owner, view::showSportPage)
        progressStateSource.observe(owner, view::showProgress)
    }
    //endregion
}
