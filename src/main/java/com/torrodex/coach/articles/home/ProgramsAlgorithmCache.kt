/*
 * Decides whether the cached programs section of the home view must be rebuilt and, when it must,
 * builds it from at most LIMIT_ITEMS_COUNT program identifiers. The identifier list is loaded,
 * topped up, turned into previews and then into items, each hop feeding the next through the
 * catalog interactor. The expiry check, the collection and the save each report their step to both
 * the class logger and the HomeViewLogger, so a rebuild can be followed step by step.
 */
package com.torrodex.coach.articles.home

import com.torrodex.coach.articles.advice2.HomeViewLogger
import com.torrodex.coach.articles.advice2.ProgramSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache3.SectionCache
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime

/**
 * This class is responsible for picking up to five programs to be displayed on the home-view and then building their items.
 */
class ProgramsAlgorithmCache(
    private val coachedProgramCatalogInteractor: ProgramSource,
    private val loggingInteractor: HomeViewLogger,
    cacheGateway: CacheGateway,
    schedulers: SchedulersWrapper
) : SectionCache(HighlightSection.PROGRAMS, cacheGateway, schedulers) {

    private companion object {
        /**
         * Caps the identifiers requested from loadRecentProgramIds and sets how many slots
         * appendProgramIds may still fill.
         */
        const val LIMIT_ITEMS_COUNT = 5
    }

    /**
     * The validity end is derived from the stored meta's updated time and expirationPeriod; the
     * resulting Boolean both picks the log message and is returned to the caller.
     */
    override fun isCacheExpired(): Single<Boolean> {
        return cacheGateway.loadMeta(entryName).V(PersonalizedMeta.Factory.createDefault(entryName)).observeOn(scheduler).L { it.updated.i0(expirationPeriod) }.L {
            val isExpired = it.L(DateTime.now())
            val debugCacheValidityLogsMessage: String
            if (isExpired) {
                debugCacheValidityLogsMessage = "[STEP 0] - Cache is invalid, rebuilding it."
            } else {
                // Only the reusable case reports a date, since an expired cache has no validity
                // end worth showing.
                val validityDateString = it.F("dd MMMM yyyy (HH:mm:ss)")
                debugCacheValidityLogsMessage = "[STEP 0] - Cache is valid until $validityDateString, reusing it."
            }
            logger.debug("[PROGRAMS_ALGORITHM] $debugCacheValidityLogsMessage")
            loggingInteractor.logPrograms("[PROGRAMS_ALGORITHM]", debugCacheValidityLogsMessage)

            // The logging above is a side effect only; the caller receives just this flag.
            isExpired
        }
    }

    override fun loadData(): Single<List<PersonalizedItem>> {
        return coachedProgramCatalogInteractor.loadRecentProgramIds(LIMIT_ITEMS_COUNT)
            .w { logger.warn("[PROGRAMS_ALGORITHM] collecting started") }
            .C {
                // The pair carries the recent identifiers first and the identifiers still to add
                // second; both are handed to appendProgramIds.
                val list = it.first
                // The count passed below is the limit minus this list's size: with 2 identifiers
                // left, appendProgramIds gets 5 - 2 = 3.
                val stillToAdd = it.second
                val debugRecentProgramsLogsMessage = "[STEP 4] - ${stillToAdd.size} identifiers left."
                logger.debug("[PROGRAMS_ALGORITHM] $debugRecentProgramsLogsMessage")
                loggingInteractor.logPrograms("[PROGRAMS_ALGORITHM]", debugRecentProgramsLogsMessage)
                // Fill the remaining places up to LIMIT_ITEMS_COUNT.
                coachedProgramCatalogInteractor.appendProgramIds(list, stillToAdd, LIMIT_ITEMS_COUNT - stillToAdd.size)
            }
            .x {
                // Logs the identifier list that previews will be loaded for.
                val debugBuiltListLogsMessage = "[STEP 12] - Limit to $LIMIT_ITEMS_COUNT: $it "
                logger.debug("[PROGRAMS_ALGORITHM] $debugBuiltListLogsMessage")
                loggingInteractor.logPrograms("[PROGRAMS_ALGORITHM]", debugBuiltListLogsMessage)
            }
            .C {
                // Transforms the list of program identifiers to their real content
                coachedProgramCatalogInteractor.loadProgramPreviews(it)
            }
            .C {
                // Builds the items from the program identifiers and their previews
                coachedProgramCatalogInteractor.loadProgramsByIds(it.first, it.second)
            }
            .u { logger.info("[PROGRAMS_ALGORITHM] finished with an error", it) }
    }

    /**
     * Logs the validity end computed the same way as in isCacheExpired, then leaves the actual
     * write to SectionCache.
     */
    override fun saveToCache(data: List<PersonalizedItem>, meta: PersonalizedMeta): Completable {
        val debugCacheValidityLogsMessage = "[STEP 14] - Saving into the cache, valid until ${meta.updated.i0(expirationPeriod).F("dd MMMM yyyy (HH:mm:ss)")}"
        logger.debug(debugCacheValidityLogsMessage)
        loggingInteractor.logPrograms("[PROGRAMS_ALGORITHM]", debugCacheValidityLogsMessage)
        return super.saveToCache(data, meta)
    }
}
