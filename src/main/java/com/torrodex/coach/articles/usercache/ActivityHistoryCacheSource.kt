/*
 * Keeps the user's activity sessions in cached storage under MetaName.USER_ACTIVITY_HISTORY,
 * starting from an empty list. loadData downloads all past data from SessionRepository only when
 * the user is AUTHORIZED and the cache has expired. In every other case it reads local sessions.
 * The download and the local read use the same DateRange, which is rebuilt from the current
 * YearMonth on each call.
 */
package com.torrodex.coach.articles.usercache

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.cache3.CachedStorage
import com.torrodex.coach.articles.cache5.SingleEntryCache
import com.torrodex.coach.articles.contract.SessionRepository
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.i41.i
import com.torrodex.coach.articles.paging.DateRange
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import org.joda.time.YearMonth

class ActivityHistoryCacheSource(
    private val repository: SessionRepository,
    private val userStateInteractor: UserSessionFacade,
    cacheGateway: CacheGateway,
    schedulers: SchedulersWrapper,
) : CachedStorage<List<DCActivity>>(
    MetaName.USER_ACTIVITY_HISTORY,
    cacheGateway,
    SingleEntryCache(MetaName.USER_ACTIVITY_HISTORY, emptyList()),
    schedulers,
) {
    override fun loadData(): Single<List<DCActivity>> {
        // Pairs the auth state with whether the cache has expired.
        return i.a(
            userStateInteractor.authState,
            isCacheExpired(),
        ).C { (authState, isExpired) ->
            val needsSynchronize = authState == AuthState.AUTHORIZED && isExpired
            // A guest never triggers a download, even with an expired cache. An authorized user
            // whose cache is still fresh gets the local sessions.
            if (needsSynchronize) {
                // return@C leaves only the lambda, making the download Single its result.
                return@C downloadAllHistory()
            }

            fetchEntries()
        }
    }

    private fun downloadAllHistory(): Single<List<DCActivity>> {
        return repository.downloadAllPastData(generateCurrentRange())
    }

    override fun fetchEntries(): Single<List<DCActivity>> {
        return getLocalActivityHistory()
    }

    private fun getLocalActivityHistory(): Single<List<DCActivity>> {
        return repository.loadSessionsFor(generateCurrentRange())
    }

    /**
     * Public read that skips the auth and expiry checks in loadData and always goes to local
     * sessions.
     */
    fun getActivityHistory(): Single<List<DCActivity>> {
        return fetchEntries()
    }

    private fun generateCurrentRange(): DateRange {
        // The range is computed on each call, so it follows the current month rather than the
        // moment the object was created.
        return DateRange(YearMonth.now(), YearMonth.now().B(6))
    }

    companion object Defaults
}
