/*
 * Presenter that keeps the sports list, the selected position and scroll requests in three relays.
 * The setters only post values into these relays, and attachView subscribes the given view to each
 * one. The SportListMode carried in each SportsWrapper picks which show method the view gets.
 * Scroll requests travel through a SingleEventWrapper, apart from the two RefreshableLiveData
 * relays.
 */
package com.torrodex.coach.articles.sportlist

import com.torrodex.coach.presentation.main.sportsList.inner.SportsWrapper

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.livedata.SingleEventWrapper
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.presenter.events.singleEventOf

class SportsListPresenter :
    BaseViewPresenter<SportListView, SportsListState>() {
    /**
     * All three list setters post into this one relay, and SportListMode tells the observer which
     * view method to call.
     */
    private val sportsListRelay: RefreshableLiveData<SportsWrapper> = liveData()
    private val selectedSportRelay: RefreshableLiveData<Int> = liveData()
    private val scrollToSportRelay: SingleEventWrapper<Int> = singleEventOf()

    override fun attachView(view: SportListView) {
        super.attachView(view)

        sportsListRelay.observeLogged(view) {
            // Each SportListMode value maps to exactly one view method, so a new mode needs its
            // own branch here.
            when (it.listType) {
                SportListMode.FULL -> view.showSimpleSports(it.sports)
                SportListMode.SHORT -> view.showPictureSports(it.sports)
                SportListMode.CHANGE -> view.showChangeSports(it.sports)
            }
        }

        selectedSportRelay.observeLogged(
            view,
            view::showSelectedSport
        )

        scrollToSportRelay.observeLogged(
            view,
            view::scrollToSport
        )

    }

    /**
     * Uses post on the event wrapper rather than postValue, unlike the other setters.
     */
    fun scrollToSport(position: Int) {
        scrollToSportRelay.post(position)
    }

    fun setChangedSports(sports: List<Sport>) {
        sportsListRelay.postValue(SportsWrapper(sports, SportListMode.CHANGE))
    }

    fun setFullSports(sports: List<Sport>) {
        sportsListRelay.postValue(SportsWrapper(sports, SportListMode.FULL))
    }

    fun setSelectedSport(position: Int) {
        selectedSportRelay.postValue(position)
    }

    fun setShortSports(sports: List<Sport>) {
        sportsListRelay.postValue(SportsWrapper(sports, SportListMode.SHORT))
    }
}
