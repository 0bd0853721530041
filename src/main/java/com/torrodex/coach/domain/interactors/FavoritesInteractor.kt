/*
 * Keeps the user's favorites and turns them into display previews, with a tracked load state and a
 * cached preview list. A BehaviorRelay holds the load state. Any read first waits on that state
 * and, when it is UNINITIALIZED, runs a paged remote load that moves it through LOADING to READY.
 * Previews are built from local favorites, or from remote ones when there are no local ones.
 * Favorites are grouped by type, their content is fetched from the catalog or articles gateway,
 * and the result is saved in the preview keeper, which the publisher then streams to observers.
 * Adding, deleting, clearing and login events keep the keeper and the state in step.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.favorites.DCFavorite
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.favorites.FavoritePreviewKeeper
import com.torrodex.coach.domain.favorites.FavoritePreviewPublisher
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.FavoritesGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.user.LoginEventsPublisher
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor
import java.util.Locale

@InjectConstructor
class FavoritesInteractor(
    private val favoritesGateway: FavoritesGatewayApi,
    private val coachingCatalogFetcher: CoachingCatalogFetcherGateway,
    private val articlesGateway: ArticlesGatewayApi,
    private val languageInteractor: AppLanguageInteractor,
    private val favoritePreviewKeeper: FavoritePreviewKeeper,
    private val favoritePreviewPublisher: FavoritePreviewPublisher,
    private val loginEventsPublisher: LoginEventsPublisher,
    private val schedulers: SchedulersWrapper,
    errorClassifier: ErrorClassifierApi,
) {
    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * Starts UNINITIALIZED, so the first read triggers a full remote load.
     */
    internal val validStateSubject = BehaviorRelay.createDefault(InitState.UNINITIALIZED)

    /**
     * Read on each access, so every fetch uses the current app language.
     */
    private val locale: Locale
        get() = languageInteractor.locale

    /**
     * Runs at construction, so login events reset the state before any read.
     */
    init {
        subscribeUserChanges()
    }

    fun refreshFavorites() = loadAllFavorites().ignoreElement()

    /**
     * Emits the previews together with the keeper's types. A null selectedType, or one not in the
     * types list, yields the full list. For example, with ADVICE selected and types [PROGRAM], all
     * previews pass; with types [PROGRAM, ADVICE], only the advice previews do.
     */
    fun observeFavorites(
        selectedType: FavoriteType?
    ): Flowable<Pair<List<FavoritePreview>, List<FavoriteType>>> = loadFavoritesIfNeeded()
        .andThen(favoritePreviewPublisher.observe())
        .flatMap { Flowable.just(it to favoritePreviewKeeper.getFavoriteTypes()) }
        .map { (previews, types) ->
            val finalList =
                previews.takeUnless { selectedType != null && types.contains(selectedType) }
                    ?: previews.filter { it.favoriteType == selectedType }

            finalList to types
        }
        .onErrorResumeNext { error: Throwable -> errorHandling.resumeFlowable<Pair<List<FavoritePreview>, List<FavoriteType>>>(error, "observeFavorites") }

    /**
     * Emits true when the gateway finds a favorite for the type and id, and false when the Maybe
     * completes empty.
     */
    fun isFavorite(type: FavoriteType, modelId: String): Single<Boolean> =
        waitForInitialization()
            .flatMapMaybe { favoritesGateway.findFavorite(type, modelId) }
            .map { true }
            .switchIfEmpty(Single.just(false))

    /**
     * Toggles the favorite. A found entry is deleted and false is emitted; otherwise the add
     * Completable, built up front but subscribed only on empty, runs and true is emitted.
     */
    fun switchFavoriteStatus(type: FavoriteType, modelId: String): Single<Boolean> =
        waitForInitialization()
            .flatMapMaybe { favoritesGateway.findFavorite(type, modelId) }
            .flatMapSingleElement { deleteFavorite(it.id).toSingleDefault(false) }
            .switchIfEmpty(addFavorite(type, modelId).toSingleDefault(true))
            .onErrorResumeNext { errorHandling.resumeSingle(it, "switchFavoriteStatus") }

    /**
     * The keeper is invalidated before the gateway is cleared. The load state is left as it is.
     */
    fun clearAll(): Completable = Completable
        .fromAction { favoritePreviewKeeper.invalidate() }
        .andThen(favoritesGateway.clearAll())

    private fun subscribeUserChanges() {
        // Each login event sets UNINITIALIZED, so the next waitForInitialization reloads favorites
        // for the new user.
        loginEventsPublisher.subscribeLoginEvents()
            .subscribe { validStateSubject.accept(InitState.UNINITIALIZED) }
    }

    /**
     * Validity is checked when the chain is built by observeFavorites, not when it is subscribed.
     */
    private fun loadFavoritesIfNeeded(): Completable = if (favoritePreviewKeeper.isValid())
        Completable.complete()
    else
        loadFavoritePreviews()
            .doOnSuccess(favoritePreviewKeeper::savePreviews)
            .ignoreElement()

    /**
     * Invalidates the whole keeper on success, because the new entry has no preview yet; the next
     * observe rebuilds it.
     */
    private fun addFavorite(type: FavoriteType, modelId: String): Completable =
        favoritesGateway.addFavorite(type, modelId)
            .doOnComplete { favoritePreviewKeeper.invalidate() }
            .onErrorResumeNext { throwable ->
                errorHandling.resumeCompletable(
                    throwable,
                    "addFavorite()",
                    type,
                    modelId
                )
            }

    /**
     * Removes only the deleted preview by favorite id, so the rest of the cached list stays valid.
     */
    private fun deleteFavorite(favoriteId: String): Completable =
        favoritesGateway.deleteFavorite(favoriteId)
            .doOnComplete { favoritePreviewKeeper.removePreview(favoriteId) }
            .onErrorResumeNext { throwable ->
                errorHandling.resumeCompletable(
                    throwable,
                    "deleteFavorite()",
                    favoriteId
                )
            }

    /**
     * Local favorites are used first. The paged remote load runs only when the local list is
     * empty. Previews are then sorted newest first by creation date on the async scheduler.
     */
    private fun loadFavoritePreviews(): Single<List<FavoritePreview>> = waitForInitialization()
        .flatMap { favoritesGateway.loadLocalFavorites((FavoriteType.values().toList())) }
        .flatMap {
            if (it.isEmpty()) {
                loadAllFavorites()
            } else {
                Single.just(it)
            }
        }
        .flatMap { fetchPreviews(it).observeOn(schedulers.async).map { it.sortedByDescending { it.creationDate } } }

    // Triggers a full load when uninitialized, then emits whether the state became READY
    private fun waitForInitialization(): Single<Boolean> = validStateSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .firstOrError()
        .flatMap {
            // Deferred so that refreshFavorites, and its switch to LOADING, happens only at
            // subscription time. A LOADING state is passed through unchanged, so the result is
            // false without waiting.
            Single.defer {
                if (it == InitState.UNINITIALIZED) {
                    refreshFavorites().andThen(
                        validStateSubject.toFlowable(BackpressureStrategy.LATEST)
                            .firstOrError()
                    )
                } else {
                    Single.just(it)
                }
            }
        }
        .map { it == InitState.READY }

    /**
     * Sets LOADING as soon as it is called. It ends in READY on success or UNINITIALIZED on error.
     */
    private fun loadAllFavorites(): Single<List<DCFavorite>> {
        validStateSubject.accept(InitState.LOADING)
        // Requests pages one after another until the response reports it is finished
        val pageSubject = BehaviorSubject.createDefault(1)
        // concatMapSingle issues one page request at a time, and the page pushed in doOnNext is
        // queued until the current one ends. For example: page 1 is unfinished with nextPage 2,
        // page 2 is finished, the subject completes, and toList flattens the data of both pages
        // into one list.
        return pageSubject
            .concatMapSingle { pageNumber ->
                favoritesGateway.loadRemoteFavorites(
                    pageNumber,
                    FavoriteType.values().toList()
                )
            }
            .doOnNext {
                if (it.isFinished) {
                    pageSubject.onComplete()
                } else {
                    pageSubject.onNext(it.nextPage)
                }
            }
            .map { it.data }
            .toList()
            .map { it.flatten() }
            .doOnSuccess { validStateSubject.accept(InitState.READY) }
            .doOnError { validStateSubject.accept(InitState.UNINITIALIZED) }
            .onErrorResumeNext { errorHandling.resumeSingle(it, "loadAllFavorites()") }
    }

    /**
     * Groups by favorite type in order of first appearance. Each group is fetched in turn, and the
     * group lists are flattened into one list.
     */
    private fun fetchPreviews(
        favorites: List<DCFavorite>
    ): Single<List<FavoritePreview>> = favorites.groupBy { it.type }
        .entries.let { Observable.fromIterable(it) }
        .concatMapSingle { (favoriteType, dcFavorites) ->
            if (dcFavorites.isNotEmpty()) {
                // Covers each FavoriteType value, so adding a type requires a new branch here.
                when (favoriteType) {
                    FavoriteType.PROGRAM -> fetchProgramFavoritesPreviews(dcFavorites)

                    FavoriteType.SIMPLE_SESSION -> fetchSimpleSessionFavoritesPreviews(dcFavorites)

                    FavoriteType.ADVICE -> fetchAdviceFavoritesPreviews(dcFavorites)
                }
            } else {
                Single.just(listOf())
            }
        }
        .toList()
        .map { it.flatten() }
        .onErrorResumeNext { errorHandling.resumeSingle(it, "fetchPreviews()") }

    /**
     * Asks the catalog for program previews by model id. The result is destructured into the
     * previews and a review-stats map.
     */
    private fun fetchProgramFavoritesPreviews(
        dcFavorites: List<DCFavorite>
    ): Single<List<FavoritePreview>> = coachingCatalogFetcher
        .getProgramPreviews(locale, dcFavorites.map { it.modelId })
        .map { (programPreviews, reviewStats) ->
            concatToFavoritePreviews(dcFavorites, programPreviews, reviewStats)
        }

    private fun fetchSimpleSessionFavoritesPreviews(
        dcFavorites: List<DCFavorite>
    ): Single<List<FavoritePreview>> = coachingCatalogFetcher
        .getSimpleSessionPreviews(locale, dcFavorites.map { it.modelId })
        .map { (previews, reviewStats) ->
            concatToFavoritePreviews(dcFavorites, previews, reviewStats)
        }

    /**
     * Keeps the order of dcFavorites. A favorite with no preview of the same modelId is dropped.
     * Review stats are looked up by modelId and may be null.
     */
    private fun concatToFavoritePreviews(
        dcFavorites: List<DCFavorite>,
        coachingPreviews: List<CoachingItemPreview>,
        reviews: Map<String, DCReviewStats>,
    ): List<FavoritePreview> = dcFavorites.mapNotNull { favoriteItem ->
        coachingPreviews
            .find { it.modelId == favoriteItem.modelId }
            ?.toFavoritePreview(
                dcFavorite = favoriteItem,
                reviewStats = reviews[favoriteItem.modelId]
            )
    }

    /**
     * Advices are matched to favorites by uid equal to modelId, and favorites with no matching
     * advice are dropped.
     */
    private fun fetchAdviceFavoritesPreviews(
        dcFavorites: List<DCFavorite>
    ): Single<List<FavoritePreview>> = articlesGateway
        .getAdvices(dcFavorites.map { it.modelId }, locale)
        .map { dcAdviceList ->
            dcFavorites.mapNotNull { favoriteItem ->
                dcAdviceList
                    .find { it.uid == favoriteItem.modelId }
                    ?.toFavoritePreview(
                        dcFavorite = favoriteItem
                    )
            }
        }

    /**
     * Identity and creation date come from the favorite and content from the catalog preview. A
     * missing frequency becomes -100.
     */
    private fun CoachingItemPreview.toFavoritePreview(
        dcFavorite: DCFavorite,
        reviewStats: DCReviewStats?
    ) = FavoritePreview(
        id = dcFavorite.id,
        favoriteType = dcFavorite.type,
        modelId = dcFavorite.modelId,
        brand = brand,
        title = title,
        image = image,
        frequency = frequency ?: -100,
        type = when (type) {
            // Maps the catalog item type to the matching favorite type.
            CoachingItemPreview.Type.PROGRAM -> FavoriteType.PROGRAM

            CoachingItemPreview.Type.SIMPLE_SESSION -> FavoriteType.SIMPLE_SESSION
        },
        reviewStats = reviewStats,
        creationDate = dcFavorite.creationDate
    )

    /**
     * The advice photo becomes the preview image, and review stats come from the advice itself.
     */
    private fun DCAdvice.toFavoritePreview(
        dcFavorite: DCFavorite,
    ) = FavoritePreview(
        id = dcFavorite.id,
        favoriteType = dcFavorite.type,
        modelId = dcFavorite.modelId,
        brand = brand,
        title = title,
        image = photo,
        type = FavoriteType.ADVICE,
        reviewStats = reviewStats,
        creationDate = dcFavorite.creationDate
    )

    companion object {
        private const val TAG = "FavoritesInteractor"
    }

    /**
     * LOADING while pages are fetched, READY after a successful full load, and UNINITIALIZED at
     * start, after login events and after a failed load.
     */
    internal enum class InitState {
        LOADING,
        UNINITIALIZED,
        READY,
    }
}
