package com.torrodex.coach.articles.favoritesports

import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.ScreenView

/**
 * Screen contract for the favourite-sports step. Selected ids arrive as a set, so one sport cannot
 * appear twice.
 */
interface FavoriteSportsView : ScreenView {
    fun onComplete()

    /*
    * List of all sports available for favoriting
    * */
    fun showSportItems(sportItems: List<Sport>)

    /*
    * Called to enable "Next" button
    * */
    fun setNextEnabled(enabled : Boolean)

    /*
    * List of Ids for already favorite sports
    * */
    fun showSelectedSports(sportIds : Set<Int>)

    fun showSelectionLimit(min: Int, max: Int)

    fun setLoading(isLoading: Boolean)

    fun showError(errorMessage: String)

    fun setBackEnabled(enabled: Boolean)

}
