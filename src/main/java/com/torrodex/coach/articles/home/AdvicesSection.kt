/*
 * Supplies the ADVICES section to SectionCache. Fresh data is requested from
 * proAdviceInteractor.loadRecent with a count of five. The expiry check starts from the meta
 * stored under entryName and works out an expiry time from its updated time and expirationPeriod,
 * then checks that against the current time. Each expiry check and each save writes a tagged step
 * message through logAdviceStep.
 */
package com.torrodex.coach.articles.home

import com.torrodex.coach.articles.advice2.HomeViewLogger
import com.torrodex.coach.articles.advice2.RecentActivitySource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache3.SectionCache
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import io.reactivex.Completable
import io.reactivex.Single

import org.joda.time.DateTime

class AdvicesSection(
    private val proAdviceInteractor: RecentActivitySource,
    private val homeViewAlgorithmLoggingInteractor: HomeViewLogger,
    cacheGateway: CacheGateway,
    schedulers: SchedulersWrapper
) : SectionCache(HighlightSection.ADVICES, cacheGateway, schedulers) {

    override fun loadData(): Single<List<PersonalizedItem>> = proAdviceInteractor
        .loadRecent(ADVICE_ITEM_COUNT)

    /**
     * The boolean worked out from expiredAt is logged as step 0 inside also, which returns it
     * unchanged. A true result is reported as an invalid cache that needs a refresh.
     */
    override fun isCacheExpired(): Single<Boolean> = cacheGateway
        .loadMeta(entryName)
        .V(PersonalizedMeta.Factory.empty(entryName))
        .observeOn(scheduler)
        .L { it.updated.i0(expirationPeriod) }
        .L { expiredAt ->
            (expiredAt.L(DateTime.now()))
                .also {
                    logAdviceStep(
                        when {
                            it -> "[Step 0] Cache is invalid, refresh"
                            else -> "[Step 0] Cache is valid until $expiredAt"
                        }
                    )
                }
        }

    override fun saveToCache(data: List<PersonalizedItem>, meta: PersonalizedMeta): Completable {
        // This logs when saveToCache is called, before the returned Completable is subscribed, so
        // the message appears even if the save never runs or fails.
        logAdviceStep("[Step 13] Saving in cache, valid until ${meta.updated.i0(expirationPeriod)}")
        return super.saveToCache(data, meta)
    }

    /**
     * Every message goes to the debug logger as one string and to
     * homeViewAlgorithmLoggingInteractor with tag and message passed separately.
     */
    private fun logAdviceStep(message: String) {
        val tag = "[ADVICE_ALGORITHM]"
        logger.debug("$tag $message")
        homeViewAlgorithmLoggingInteractor.logAdvices(tag, message)
    }

    companion object {
        private const val ADVICE_ITEM_COUNT = 5
    }
}
