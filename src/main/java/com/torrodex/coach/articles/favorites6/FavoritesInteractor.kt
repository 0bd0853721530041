/*
 * Keeps the user's favorites and their content previews in step with a favorites repository and
 * exposes them as Rx streams. A relay of InitState gates most reads: a caller that finds
 * UNINITIALIZED triggers a full paged load and then re-reads the state, and any login event resets
 * it so the next gated read reloads. Previews are built by grouping favorites by content type,
 * fetching their content previews, deleting favorites whose content no longer comes back, and
 * storing the result in the preview cache. Add, delete and reset clear or trim that cache.
 */
package com.torrodex.coach.articles.favorites6

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth.LoginEventsPublisher
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.favorites3.DCFavorite
import com.torrodex.coach.articles.favorites3.FavoritePreview
import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.contentpreview2.ContentPreviewFetcher
import com.torrodex.coach.articles.support.disposeSafely
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import androidx.annotation.VisibleForTesting

class FavoritesInteractor(
		private val favoritesGateway: FavoritesRepository,
		private val favoritePreviewKeeper: PreviewCache,
		private val favoritePreviewPublisher: PreviewPublisher,
		private val loginEventsPublisher: LoginEventsPublisher,
		private val schedulers: SchedulersWrapper,
		private val crashReporter: CrashReportGatewayApi,
		private val contentPreviewInteractor: ContentPreviewFetcher,
		errorClassifier: ErrorClassifierApi
) : FavoritesSource {

	private val errorHandler = ErrorHandlingHelper("FavoritesInteractor", errorClassifier)
	private val logger by lazyLogger()

	enum class InitState {
		LOADING, UNINITIALIZED, READY }

	/**
	 * Starting at UNINITIALIZED makes the first waitForInitialization call start a load.
	 */
	private val state = BehaviorRelay.createDefault(InitState.UNINITIALIZED)
	/**
	 * Holds the background deletions of inactive favorites; reset clears it, which cancels any
	 * that are still pending.
	 */
	private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

	companion object {
	}
	private fun subscribeToLogins() {
		// Only the state changes here; no load starts until the next call goes through
		// waitForInitialization.
		loginEventsPublisher.observeLogins()
			.subscribe { state.accept(InitState.UNINITIALIZED) } // mark as UNINITIALIZED to trigger load when subscribing to favorite list again
	}

	init {
		subscribeToLogins()
	}

	private fun waitForInitialization(): Single<Boolean> {
		// Reads the current state once and, only if it is UNINITIALIZED, runs refresh and reads it
		// again. The result is true only for READY, so a caller arriving while another load is
		// LOADING gets false without waiting, and a load whose error was swallowed leaves
		// UNINITIALIZED and also yields false.
		return state.toFlowable(BackpressureStrategy.LATEST)
				.firstOrError()
				.flatMap {
					// Deferring makes the state check happen at subscription time rather than when
					// the chain is built.
					Single.defer {
						if (it == InitState.UNINITIALIZED)
							refresh().andThen(state.toFlowable(BackpressureStrategy.LATEST).firstOrError())
						else
							Single.just(it)
					}
				}.map { it == InitState.READY }
	}

	/**
	 * Drops the whole preview cache on success, so the next observeFavorites rebuilds previews
	 * including the new item.
	 */
	private fun addFavorite(type: ContentType, modelId: String): Completable {
		return favoritesGateway.addFavorite(type, modelId)
				.doOnComplete { favoritePreviewKeeper.clear() } // clear preview cache
				.onErrorResumeNext { errorHandler.maybeError(it, "addFavorite()", type, modelId) }
	}

	private fun deleteFavorite(favoriteId: String): Completable {
		return favoritesGateway.removeFavorite(favoriteId)
				.doOnComplete { favoritePreviewKeeper.removePreview(favoriteId) } // pass favoriteId to remove item from cache
				.onErrorResumeNext { errorHandler.maybeError(it, "deleteFavorite()", favoriteId) }
	}

	private fun deleteNotActiveFavorite(favoriteId: String) {
		// Runs detached from any caller; failures are only logged and reported, never propagated.
		disposables.add(deleteFavorite(favoriteId)
				.subscribeOn(schedulers.io)
				.observeOn(schedulers.main)
				.subscribe({}, {
					logger.error("Couldn't delete favorite $favoriteId")
					crashReporter.logError("Unexpected error in deleteNotActiveFavorite($favoriteId)", it)
				}))
	}


	/**
	 * [refresh] operation:
	 * loads all pages for all content types
	 */
	private fun loadAllFavorites(): Single<List<DCFavorite>> = state
			.apply { accept(InitState.LOADING) }
			.run {
				// The subject drives the paging loop: it starts at 1, each response either pushes
				// nextPage, which fetches the next page, or completes the subject, which lets
				// toList emit. With page 2 marked last, two item lists are collected and
				// flattened.
				val page = BehaviorSubject.createDefault(1)
				page.flatMapSingle { favoritesGateway.getFavoritesPage(it, ContentType.values().toList()) } // returns singles
					.doOnNext { if (it.isLastPage) page.onComplete() else page.onNext(it.nextPage) } // increments page
					.map { it.items } // map result to the list of favorites
					.toList() // waits for the last result
			}.map { it.flatten() } // marge all pages to one favorites list
			.doOnSuccess { state.accept(InitState.READY) } // mark state as intialized after favorite list read
			.doOnError { state.accept(InitState.UNINITIALIZED) } // mark state as uninitialised if error occurs
			.onErrorResumeNext { errorHandler.resumeSingle(it, "loadAllFavorites()") }

	/**
	 * Loads whole favorite list and then fetches previews
	 */
	private fun loadFavoritePreviews(): Single<List<FavoritePreview>> {
		// If the local store is still empty after initialization, a second full load is run before
		// previews are fetched.
		return waitForInitialization()
			.flatMap { favoritesGateway.getFavorites(ContentType.values().toList()) }
			.flatMap { localFavorites ->
				if (localFavorites.isEmpty())
					loadAllFavorites()
				else Single.just(localFavorites)
			}
			.flatMap { fetchPreviews(it).subscribeOn(schedulers.async) }
			.map { it.sortedByDescending { it.creationDate } }
	}

	private fun ensurePreviewsLoaded(): Completable {
		// A present cache skips both initialization and loading.
		return if (favoritePreviewKeeper.hasCache())
			Completable.complete()
		else loadFavoritePreviews()
				.doOnSuccess { favoritePreviewKeeper.savePreviews(it) }
				.ignoreElement()
	}

	override fun reset(): Completable {
		// This clear runs when reset is called, not when the returned Completable is subscribed.
		disposables.clear()

		return Completable.fromAction {
			favoritePreviewKeeper.clear()
		}.andThen(favoritesGateway.clearAll())
	}

	/**
	 * A null selectedType, or one absent from the cached types, shows every preview; selecting a
	 * type with no previews therefore returns the full list.
	 */
	override fun observeFavorites(selectedType: ContentType?): Flowable<Pair<List<FavoritePreview>, List<ContentType>>> {
		return ensurePreviewsLoaded()
				.andThen(favoritePreviewPublisher.observePreviews())
				.flatMap { previews ->
					Flowable.just(Pair(previews, favoritePreviewKeeper.previewTypes))
				}.map { (previews, types) ->
					Pair(previews.filter { selectedType == null || !types.contains(selectedType) || it.contentPreview.type == selectedType }, types)
				}
				.onErrorResumeNext { (errorHandler.publisherError<Pair<List<FavoritePreview>, List<ContentType>>>(it, "observeFavorites")) }
	}

	/**
	 * observeFavorite emits the existing favorite or completes empty: an existing one is deleted
	 * and false is returned, otherwise it is added and true is returned.
	 */
	override fun switchFavoriteStatus(type: ContentType, modelId: String): Single<Boolean> {
		return waitForInitialization()
				.flatMapMaybe { favoritesGateway.observeFavorite(type, modelId) }
				.flatMapSingleElement { deleteFavorite(it.id).toSingleDefault(false) } // delete if favorite exists
				.switchIfEmpty(addFavorite(type, modelId).toSingleDefault(true)) // otherwise add new one
				.onErrorResumeNext { errorHandler.resumeSingle(it, "switchFavoriteStatus") }
	}

	/**
	 * Unlike switchFavoriteStatus, errors here are not passed through the error handler.
	 */
	override fun isFavorite(type: ContentType, modelId: String): Single<Boolean> {
		return waitForInitialization()
				.flatMapMaybe { favoritesGateway.observeFavorite(type, modelId) }
				.map { true }
				.switchIfEmpty(Single.just(false))
	}
	override fun refresh(): Completable {
		return loadAllFavorites().ignoreElement()
	}

	@VisibleForTesting
	fun fetchPreviews(favorites: List<DCFavorite>): Single<List<FavoritePreview>> {
		// Model ids are grouped per type, e.g. {ARTICLE: [a, b]}. Favorites whose modelId is
		// missing from the response are deleted in the background and left out; matching is by
		// modelId only, and partition guarantees the first lookup below finds a match.
		return contentPreviewInteractor.fetchPreviews2(favorites.groupBy { it.type }.mapValues { it.value.map { it.modelId } })
			.map { contentPreviews ->
				val previewModelIds = contentPreviews.map { it.modelId }
				val (notActive, actives) = favorites.partition { !previewModelIds.contains(it.modelId) }
				if (notActive.isNotEmpty()) {
					notActive.forEach { deleteNotActiveFavorite(it.id) }
				}

				actives.map { favorite ->
					FavoritePreview(favorite.id, contentPreviews.first { it.modelId == favorite.modelId }, favorite.creationDate)
				}
			}
			.onErrorResumeNext { errorHandler.resumeSingle(it, "fetchPreviews()") }
	}
}
