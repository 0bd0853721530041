/*
 * Keeps the user's favorite sports in cached storage under MetaName.USER_FAVORITE_SPORTS, starting
 * from an empty list. When the user is AUTHORIZED and the cache has expired, loadData clears the
 * stored sport ids and reads them back through observeSportIds. Otherwise it defers to
 * fetchEntries, which picks the id source from a fresh read of the auth state. Every id set ends
 * in mapSportIds, which turns ids into Sport items ordered by their localized labels.
 */
package com.torrodex.coach.articles.usercache

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.cache3.CachedStorage
import com.torrodex.coach.articles.cache5.SingleEntryCache
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.contract.SportIdsStore
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.i41.i
import io.reactivex.Single
import com.torrodex.coach.articles.sports.Sport
import com.torrodex.coach.articles.sports.SportItemFactory
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import java.text.Collator

class FavoriteSportsCacheSource(
    private val userInteractor: UserSessionFacade,
    private val favoriteSportsGateway: SportIdsStore,
    private val sportResourcesGateway: Formatter,
    cacheGateway: CacheGateway,
    schedulers: SchedulersWrapper,
) : CachedStorage<List<Sport>>(
    MetaName.USER_FAVORITE_SPORTS,
    cacheGateway,
    SingleEntryCache(MetaName.USER_FAVORITE_SPORTS, emptyList()),
    schedulers,
) {
    override fun loadData(): Single<List<Sport>> {
        // Pairs the auth state with whether the cache has expired.
        return i.a(
            userInteractor.authState,
            isCacheExpired(),
        ).C { (authState, isExpired) ->
            val needsSynchronize = authState == AuthState.AUTHORIZED && isExpired
            if (needsSynchronize) {
                return@C synchronizeAllSports()
            }

            fetchEntries()
        }
    }

    /**
     * clearSportIds comes first in the chain and the ids are read afterwards, through the same
     * observeSportIds source that an authorized fetch uses.
     */
    private fun synchronizeAllSports(): Single<List<Sport>> {
        return favoriteSportsGateway.clearSportIds()
            .i(favoriteSportsGateway.observeSportIds())
            .L { mapSportIds(it) }
    }

    override fun fetchEntries(): Single<List<Sport>> {
        // The auth state is read again here, separately from the read in loadData, so this path
        // also works when called directly.
        return userInteractor.authState.C { authState ->
            fetchFavoriteSports(authState)
        }
    }

    private fun fetchFavoriteSports(authState: AuthState): Single<List<Sport>> {
        // The when is an expression, so it must cover every AuthState. Adding a role breaks
        // compilation until it is handled here.
        val favorites = when (authState) {
            // Authorized users read ids through observeSportIds and guests through getSportIds.
            AuthState.AUTHORIZED -> favoriteSportsGateway.observeSportIds()
            AuthState.GUEST -> favoriteSportsGateway.getSportIds()
        }

        return favorites.L { mapSportIds(it) }
    }

    /**
     * Pairs each id with its label from the Formatter and its Sport from SportItemFactory, sorts
     * the pairs by label and then drops the labels. An empty set gives an empty list. Because the
     * input is a Set, no id produces two items.
     */
    private fun mapSportIds(sportIds: Set<Int>): List<Sport> {
        return sportIds
            .map { sportResourcesGateway.getLabel(it) to SportItemFactory.create(it) }
            .sortedWith { o1, o2 ->
                val collator = Collator.getInstance()
                collator.compare(o1.first, o2.first)
            }
            .map { it.second }
    }
}
