/*
 * Passes while the merged top and favorite ids number fewer than
 * SportsListInteractor.TOP_SPORTS_COUNT, which allows the default top-up.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.interactors.SportsListInteractor

internal object TopAndFavoriteSizeCheck : Function1<List<Int>, Boolean> {
    override fun invoke(topAndFavoriteSports: List<Int>) =
        topAndFavoriteSports.size < SportsListInteractor.TOP_SPORTS_COUNT
}
