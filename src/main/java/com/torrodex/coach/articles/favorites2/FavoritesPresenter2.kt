/*
 * Keeps the favorites view state in observable holders: login visibility, chip states, screen
 * state and progress, plus one-shot events for errors and scroll-to-top. The post methods store
 * values, and bindView ties each holder to the matching FavoritesView callback. A view only
 * receives values through bindView, which calls super first.
 */
package com.torrodex.coach.articles.favorites2

import com.torrodex.coach.presentation.main.favorites.FavoritesView

import com.torrodex.coach.presentation.main.favorites.FavoritesScreenState

import com.torrodex.coach.presentation.main.favorites.FavoritesPresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class FavoritesPresenter2 : BaseViewPresenter<FavoritesView, FavoritesPresenter>() {

    private val loginVisibility = createLiveData<Boolean>()
    private val filterStates = createLiveData<Map<String, FilterChipState>>()
    private val screenState = createLiveData<FavoritesScreenState>()
    private val progress = createLiveData<Boolean>()
    private val errorMessage = singleEventOf<String>()
    /**
     * PermissionDefaults only serves as the event payload. The observer ignores it.
     */
    private val scrollToTopEvent = singleEventOf<PermissionDefaults>()

    override fun bindView(view: FavoritesView) {
        super.bindView(view)
        loginVisibility.observeLogged(view, view::showLoginView)
        filterStates.observeLogged(view, view::refreshFilterChips)
        screenState.observeLogged(view, view::showScreenState)
        progress.observeLogged(view, view::showProgress)
        errorMessage.observeLogged(view, view::showErrorMessage)
        // A lambda is used because scrollToTop takes no argument.
        scrollToTopEvent.observeLogged(view) { view.scrollToTop() }
    }

    fun updateFilterChips(states: Map<String, FilterChipState>) {
        filterStates.postValue2(states)
    }

    fun requestScrollToTop() {
        scrollToTopEvent.postValue2(PermissionDefaults)
    }

    fun postErrorMessage(message: String) {
        errorMessage.postValue2(message)
    }

    fun postLoginVisibility(visible: Boolean) {
        loginVisibility.postValue2(visible)
    }

    fun postProgress(visible: Boolean) {
        progress.postValue2(visible)
    }

    fun postScreenState(state: FavoritesScreenState) {
        screenState.postValue2(state)
    }

}
