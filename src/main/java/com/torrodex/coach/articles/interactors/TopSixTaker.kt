/*
 * Cuts a ranked sport id list to its first SportsListInteractor.TOP_SPORTS_COUNT ids; shorter
 * lists pass whole.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.interactors.SportsListInteractor

internal object TopSixTaker : Function1<List<Int>, List<Int>> {
    override fun invoke(sportIds: List<Int>) =
        sportIds.take(SportsListInteractor.TOP_SPORTS_COUNT)
}
