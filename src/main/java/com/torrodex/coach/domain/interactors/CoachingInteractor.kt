/*
 * Serves the coaching catalogue and its review statistics for the app's locale. Catalogue reads
 * call the catalogue gateway with the current locale, send failures through the error helper, and
 * run on the async scheduler with results delivered on main. requestReviewStats downloads stats
 * and hands each one to ReviewStatsKeeper under its resource key, while observeReviewStats listens
 * to ReviewStatsPublisher for those same keys and emits them as a map. Provider passes the
 * interactor to DIProvider's constructor so it can be injected where that type is expected.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.CoachingProvider
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.coaching.common.CoachingBrand
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshotContainer
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.domain.entities.key.OpinionsKey
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi
import com.torrodex.coach.domain.gateways.ReviewGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.review.ReviewStatsKeeper
import com.torrodex.coach.domain.review.ReviewStatsPublisher
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The coaching catalogue (sports, goals, program and simple session snapshots, page by page) in
 * the app's language, and the review stats of its items kept in sync.
 */
class CoachingInteractor @Inject constructor(
    private val catalogGateway: CoachingCatalogFetcherGateway,
    private val featureConfigurationGateway: FeatureConfigurationGatewayApi,
    private val reviewGateway: ReviewGatewayApi,
    private val reviewStatsKeeper: ReviewStatsKeeper,
    private val reviewStatsPublisher: ReviewStatsPublisher,
    private val languageInteractor: AppLanguageInteractor,
    private val schedulers: SchedulersWrapper,
    errorClassifier: ErrorClassifierApi
) : CoachingProvider {

    /**
     * One helper per instance, tagged so that errors it logs identify this interactor.
     */
    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * Only simple sessions and programs have brands; a brand is kept only when the catalogue
     * offers it for that kind. Any other kind throws IllegalArgumentException.
     */
    override fun getBrands(activityType: ActivityType): Single<List<CoachingBrand>> {
        // The type check runs before any Single is built, so an unsupported type throws straight
        // to the caller instead of arriving as an error signal.
        val resourceType = when (activityType) {
            ActivityType.SIMPLE_SESSION -> DCResourceType.SESSION
            ActivityType.PROGRAM_SESSION -> DCResourceType.PROGRAM
            else -> throw IllegalArgumentException("there are no brands for $activityType")
        }
        // Both requests run and zip pairs their results. A brand survives only if its id appears
        // in the allowed list: catalogue brands A, B and C with allowed [B] give [B]. Either
        // failure fails the zip, and the error helper then resumes it.
        return catalogGateway.getBrands(languageInteractor.locale)
            .zipWith(featureConfigurationGateway.getAvailableBrands(resourceType, languageInteractor.locale),
                { brands: List<CoachingBrand>, allowed: List<DCBrand> -> brands.filter { it.id in allowed } })
            .onErrorResumeNext { errorHandling.resumeSingle(it, "getBrands(%s)", activityType) }
            .async()
    }

    /**
     * The locale is read when the Single is assembled, so the request uses the language that is
     * current at call time.
     */
    override fun getProgramGoals(sport: DCBrand): Single<List<ProgramGoal>> =
        catalogGateway.getProgramGoals(sport, languageInteractor.locale)
            .onErrorResumeNext { errorHandling.resumeSingle(it, "getProgramGoals(%s)", sport) }
            .async()

    override fun getSimpleSessionGoals(sport: DCBrand): Single<List<SimpleSessionGoal>> =
        catalogGateway.getSimpleSessionGoals(sport, languageInteractor.locale)
            .onErrorResumeNext { errorHandling.resumeSingle(it, "getSimpleSessionGoals(%s)", sport) }
            .async()

    /** A null or negative goal id lists the whole brand; pages hold pageSize items. */
    override fun getProgramSnapshots(sport: DCBrand, pageToken: Int?, pageSize: Int): Single<CoachingCatalogSnapshotContainer> =
        (if (pageToken == null || pageToken < 0) {
            // Example: pageToken null or -1 takes the brand-wide call, while pageToken 7 sends 7
            // as the id. Both branches pass the same literal 0 and pageSize, so they differ only
            // in whether the token is sent.
            catalogGateway.getProgramsBrandSnapshots(sport, languageInteractor.locale, 0, pageSize)
        } else {
            catalogGateway.getProgramSnapshots(sport, pageToken, languageInteractor.locale, 0, pageSize)
        })
            .onErrorResumeNext { errorHandling.resumeSingle(it, "getProgramSnapshots(%s, %s, %d)", sport, pageToken, pageSize) }
            .async()

    override fun getSimpleSessionSnapshots(sport: DCBrand, pageToken: Int?, pageSize: Int): Single<CoachingCatalogSnapshotContainer> =
        (if (pageToken == null || pageToken < 0) {
            // Same branching as getProgramSnapshots against the gateway's simple-session calls; a
            // pageToken of 0 is not negative, so it counts as an id.
            catalogGateway.getSimpleSessionBrandSnapshots(sport, languageInteractor.locale, 0, pageSize)
        } else {
            catalogGateway.getSimpleSessionSnapshots(sport, pageToken, languageInteractor.locale, 0, pageSize)
        })
            .onErrorResumeNext { errorHandling.resumeSingle(it, "getSimpleSessionSnapshots(%s, %s, %d)", sport, pageToken, pageSize) }
            .async()

    /** The stats of each resource as they are kept, keyed by resource id; a missing one is left out. */
    override fun observeReviewStats(resourceType: DCResourceType, resources: List<String>): Flowable<Map<String, DCReviewStats>> {
        // The keys are built once and reused below, so zip pairs each emitted value with the key
        // at the same position; if fewer values arrive than keys, the extra keys are dropped.
        val keys = resources.map { OpinionsKey.from(resourceType, it) }
        // Example: resources [a, b] where only a has a kept value emit {a: statsA}. Each new
        // emission from the publisher rebuilds the whole map.
        return reviewStatsPublisher.observeCombined(keys)
            .map { stats -> keys.zip(stats).mapNotNull { (key, value) -> value.value?.let { key.resourceId to it } }.toMap() }
            .onErrorResumeNext { error: Throwable -> errorHandling.resumeFlowable(error, "observeReviewStats(%s, %s)", resourceType, resources) }
    }

    /** Loads and keeps the stats of the resources; on failure every requested one is cleared. */
    override fun requestReviewStats(resourceType: DCResourceType, resources: List<String>): Completable =
        reviewGateway.getReviewStatistics(resourceType, resources)
            .doOnSuccess { loaded -> resources.forEach { reviewStatsKeeper.provideReviewStats(OpinionsKey.from(resourceType, it), loaded[it]) } }
            .doOnError { resources.forEach { reviewStatsKeeper.provideReviewStats(OpinionsKey.from(resourceType, it), null as DCReviewStats?) } }
            .ignoreElement()
            .onErrorResumeNext { errorHandling.resumeCompletable(it, "requestReviewStats(%s, %s)", resourceType, resources) }

    /**
     * Only Single chains get this helper; the Flowable and Completable chains here run on whatever
     * scheduler their sources use.
     */
    private fun <T> Single<T>.async(): Single<T> = subscribeOn(schedulers.async).observeOn(schedulers.main)

    /**
     * The factory resolves CoachingInteractor from the scope and passes it in, so the provider
     * wraps whichever instance the binding supplies.
     */
    class Provider @Inject constructor(it: CoachingInteractor) : DIProvider<CoachingInteractor>(it)

    private companion object {
        const val TAG = "CoachingInteractor"
    }
}
