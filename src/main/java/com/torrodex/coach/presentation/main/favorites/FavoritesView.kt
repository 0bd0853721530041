/*
 * Lists the display calls a favorites screen must implement; once bound, FavoritesViewModel
 * forwards each of its sources to the method of the same name here.
 */
package com.torrodex.coach.presentation.main.favorites

import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.presentation.common.base.BaseView

interface FavoritesView : BaseView {
    fun showLoginView(show: Boolean)

    fun refreshFilterChips(states: Map<String, FilterChipState>)

    fun showScreenState(state: FavoritesScreenState)

    fun showProgress(progress: Boolean)

    fun showRemoveDialog(favorite: FavoritePreview)

    fun showErrorMessage(message: String)

    fun scrollToTop()
}
