/*
 * Builds the personalized simple-sessions highlight section and decides when it must be rebuilt,
 * as a SectionCache for HighlightSection.SIMPLE_SESSIONS. loadData asks SessionSource for recent
 * session ids, tops them up, loads previews and then the full items. isCacheExpired compares the
 * stored entry's updated time plus expirationPeriod with the current time. Every step logs through
 * logDebug, tagged with the same algorithm TAG.
 */
package com.torrodex.coach.articles.home

import com.torrodex.coach.articles.advice2.HomeViewLogger
import com.torrodex.coach.articles.advice2.SessionSource
import com.torrodex.coach.articles.cache3.SectionCache
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import org.joda.time.DateTime

class SimpleSessionsCache(
    private val simpleSessionsCatalogInteractor: SessionSource,
    private val loggingInteractor: HomeViewLogger,
    cacheGateway: CacheGateway,
    schedulers: SchedulersWrapper
) : SectionCache<PersonalizedItem>(HighlightSection.SIMPLE_SESSIONS, cacheGateway, schedulers) {

    companion object {
        /**
         * Target number of sessions, passed to loadRecentSessionIds and used to work out how many
         * ids appendSessionIds may add.
         */
        private const val DESIRED_COUNT = 5
        private const val TAG = "[SESSIONS_ALGORITHM]"
    }

    /**
     * Requests DESIRED_COUNT recent ids, then appends DESIRED_COUNT minus the size of the pair's
     * second list; with two ids there, three more are requested. The ids and reasons from
     * loadSessionPreviews are then resolved into items by loadSessionsByIds.
     */
    override fun loadData(): Single<List<PersonalizedItem>> =
        simpleSessionsCatalogInteractor.loadRecentSessionIds(DESIRED_COUNT)
            .w { logger.warn("$TAG collecting started") }
            .x { logDebug("[STEP 4] - ${it.second.size} identifiers left.") }
            .C { (sourceIds, otherSourceIds) ->
                simpleSessionsCatalogInteractor.appendSessionIds(sourceIds, otherSourceIds, DESIRED_COUNT - otherSourceIds.size) }
            .x { logDebug("[STEP 12] - Limit to $DESIRED_COUNT: $it") }
            .C { simpleSessionsCatalogInteractor.loadSessionPreviews(it) }
            .C { (sessionsIds, reasons) -> simpleSessionsCatalogInteractor.loadSessionsByIds(sessionsIds, reasons) }
            .u { logger.info("$TAG finished with an error=${it}") }

    /**
     * The boolean compared against now is the result, and it also picks the log line: true logs a
     * rebuild, false logs the date until which the cache is reused.
     */
    override fun isCacheExpired(): Single<Boolean> =
        cacheGateway.loadEntry(entryName)
            .V(PersonalizedMeta.Factory.create(entryName))
            .observeOn(scheduler)
            .L { it.updated.i0(expirationPeriod) }
            .L { expirationDate ->
                expirationDate.L(DateTime.now()).apply {
                    logDebug(
                        if (this) "[STEP 0] - Cache is invalid, rebuilding it."
                        else "[STEP 0] - Cache is valid until ${expirationDate.toString("dd MMMM yyyy (HH:mm:ss)")}, reusing it."
                    )
                }
            }

    /**
     * Logs the expiry computed from meta.updated and expirationPeriod, then leaves the save itself
     * to SectionCache.
     */
    override fun saveToCache(data: List<PersonalizedItem>, meta: PersonalizedMeta): Completable {
        logDebug("[STEP 14] - Saving into the cache, valid until ${meta.updated.i0(expirationPeriod).toString("dd MMMM yyyy (HH:mm:ss)")}")
        return super.saveToCache(data, meta)
    }

    /**
     * Sends each message to the debug logger with TAG prefixed, and to logSessions with TAG as a
     * separate argument.
     */
    private fun logDebug(message: String) {
        TAG.apply {
            logger.debug("$this $message")
            loggingInteractor.logSessions(this, message)
        }
    }

}
