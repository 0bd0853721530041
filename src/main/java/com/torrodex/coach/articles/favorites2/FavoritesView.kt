/*
 * Callbacks the presenter's observers call. The fragment implements them by changing its views.
 */
package com.torrodex.coach.articles.favorites2

import com.torrodex.coach.articles.mvp.ScreenView

interface FavoritesView : ScreenView {

    fun showLoginView(visible: Boolean)

    fun showErrorMessage(message: String)

    fun showProgress(visible: Boolean)

    fun refreshFilterChips(states: Map<String, FilterChipState>)

    fun scrollToTop()

    fun showScreenState(state: FavoritesScreenState)

}
