package com.torrodex.coach.articles.favorite

import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.gh.FavoriteItemActionArguments
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.favorites6.FavoritesSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Call configure before any method except favoriteFlow or dispose, or an unset lateinit property
 * throws.
 */
class FavoriteToggle(
    private val schedulers: SchedulersWrapper,
    private val favoritesInteractor: FavoritesSource,
    private val delayedActionInteractor: ActionDispatcher,
    private val globalUserStateDelegate: GlobalUserStateDelegate
) {
    private lateinit var modelId: String
    private lateinit var contentType: ContentType
    private lateinit var onNotLogged: () -> Unit
    private lateinit var onNoNetwork: () -> Unit
    private lateinit var onErrorAdding: () -> Unit
    private lateinit var onErrorRemoving: () -> Unit
    private lateinit var onAdded: () -> Unit
    private lateinit var onRemoved: () -> Unit
    private lateinit var errorHandler: ErrorPresentationHandler

    private var pendingRequest: Disposable? = null

    private val disposables = CompositeDisposable()

    /**
     * Starts at false, so collectors receive a value before the first fetch completes.
     */
    private val favoriteSubject = BehaviorSubject.createDefault(false)

    /**
     * Every assignment is pushed to favoriteSubject, even when the value does not change.
     */
    private var isFavoriteAdded: Boolean by FavoriteStatusProperty(false, this)

    @Suppress("LongParameterList")
    fun configure(
        modelId: String,
        contentType: ContentType,
        onNotLogged: () -> Unit,
        onNoNetwork: () -> Unit,
        onErrorAdding: () -> Unit,
        onErrorRemoving: () -> Unit,
        onAdded: () -> Unit,
        onRemoved: () -> Unit,
        errorHandler: ErrorPresentationHandler
    ) {
        this.modelId = modelId
        this.contentType = contentType
        this.onNotLogged = onNotLogged
        this.onNoNetwork = onNoNetwork
        this.onErrorAdding = onErrorAdding
        this.onErrorRemoving = onErrorRemoving
        this.onAdded = onAdded
        this.onRemoved = onRemoved
        this.errorHandler = errorHandler
    }

    /**
     * Once disposed, any subscription added later is disposed straight away, so the instance
     * cannot be reused.
     */
    fun dispose() = disposables.dispose()

    /**
     * A slow collector sees only the newest status.
     */
    fun favoriteFlow(): Flowable<Boolean> = favoriteSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Stores the item so that checkDelayedAction can replay the favorite after login.
     */
    fun queueDelayedAction() {
        delayedActionInteractor.postAction(
            DelayedActionType.LOGIN_FAVORITE_ITEM,
            FavoriteItemActionArguments(contentType, modelId)
        )
    }

    /**
     * Fetches the current favorite status of the item identified by [contentType] and [modelId]
     * from the [FavoritesSource].
     *
     * The result is observed on [schedulers.main], stored in [isFavoriteAdded] and followed by
     * [checkDelayedAction]. Errors are forwarded to the configured [errorHandler].
     */
    fun fetchFavoriteStatus() {
        val disposable = favoritesInteractor.canToggleFavorite(contentType, modelId)
            .observeOn(schedulers.main)
            .subscribe(
                { favorite ->
                    isFavoriteAdded = favorite
                    // Runs only after the status is stored, so a replayed login action can tell
                    // whether the item is already a favorite.
                    checkDelayedAction()
                },
                { error ->
                    errorHandler.reportUnexpected(error, "fetchFavoriteStatus()")
                }
            )
        disposables.add(disposable)
    }

    /**
     * Toggles the favorite status of the current item represented by [modelId] and [contentType].
     *
     * - If a previous favorite-toggle request is still in progress, the method exits immediately.
     * - If the network is available and the user is logged in, it forwards the operation to
     *   the favorites source.
     * - If the network is available but the user is not logged in, the [onNotLogged]
     *   callback is invoked.
     * - If the network is unavailable, the [onNoNetwork] callback is invoked.
     *
     * On success the new state is stored in [isFavoriteAdded], then [onAdded] is called if the item
     * became a favorite, otherwise [onRemoved]. On failure [onErrorRemoving] or [onErrorAdding] is
     * called depending on the current state, and the error is passed to [errorHandler].
     *
     * The request's [Disposable] is kept in [pendingRequest] to prevent concurrent toggle requests.
     */
    fun toggleFavorite() {
        // Only a subscription that is still active blocks a new toggle.
        if (pendingRequest?.isDisposed?.not() == true) {
            return
        }
        if (globalUserStateDelegate.userState.isNetworkAvailable) {
            if (globalUserStateDelegate.userState.isLoggedIn) {
                switchFavoriteStatus()
            } else {
                onNotLogged()
            }
        } else {
            onNoNetwork()
        }
    }

    private fun switchFavoriteStatus() {
        val disposable = favoritesInteractor.isFavorite(contentType, modelId)
            .observeOn(schedulers.main)
            .subscribe(
                { newFavoriteStatus ->
                    isFavoriteAdded = newFavoriteStatus
                    // The callback is chosen from the returned status, not from the previous one.
                    if (newFavoriteStatus) {
                        onAdded()
                    } else {
                        onRemoved()
                    }
                },
                { error ->
                    if (isFavoriteAdded) {
                        onErrorRemoving()
                    } else {
                        onErrorAdding()
                    }
                    errorHandler.handle(error, "switchFavoriteStatus()")
                }
            )
        disposables.add(disposable)
        // Set only after subscribe returns, so a result delivered synchronously has already
        // arrived by this point.
        pendingRequest = disposable
    }

    private fun checkDelayedAction() {
        val disposable = delayedActionInteractor.hasActionAsync(DelayedActionType.LOGIN_FAVORITE_ITEM)
            .observeOn(schedulers.main)
            .subscribe(
                { hasAction: Boolean ->
                    if (hasAction) {
                        // The action is removed before toggling, so it is replayed at most once.
                        delayedActionInteractor.removeAction(DelayedActionType.LOGIN_FAVORITE_ITEM)
                        // Only adds a favorite; a leftover action never removes one the user
                        // already has.
                        if (globalUserStateDelegate.userState.isLoggedIn && !isFavoriteAdded) {
                            toggleFavorite()
                        }
                    }
                },
                { error: Throwable ->
                    errorHandler.reportUnexpected(error, "checkDelayedAction(LOGIN_FAVORITE_ITEM)")
                }
            )
        disposables.add(disposable)
    }

    private class FavoriteStatusProperty(
        initialValue: Boolean,
        private val owner: FavoriteToggle
    ) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            owner.favoriteSubject.onNext(newValue)
        }
    }
}
