/*
 * Builds one list of sports from any number of cached sources, combined into a single RxJava
 * Single. The public load methods map each CacheSource to its data and fold the results together
 * through LambdaUtils. The merged list then runs through a fixed pipeline: optionally append
 * default sports, optionally keep only entries matching a sport type, filter by the catalog for a
 * content type and the current locale, then deduplicate into SportItemFactory items. All of this
 * is subscribed on the scheduler given to the constructor.
 */
package com.torrodex.coach.articles.sportlist2

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.cache2.DeletionMode
import com.torrodex.coach.articles.cache3.CacheSource
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.interactors.LanguageSettings
import io.reactivex.Scheduler
import io.reactivex.Single
import com.torrodex.coach.articles.sport.SportIds
import com.torrodex.coach.articles.sportitems.Sport
import com.torrodex.coach.articles.sportitems.SportItemFactory
import com.torrodex.coach.domain.utils.LambdaUtils
import io.reactivex.functions.Function
import java.util.Locale

class SportListProvider(
    private val featureConfigGateway: CatalogRepository,
    private val languageInteractor: LanguageSettings,
    private val workerThread: Scheduler
    ) {

    /**
     * Same as loadSportsFiltered with coachingOnly false and no content type, so only the default
     * append can be switched on.
     */
    fun loadSports(appendDefault: Boolean, vararg sportEntries: CacheSource<List<Sport>>): Single<List<Sport>> =
        sportEntries.map { entry ->
            entry.observe().map { it.data }
        }.let {
            combineEntries(appendDefault, false, null, it)
        }

    /**
     * Every optional step is off, so the result is the merged sources, only checked and
     * deduplicated by selectSports.
     */
    fun loadAll(vararg sportEntries: CacheSource<List<Sport>>): Single<List<Sport>> =
        loadSportsFiltered(appendDefault = false, coachingOnly = false, type = null, sportEntries = *sportEntries)

    fun loadSportsFiltered(
        appendDefault: Boolean,
        coachingOnly: Boolean,
        type: ContentType?,
        vararg sportEntries: CacheSource<List<Sport>>
    ): Single<List<Sport>> =
        sportEntries.map { entry ->
            entry.observe().map { it.data }
        }.let {
            combineEntries(appendDefault, coachingOnly, type, it)
        }

    private fun combineEntries(
        appendDefault: Boolean,
        coachingOnly: Boolean,
        type: ContentType?,
        requests: List<Single<List<Sport>>>
    ): Single<List<Sport>> {
        // With no sources the fold returns its empty seed, so the pipeline still runs and yields
        // an empty list.
        val merged = combineRequests(requests)
        // DeletionMode.NONE is fixed here, so appending always adds the SportIds.DEFAULTS set,
        // never the free or manual sets.
        return applyFilters(merged, appendDefault, coachingOnly, type, DeletionMode.NONE)
    }

    /**
     * Each step zips the running result with the next source, so all sources are subscribed when
     * the final Single is, and any failing source fails the whole list.
     */
    private fun combineRequests(requests: List<Single<List<Sport>>>): Single<List<Sport>> =
        LambdaUtils.reduce(Single.just(emptyList<Sport>()), requests) { request, result ->
            mergeResults(request, result)
        }

    /**
     * The running result's value is passed first to LambdaUtils.merge and the new source's value
     * second.
     */
    private fun mergeResults(
        request: Single<List<Sport>>,
        result: Single<List<Sport>>
    ): Single<List<Sport>> =
        result.zipWith(request) { accumulated, sources ->
            LambdaUtils.merge(accumulated, sources)
        }

    private fun applyFilters(
        request: Single<List<Sport>>,
        appendDefault: Boolean,
        coachingOnly: Boolean,
        type: ContentType?,
        d: DeletionMode
    ): Single<List<Sport>> {
        // Order matters: defaults are added before the sport-type match, so they are filtered as
        // well, and the locale filter runs before deduplication.
        return request
            .flatMap(conditionalStep(appendDefault) { fetchBySportType(it, d) })
            .flatMap(conditionalStep(coachingOnly) { fetchWithDefaults(it) })
            .flatMap { fetchByLocale(it, type, languageInteractor.locale) }
            .map { selectSports(it, coachingOnly) }
            .subscribeOn(workerThread)
    }

    // Runs the given step only when the flag is set, otherwise passes the list through unchanged.
    private fun conditionalStep(
        appendDefault: Boolean,
        action: (List<Sport>) -> Single<List<Sport>>
    ): Function<List<Sport>, Single<List<Sport>>> = Function { source ->
        applyConditional(appendDefault, action, source)
    }

    private fun applyConditional(
        appendDefault: Boolean,
        action: (List<Sport>) -> Single<List<Sport>>,
        source: List<Sport>
    ): Single<List<Sport>> = if (appendDefault) action(source) else Single.just(source)

    /**
     * Keeps only the entries that Sport.MATCHER pairs with an item built from some SportType;
     * nothing is added. The work runs inside fromCallable, so only on subscription.
     */
    private fun fetchWithDefaults(list: List<Sport>): Single<List<Sport>> =
        with(list) {
            Single.fromCallable { LambdaUtils.intersection(this, allBrandHolders(), Sport.MATCHER) }
        }

    // Drops invalid entries and duplicates, by coaching id when only coaching sports are wanted.
    private fun selectSports(list: List<Sport>, coachingOnly: Boolean): List<Sport> =
        list.asSequence()
            .distinct()
            .map { SportItemFactory.of(it.id, it.brand) }
            .filter { coachingOnly && it.coachingId > 0 || it.sportId > 0 }
            .distinctBy { if (it.sportId > 0) "sport:${it.sportId}" else "brand:${it.coachingId}" }
            .distinctBy { if (coachingOnly) it.coachingId else it }
            .map<SportItemFactory, Sport> { it }
            .toList()

    /**
     * The sportType argument chooses which id set is merged into the list, through
     * getSportsForType.
     */
    private fun fetchBySportType(list: List<Sport>, sportType: DeletionMode): Single<List<Sport>> =
        Single.fromCallable {
            LambdaUtils.merge(list, getSportsForType(sportType))
        }

    /**
     * With no content type the list passes through unchanged; otherwise the catalog for that type
     * and locale is loaded and only sports whose brand it contains are kept. The locale is read
     * when this step runs, not when the pipeline is built.
     */
    private fun fetchByLocale(
        list: List<Sport>,
        type: ContentType?,
        locale: Locale
    ): Single<List<Sport>> =
        type?.run {
            with(list) {
                featureConfigGateway.loadCatalog(type, locale)
                    .map { dcBrands -> filter { dcBrands.contains(it.brand) } }
            }
        } ?: Single.just(list)

    /**
     * Public, so callers can get one id set directly without the merge pipeline.
     */
    fun getSportsForType(sportType: DeletionMode): List<Sport> = when (sportType) {
        DeletionMode.FREE -> freeSportHolders()
        DeletionMode.MANUAL -> manualSportHolders()
        DeletionMode.NONE -> defaultSportHolders()
    }

    companion object {

        /**
         * One item per SportType value, used as the match set for the coaching step.
         */
        private fun allBrandHolders(): List<SportItemFactory> =
            SportType.values().map { SportItemFactory.fromSportType(it) }

        /**
         * Each id list from SportIds is turned into new items on every call.
         */
        private fun defaultSportHolders(): List<SportItemFactory> =
            SportIds.DEFAULTS.map { SportItemFactory.fromId(it) }

        private fun freeSportHolders(): List<SportItemFactory> =
            SportIds.FREE_SPORT.map { SportItemFactory.fromId(it) }

        private fun manualSportHolders(): List<SportItemFactory> =
            SportIds.MANUAL_SPORT.map { SportItemFactory.fromId(it) }
    }
}
