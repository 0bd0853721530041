/*
 * Builds and caches the welcome card for the home screen. collectData picks a sport through a
 * chain where each step runs only while the result is still empty: the last logged practice, then
 * a random favorite, then a random default sport. Any error before the sport is mapped falls back
 * to running. The sport is then joined with the user profile and a gender-based image by
 * WelcomeMapper. Results are written through the CachedStorage base and also via
 * cacheGateway.saveWelcomeInfo, and cached reads come back from cacheGateway.observe.
 */
package com.torrodex.coach.articles.home

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.cache2.WelcomeMapper
import com.torrodex.coach.articles.cache3.CachedStorage
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.cache5.SingleEntryCache
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.usercache.ActivityHistoryCacheSource
import com.torrodex.coach.articles.usercache.FavoriteSportsCacheSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import com.torrodex.coach.articles.sportlist2.SportListProvider
import com.torrodex.coach.domain.utils.RxUtils
import com.torrodex.coach.articles.vj.Sport
import com.torrodex.coach.articles.vj.SportItemFactory
import java.util.concurrent.Callable

/**
 * The base storage is keyed by MetaName.TOP_WELCOME, and its SingleEntryCache starts from
 * Welcome.Factory.empty.
 */
class WelcomeCacheRepository(
        private val imageApi: Formatter,
        private val favoriteSportsEntry: FavoriteSportsCacheSource,
        private val historyEntry: ActivityHistoryCacheSource,
        private val userProfileEntry: UserProfileCache,
        cacheGateway: CacheGateway,
        schedulers: SchedulersWrapper,
        featureConfig: CatalogRepository,
        appLanguageInteractor: LanguageSettings
) : CachedStorage<Welcome>(MetaName.TOP_WELCOME, cacheGateway, SingleEntryCache(MetaName.TOP_WELCOME, Welcome.Factory.empty), schedulers) {

    /**
     * Sport lists are loaded on the computation scheduler, using feature config and app language.
     */
    private val sportProvider: SportListProvider = SportListProvider(featureConfig, appLanguageInteractor, schedulers.computation)

    private fun composeResultFor(sport: Sport): Single<Welcome> {
        // The profile is read on each subscription, so the card always uses the current gender and
        // user data.
        return userProfileEntry.observe().map { result ->
            logger.info("TOP_WELCOME composeResult({}), user = {}", sport.sportId, result.data)
            val image: String = imageApi.getWelcomeImage(result.data.gender, sport)
            WelcomeMapper.toWelcome(result.data, image, sport)
        }
    }

    /**
     * An empty history gives an empty Maybe, which lets the favorite step run. Otherwise the final
     * list entry is taken as the latest practice.
     */
    private fun lastPractice(): Single<Maybe<Sport>> {
        return historyEntry.observe().map { it.data }.map { history: List<DCActivity> ->
            when {
                history.isEmpty() -> {
                    Maybe.empty()
                }
                else -> {
                    logger.debug("TOP WELCOME Last(sportId=" + history.last().id + ") of " + history.size + " practices")
                    Maybe<Sport>(SportItemFactory.create(history.last().id))
                }
            }
        }
    }

    /**
     * This guards against List.random() throwing on an empty list by returning an empty Maybe, so
     * the chain moves on to the next source.
     */
    private fun pickSportResult(sports: List<Sport>): Maybe<Sport> = if (sports.isNotEmpty()) Maybe(sports.random()) else Maybe.empty()

    private fun randomDefaultSport(): Single<Maybe<Sport>> {
        return sportProvider.loadSports(true)
                .doOnSubscribe { logger.info("TOP_WELCOME randomDefaultSport") }
                .map { sports: List<Sport> -> pickSportResult(sports) }
    }

    private fun randomUserFavoriteSport(): Single<Maybe<Sport>> {
        return sportProvider.loadAll(favoriteSportsEntry)
                .doOnSubscribe { logger.info("TOP_WELCOME randomUserFavoriteSport") }
                .map { sports: List<Sport> -> pickSportResult(sports) }
    }

    /**
     * A non-empty result passes through unchanged; only an empty one hands over to nextAction. The
     * Callable lets runIf choose which Single to build.
     */
    private fun nextActionStep(nextAction: Callable<Single<Maybe<Sport>>>): SingleTransformer<Maybe<Sport>, Maybe<Sport>> {
        return SingleTransformer { upstream: Single<Maybe<Sport>> ->
            upstream.flatMap { result: Maybe<Sport> ->
                RxUtils.runIf(
                        result.isEmpty, nextAction, Callable { result }
                )
            }
        }
    }

    /**
     * The chain starts from an empty Maybe, so lastPractice always runs. For example, with no
     * history and favorites [A, B], the result is A or B, and the default step does not load a
     * sport.
     */
    override fun collectData(): Single<Welcome> {
        // step 1: find a sport (last practice, then a favorite, then a default one); step 2: compose result
        return Single.just(Maybe.empty<Sport>())
                .compose(nextActionStep(Callable { lastPractice() }))
                .compose(nextActionStep(Callable { randomUserFavoriteSport() }))
                .compose(nextActionStep(Callable { randomDefaultSport() }))
                .map { r: Maybe<Sport> -> r.get() }
                .doOnError { error: Throwable -> logger.error("Can't find sport for WELCOME", error) }
                .onErrorReturn { SportItemFactory.create(SportType.RUNNING) }
                .flatMap { result: Sport -> composeResultFor(result) }
    }

    override fun getDependencies(): List<MetaName> {
        return listOf(MetaName.USER_PROFILE, MetaName.USER_FAVORITE_SPORTS, MetaName.USER_ACTIVITY_HISTORY)
    }

    /**
     * andThen writes the gateway copy only after the base write completes, and an error in the
     * base write skips it.
     */
    override fun replaceCacheContent(data: Welcome, meta: PersonalizedMeta): Completable {
        return super.replaceCacheContent(data, meta)
                .andThen(cacheGateway.saveWelcomeInfo(data))
    }

    /**
     * Cached reads come from the gateway copy written in replaceCacheContent.
     */
    override fun collectCachedData(): Single<Welcome> {
        return cacheGateway.observe().doOnSuccess { sport: Welcome -> logger.info("TOP_SPORT [cache] " + sport.sport.sportId) }
    }
}
