/*
 * Holds the screen's values in five separate live holders. The presenter side writes to them
 * through the post and set methods. attachView subscribes the attached view to each holder, and
 * each holder feeds exactly one view callback. Through this, presenter updates reach the fragment
 * without a direct reference.
 */
package com.torrodex.coach.articles.sportchoice2

import com.torrodex.coach.articles.catalog4.CatalogItem.ContentItem
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.state2.ViewState

class SportChoiceViewModel : BaseViewPresenter<SportChoiceView, SportChoicePresenter>() {

        private val sportsState = liveData<List<ContentItem.BrandItem>>()

        private val themesState = liveData<List<ContentItem.ThemeItem>>()

        private val sportNameState = liveData<String>()

        private val infiniteScrollState = liveData<Boolean>()

        /**
         * Fed only by postState; each ViewState carries the loading and error flags together, so
         * the view receives both at once.
         */
        private val stateFlow = liveData<ViewState>()

    override fun attachView(view: SportChoiceView) {
        super.attachView(view)
        // Each observation is registered against the view being attached, so every attach sets up
        // a new subscription for each holder.
        sportsState.observeLogged(view) {
            view.showSports(it)
        }
        sportNameState.observeLogged(view) {
            view.showSteps(it)
        }
        themesState.observeLogged(view){
            view.showThemes(it)
        }
        infiniteScrollState.observeLogged(view) {
            view.setupInfiniteScroll(it)
        }
        // Only the loading and error fields of the ViewState are read; the fragment works out
        // emptiness from its own adapter.
        stateFlow.observeLogged(view) { viewState ->
            view.onStateChanged(viewState.loading, viewState.error)
        }
    }

    fun postSports(sports: List<ContentItem.BrandItem>) {
        sportsState.postValue2(sports)
    }

    fun postSportName(sportName: String) {
        sportNameState.postValue2(sportName)
    }

    /**
     * Drives setupInfiniteScroll, which turns paging on or off in the fragment's scroll listener.
     */
    fun setInfiniteScroll(isEnabled: Boolean) {
        infiniteScrollState.postValue2(isEnabled)
    }

    fun postThemes(themes: List<ContentItem.ThemeItem>) {
        themesState.postValue2(themes)
    }

    fun postState(loading: Boolean, error: Boolean) {
        stateFlow.postValue2(ViewState(loading, error))
    }
}
