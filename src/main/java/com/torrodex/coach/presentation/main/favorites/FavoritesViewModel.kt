/*
 * Turns display commands into observable sources and delivers them to a bound FavoritesView. Each
 * public method posts to one source, and bind connects every source to the view method of the same
 * name under the view's lifecycle. Login, chip, screen and progress state use lastEventOf, while
 * the remove dialog, error message and scroll use singleEventOf.
 */
package com.torrodex.coach.presentation.main.favorites

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.extensions.Signal

class FavoritesViewModel : BaseViewModel<FavoritesView, FavoritesPresenter>() {
    private val displayLoginSource = lastEventOf<Boolean>()
    private val filterChipStates = lastEventOf<Map<String, FilterChipState>>()
    private val screenState = lastEventOf<FavoritesScreenState>()
    private val progressSource = lastEventOf<Boolean>()
    private val removeDialogSource = singleEventOf<FavoritePreview>()
    private val errorMessageSource = singleEventOf<String>()
    /**
     * Signal is posted as a bare object, so only the arrival of the event matters.
     */
    private val scrollSource = singleEventOf<Signal>()

    fun showLoginView(show: Boolean) {
        displayLoginSource.postValue(show)
    }

    fun refreshFilterChips(states: Map<String, FilterChipState>) {
        filterChipStates.postValue(states)
    }

    fun showScreenState(state: FavoritesScreenState) {
        screenState.postValue(state)
    }

    fun showProgress(progress: Boolean) {
        progressSource.postValue(progress)
    }

    fun showRemoveDialog(favorite: FavoritePreview) {
        removeDialogSource.postValue(favorite)
    }

    fun showErrorMessage(message: String) {
        errorMessageSource.postValue(message)
    }

    fun scrollToTop() {
        scrollSource.postValue(Signal)
    }

    override fun bind(view: FavoritesView) {
        super.bind(view)
        // The view implementation is expected to be a lifecycle owner (fragment or activity)
        val owner = view as LifecycleOwner
        displayLoginSource.observe(owner, view::showLoginView)
        filterChipStates.observe(owner, view::refreshFilterChips)
        screenState.observe(owner, view::showScreenState)
        progressSource.observe(owner, view::showProgress)
        removeDialogSource.observe(owner, view::showRemoveDialog)
        errorMessageSource.observe(owner, view::showErrorMessage)
        // A lambda is used because scrollToTop takes no argument, while the observer receives the
        // Signal value.
        scrollSource.observe(owner) { view.scrollToTop() }
    }
}
