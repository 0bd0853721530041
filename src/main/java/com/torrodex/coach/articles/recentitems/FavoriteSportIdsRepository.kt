/*
 * Supplies lists of sport ids: the favorites read from the user's favorite-sports cache, and a
 * ranking that merges authorized and general pairs of sport id and rating. getSportIds does its
 * work inside getOrFetch of an ExpiringCache built with a ten-second Period.
 */
package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.cache4.ExpiringCache
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.usercache.FavoriteSportsCacheSource
import com.torrodex.coach.articles.cache5.Result
import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport
import org.joda.time.Period

class FavoriteSportIdsRepository(private val sportsDataRepository: SportRepository, private val userFavoriteSportsEntry: FavoriteSportsCacheSource) : FavoriteSportIdsSource
{
    private val sportIdsCache = ExpiringCache<List<Int>>(Period.seconds(10))

    override fun getFavoriteSportIds(): Single<List<Int>> =
        userFavoriteSportsEntry.observe()
            .L(SportIdsMapper)

    override fun getSportIds(authState: AuthState): Single<List<Int>> =
        sportIdsCache.getOrFetch {
            // Single.zip waits for both lists, and for guests the first list is empty. For
            // example, [(1,3),(2,1)] and [(2,5),(3,2)] sum to 1→3, 2→6 and 3→2, giving [2,1,3].
            // Equal sums keep first-seen order, because groupBy and sortedByDescending both
            // preserve order.
            Single.zip(
                when (authState) {
                    AuthState.AUTHORIZED -> sportsDataRepository.authorizedSportIds
                    AuthState.GUEST -> Single.just(emptyList<Pair<Int, Int>>())
                },
                sportsDataRepository.sportIds
            ) { authorizedSportIds, sportIds ->
                // Sports ranked by their summed rating, highest first
                (authorizedSportIds + sportIds)
                    .groupBy({ (sportId, _) -> sportId }, { (_, rating) -> rating })
                    .map { (sportId, ratings) -> sportId to ratings.sum() }
                    .sortedByDescending { (_, ratingCount) -> ratingCount }
                    .map { (sportId, _) -> sportId }
            }
        }

    private object SportIdsMapper : (Result<List<Sport>>) -> List<Int>
    {
        /**
         * Keeps only the sportId of each Sport in result.data, in the same order.
         */
        override fun invoke(result: Result<List<Sport>>): List<Int> = result.data.map { it.sportId }
    }
}
