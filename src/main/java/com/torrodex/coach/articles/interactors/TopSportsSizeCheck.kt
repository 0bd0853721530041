/*
 * Passes while fewer than SportsListInteractor.TOP_SPORTS_COUNT top sports were found, which
 * allows the favorite top-up.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.interactors.SportsListInteractor

internal object TopSportsSizeCheck : Function1<List<Int>, Boolean> {
    override fun invoke(topSports: List<Int>) =
        topSports.size < SportsListInteractor.TOP_SPORTS_COUNT
}
