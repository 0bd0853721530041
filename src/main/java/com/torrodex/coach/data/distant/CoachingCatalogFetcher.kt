/*
 * Turns coaching catalogue requests from the gateway into calls on the API manager and maps the
 * replies to domain entities through the converters. Each remote call gets the locale's language
 * code and the beta flag read from the hack mode saver, and the call reads that flag while it
 * builds the request. The two preview-by-ids methods first request all ids at once. If that
 * request answers 404, they fetch the ids one by one, skip the ones that fail, and merge the lists
 * and review stats that succeed. Associated ids come from the linked ids reader as nested maps
 * keyed by language and then by model id.
 */
package com.torrodex.coach.data.distant

import android.content.Context
import com.torrodex.coach.coaching.CoachingApiManager
import com.torrodex.coach.coaching.filter.SortOrder
import com.torrodex.coach.coaching.output.coaching.ProgramsLightAndStats
import com.torrodex.coach.coaching.output.coaching.SimpleSessionsLightAndStats
import com.torrodex.coach.data.R
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.data.converter.coaching.CommonConverters
import com.torrodex.coach.data.converter.coaching.GoalsConverter
import com.torrodex.coach.data.converter.coaching.HighlightConverter
import com.torrodex.coach.data.converter.coaching.ProgramConverter
import com.torrodex.coach.data.converter.review.ReviewStatsConverter
import com.torrodex.coach.coaching.output.review.ReviewResourceFormatter
import com.torrodex.coach.data.converter.coaching.SimpleSessionConverter
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.data.betaMode
import com.torrodex.coach.data.local.linked.LinkedCoachingIdsReader
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.HighlightContent
import com.torrodex.coach.domain.entities.coaching.common.CoachingBrand
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshotContainer
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway
import com.torrodex.coach.domain.gateways.HackModeSaver
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import org.slf4j.Logger
import retrofit2.HttpException
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * Every override returns a cold Rx type, so no request is sent until something subscribes.
 */
class CoachingCatalogFetcher @Inject constructor(
        private val context: Context,
        private val manager: CoachingApiManager,
        private val hackModeProvider: HackModeSaver,
        private val linkedProvider: LinkedCoachingIdsReader
) : CoachingCatalogFetcherGateway {

    /**
     * The conversion runs inside fromCallable, so an exception from a converter reaches the
     * subscriber as an error signal. That error is not a 404 HttpException, so it never triggers
     * the one-by-one fallback.
     */
    private fun extractProgramsLightData(programsLight: ProgramsLightAndStats): Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> =
        Single.fromCallable {
            // Each light program becomes one preview, in the order the reply lists them.
            val programs = programsLight.programs.map { CoachingSnapshotsConverter.convertProgramPreviews(it) }
            val stats = programsLight.statistics.toStatsMap()
            programs to stats
        }

    /**
     * Same as the program extraction, for simple sessions, so both paths give the same pair shape.
     */
    private fun extractSimpleSessionsLightData(simpleSessionsLight: SimpleSessionsLightAndStats): Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> =
        Single.fromCallable {
            val simpleSessions = simpleSessionsLight.simpleSessions.map { CoachingSnapshotsConverter.convertSimpleSessionPreviews(it) }
            val stats = simpleSessionsLight.statistics.toStatsMap()
            simpleSessions to stats
        }

    // falls back to the given source when the request answers 404, any other error is passed on
    private fun <T> Single<T>.resumeFallbackOn404(tag: String, modelIds: List<String>, fallback: () -> Single<T>): Single<T>
            = onErrorResumeNext(Function<Throwable, Single<T>> { error ->
                if (error is HttpException && error.code() == 404) {
                    // The fallback is a lambda, so its source is built only here, after a 404 has
                    // actually happened.
                    log.warn("[$tag] not found for $modelIds, using fallback")
                    fallback()
                } else {
                    // Any other failure is re-emitted unchanged, for example a 500 response, a
                    // network error or a converter exception.
                    Single.error(error)
                }
            })

    // fetches items one after another, skipping failed ones; fails only if nothing could be fetched
    private fun <T, R> List<T>.fetchOneByOne(fetcher: (T) -> Single<R>): Single<List<R>> {
        // Holds the failures from every item so the final step can decide whether the whole batch
        // failed.
        val errors = AtomicReference<MutableList<Throwable>>(mutableListOf())

        // concatMapMaybe subscribes to one fetch at a time and keeps the input order. With ids [a,
        // b, c] where b fails, the result is [ra, rc] and b's error is kept but not emitted. If
        // all three fail, the empty list makes returnOrThrowFirst throw a's error. An empty input
        // list gives an empty list and no error.
        return Observable.fromIterable(this)
                .concatMapMaybe { data ->
                    fetcher(data).toSoftMaybe { errors.get().add(it) }
                }
                .toList()
                .map { it.returnOrThrowFirst(errors.get()) }
    }

    /**
     * The API may return brands the app doesn't know about. Only those whose dcmId matches a
     * DCBrand value's brandId are kept.
     */
    override fun getBrands(locale: Locale): Single<List<CoachingBrand>> {
        val brandIds = DCBrand.values().map { it.brandId }
        return manager.getBrands(locale.language, hackModeProvider.betaMode)
                .map { brands -> brands.filter { it.dcmId in brandIds } }
                .map { it.map(CommonConverters::convertBrand) }
    }

    override fun getProgramGoals(brand: DCBrand, locale: Locale): Single<List<ProgramGoal>> =
            manager.getProgramGoals(brand.brandId, locale.language, hackModeProvider.betaMode, SortOrder.ASC)
                    .map { it.map(GoalsConverter::convertGoal) }

    /**
     * The mapper is built with the requested page number, so each page request gets its own mapper
     * instance.
     */
    override fun getProgramSnapshots(brand: DCBrand, goalId: Int, locale: Locale, page: Int, pageSize: Int): Single<CoachingCatalogSnapshotContainer> =
            manager.getProgramsOfGoal(brand.brandId, goalId, locale.language, page, pageSize, hackModeProvider.betaMode)
                    .map(ProgramSnapshotsPageMapper(page))

    override fun getProgramsBrandSnapshots(brand: DCBrand, locale: Locale, page: Int, pageSize: Int): Single<CoachingCatalogSnapshotContainer>
            = manager.getProgramsOfBrand(brand.brandId, locale.language, page, pageSize, hackModeProvider.betaMode)
            .map(BrandProgramSnapshotsPageMapper(page))

    /**
     * Requests only the brand's first page, with the page size set to limit. The page argument is
     * left to the manager's default.
     */
    override fun getProgramSnapshots(brand: DCBrand, locale: Locale, limit: Int): Single<List<CoachingCatalogSnapshot>> =
            manager.getProgramsOfBrand(brand.brandId, locale.language, pageSize = limit, betaMode = hackModeProvider.betaMode)
                    .map(ProgramSnapshotsListMapper)

    /**
     * Previews are derived from the same snapshots that the brand-limited snapshot call returns,
     * so both reflect the same request.
     */
    override fun getProgramPreviews(brand: DCBrand, locale: Locale, limit: Int): Single<List<CoachingItemPreview>> =
            getProgramSnapshots(brand, locale, limit).map { it.map(CoachingSnapshotsConverter::convertProgramPreviews) }

    override fun getProgramSnapshots(locale: Locale, limit: Int): Single<List<CoachingCatalogSnapshot>> =
            manager.getRandomPrograms(locale.language, pageSize = limit, betaMode = hackModeProvider.betaMode)
                    .map { it.map(CoachingSnapshotsConverter::convertProgramSnapshots) }

    /**
     * defer builds the request on each subscription, so the language and the beta flag are read at
     * subscribe time, not when this method is called.
     */
    override fun getProgramPreviews(locale: Locale, modelIds: List<String>): Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>>
            = Single.defer {
                // Unlike the simple session variant, this path has no guard for an empty id list,
                // so the request is sent even with no ids.
                manager.getProgramsLight(modelIds, locale.language, hackModeProvider.betaMode)
                        .flatMap { extractProgramsLightData(it) }
                        .resumeFallbackOn404("PROGRAMS", modelIds) {
                            // In the fallback, each id gets its own light request. Previews are
                            // concatenated in id order and the stats maps are merged with plus, so
                            // if two replies carry the same key, the later one wins.
                            modelIds.fetchOneByOne { modelId ->
                                manager.getProgramsLight(listOf(modelId), locale.language, hackModeProvider.betaMode)
                                        .flatMap { extractProgramsLightData(it) }
                            }.map { results ->
                                results.flatMap { it.first } to results.fold(emptyMap<String, DCReviewStats>()) { acc, result -> acc + result.second }
                            }
                        }
            }

    /**
     * The reader receives the resource string for linked programs. The nested map it returns is
     * then searched for this locale and model id.
     */
    override fun getAssociatedPrograms(modelId: String, locale: Locale): Single<List<String>> =
            linkedProvider.read(linkedPrograms).map { it.extractResult(locale, modelId) }

    override fun getProgram(modelId: String, locale: Locale): Single<Program> =
            manager.getProgram(modelId, locale.language, hackModeProvider.betaMode).map(ProgramConverter::convertProgram)

    override fun getSimpleSessionGoals(brand: DCBrand, locale: Locale): Single<List<SimpleSessionGoal>> =
            manager.getSimpleGoals(brand.brandId, locale.language, hackModeProvider.betaMode, SortOrder.ASC)
                    .map { it.map(GoalsConverter::convertSimpleGoal) }

    override fun getSimpleSessionSnapshots(brand: DCBrand, goalId: Int, locale: Locale, page: Int, pageSize: Int): Single<CoachingCatalogSnapshotContainer> =
            manager.getSimpleSessionsOfGoal(brand.brandId, goalId, locale.language, page, pageSize, hackModeProvider.betaMode)
                    .map(SimpleSessionSnapshotsPageMapper(page))

    override fun getSimpleSessionBrandSnapshots(brand: DCBrand, locale: Locale, page: Int, pageSize: Int): Single<CoachingCatalogSnapshotContainer>
            = manager.getSimpleSessionsOfBrand(brand.brandId, locale.language, page, pageSize, hackModeProvider.betaMode)
            .map(BrandSimpleSessionSnapshotsPageMapper(page))

    override fun getSimpleSessionSnapshots(brand: DCBrand, locale: Locale, limit: Int): Single<List<CoachingCatalogSnapshot>> =
            manager.getSimpleSessionsOfBrand(brand.brandId, locale.language, pageSize = limit, betaMode = hackModeProvider.betaMode)
                    .map(SimpleSessionSnapshotsListMapper)

    override fun getSimpleSessionPreviews(brand: DCBrand, locale: Locale, limit: Int): Single<List<CoachingItemPreview>>
            = getSimpleSessionSnapshots(brand, locale, limit).map { it.map(CoachingSnapshotsConverter::convertSimpleSessionPreviews) }

    override fun getSimpleSessionSnapshots(locale: Locale, limit: Int): Single<List<CoachingCatalogSnapshot>>
            = manager.getRandomSimpleSessions(locale.language, pageSize = limit, betaMode = hackModeProvider.betaMode)
            .map { it.map(CoachingSnapshotsConverter::convertSimpleSessionSnapshots) }

    /**
     * Mirrors the program preview lookup for simple sessions, including the 404 fallback and the
     * merge of stats.
     */
    override fun getSimpleSessionPreviews(locale: Locale, modelIds: List<String>): Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>>
            = Single.defer {
                // An empty id list finishes at once with empty results and no network call.
                if (modelIds.isEmpty()) {
                    Single.just(emptyList<CoachingItemPreview>() to emptyMap<String, DCReviewStats>())
                } else {
                    manager.getSimpleSessionsLight(modelIds, locale.language, hackModeProvider.betaMode)
                            .flatMap { extractSimpleSessionsLightData(it) }
                            .resumeFallbackOn404("SIMPLE_SESSIONS", modelIds) {
                                modelIds.fetchOneByOne { modelId ->
                                    manager.getSimpleSessionsLight(listOf(modelId), locale.language, hackModeProvider.betaMode)
                                            .flatMap { extractSimpleSessionsLightData(it) }
                                }.map { results ->
                                    results.flatMap { it.first } to results.fold(emptyMap<String, DCReviewStats>()) { acc, result -> acc + result.second }
                                }
                            }
                }
            }

    override fun getAssociatedSimpleSessions(modelId: String, locale: Locale): Single<List<String>>
            = linkedProvider.read(linkedSimpleSessions).map { it.extractResult(locale, modelId) }

    override fun getSimpleSession(modelId: String, locale: Locale): Single<SimpleSession>
            = manager.getSimpleSession(modelId, locale.language, hackModeProvider.betaMode)
            .map { SimpleSessionConverter.convertSimpleSession(it) }

    /**
     * mapNotNull drops every highlight the converter maps to null, so the list can be shorter than
     * the reply.
     */
    override fun getHighlights(locale: Locale): Single<List<HighlightContent>>
            = manager.getHighlights(locale.language, hackModeProvider.betaMode)
            .map { it.mapNotNull(HighlightConverter::toDomain) }

    /**
     * Expects a map from language code to a map from model id to associated ids. Every miss
     * returns an empty list instead of an error, so callers can't tell a missing language from a
     * missing model.
     */
    private fun Map<String, Map<String, List<String>>>.extractResult(locale: Locale, modelId: String): List<String> {
        // The full language code is used, so a three-letter language such as "fil" is not
        // mistaken for "fi".
        val language = locale.language
        // The map is searched with the map's own key spelling, so "EN" in the data still matches a
        // locale language of "en".
        val languageWithoutCase: String = findCaseInsensitiveKey(language) ?: return emptyList()
        // associated ids by model id for this language
        val ids = get(languageWithoutCase) ?: return emptyList()
        // key of the given model id, whatever its case
        val modelIdWithoutCase = ids.findCaseInsensitiveKey(modelId) ?: return emptyList()
        // A model id found with an empty list returns that empty list, logged as found with 0.
        ids[modelIdWithoutCase]?.let {
            log.debug("[ASSOCIATED] associated ids for $language: $modelId found ${it.size}")
            return it
        }
        log.debug("[ASSOCIATED] associated ids for $language: $modelId not found")
        return emptyList()
    }

    /**
     * Linear scan that returns the first key equal to the target, ignoring case, in the map's
     * iteration order. If keys differ only by case, which one matches depends on that order.
     */
    private fun Map<String, *>.findCaseInsensitiveKey(target: String): String? {
        keys.forEach { entry ->
            if (entry.equals(target, ignoreCase = true)) return entry
        }
        return null
    }

    /**
     * Read from resources on every access, not cached, and used only as the argument to the linked
     * ids reader.
     */
    private val linkedPrograms: String get() = context.getString(R.string.DCM_linked_programs)
    private val linkedSimpleSessions: String get() = context.getString(R.string.DCM_linked_simple_sessions)

    companion object {
        // Shared by every instance and created on first use.
        private val log: Logger by lazyLogger("CoachingCatalog")

        // Turns an error into an empty completion after reporting it to the side effect, so one
        // failed item does not end the enclosing stream.
        private fun <T> Single<T>.toSoftMaybe(onErrorSideEffect: ((Throwable) -> Unit)?): Maybe<T>
                = toMaybe().doOnError(onErrorSideEffect).onErrorComplete()

        // Throws only when there were errors and nothing succeeded. Partial success returns the
        // successes and drops the errors.
        private fun <T> List<T>.returnOrThrowFirst(errors: List<Throwable>): List<T>
                = if (errors.isNotEmpty() && isEmpty()) throw errors.first() else this

        // Review stats keyed by the plain model id, the id the previews carry
        private fun List<ReviewStatistic>.toStatsMap(): Map<String, DCReviewStats> =
                associate { ReviewResourceFormatter.plainResourceId(it.resource) to ReviewStatsConverter.convert(it) }
    }
}
