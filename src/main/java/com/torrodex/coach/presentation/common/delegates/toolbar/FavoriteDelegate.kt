/*
 * Keeps one item's favorite flag in sync with the favorites backend and turns toolbar clicks into
 * add or remove requests. init must run first, because every other method reads the lateinit id,
 * type and callbacks it sets. fetchFavoriteStatus loads the flag and then consumes any favorite
 * action that was deferred until login. handleFavoriteClick checks network and login before
 * switching the status. Results flow through isFavoriteAdded into favoriteSubject, and every
 * subscription joins one CompositeDisposable that stop ends.
 */
package com.torrodex.coach.presentation.common.delegates.toolbar

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.action.model.FavoriteItemActionArguments
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.FavoritesInteractor
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandlerApi
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor
import kotlin.properties.Delegates

@InjectConstructor
class FavoriteDelegate(
        private val schedulers: SchedulersWrapper,
        private val favoritesInteractor: FavoritesInteractor,
        private val delayedActionInteractor: DelayedActionInteractor,
        private val globalUserStateDelegate: GlobalUserStateDelegate
) {
    /**
     * Every assignment, even one that repeats the current value, is pushed to favoriteSubject, so
     * observers see each fetch and switch result.
     */
    var isFavoriteAdded by Delegates.observable(false) { _, _, value ->
        favoriteSubject.onNext(value)
    }
    /**
     * As a BehaviorSubject it starts at false and replays the latest flag to each new subscriber,
     * so a screen that subscribes late still gets the current state.
     */
    val favoriteSubject = BehaviorSubject.createDefault(false)

    private lateinit var modelId: String
    private lateinit var favoriteType: FavoriteType

    private lateinit var onNotLogged: () -> Unit
    private lateinit var onNoNetwork: () -> Unit
    private lateinit var onErrorAdding: () -> Unit
    private lateinit var onErrorRemoving: () -> Unit
    private lateinit var onAdded: () -> Unit
    private lateinit var onRemoved: () -> Unit
    private lateinit var errorHandler: ErrorPresentationHandler

    /**
     * Must be called before any other method, because reading an unset lateinit field throws
     * UninitializedPropertyAccessException.
     */
    fun init(
            modelId: String,
            favoriteType: FavoriteType,
            onNotLogged: () -> Unit,
            onNoNetwork: () -> Unit,
            onErrorAdding: () -> Unit,
            onErrorRemoving: () -> Unit,
            onAdded: () -> Unit,
            onRemoved: () -> Unit,
            errorHandler: ErrorPresentationHandler
    ) {
        this.modelId = modelId
        this.favoriteType = favoriteType
        this.onNotLogged = onNotLogged
        this.onNoNetwork = onNoNetwork
        this.onErrorAdding = onErrorAdding
        this.onErrorRemoving = onErrorRemoving
        this.onAdded = onAdded
        this.onRemoved = onRemoved
        this.errorHandler = errorHandler
    }

    /**
     * Kept apart from subscriptions so handleFavoriteClick can tell whether a switch is still
     * pending; it stays null until the first switch, so the first click always passes the guard.
     */
    private var switchFavoriteStatusSubscription: Disposable? = null
    private val subscriptions = CompositeDisposable()

    /**
     * LATEST drops intermediate flags when a slow consumer falls behind and keeps only the newest.
     */
    fun subscribeFavoriteState(): Flowable<Boolean> = favoriteSubject.toFlowable(BackpressureStrategy.LATEST)

    fun fetchFavoriteStatus() {
        subscriptions.add(favoritesInteractor.isFavorite(favoriteType, modelId)
            .observeOn(schedulers.main)
            .subscribe({
                isFavoriteAdded = it
                // wait for favorite info fetch before possible add-to-favorite later
                checkDelayedFavoriteAction()
            }, {
                errorHandler.unexpected(it, "fetchFavoriteStatus()")
            }))
    }

    /**
     * Network is checked before login: with no network, onNoNetwork fires even for a signed-out
     * user, and onNotLogged fires only when online.
     */
    fun handleFavoriteClick() {
        // ignore clicks while a switch is still in progress
        if (switchFavoriteStatusSubscription?.isDisposed == false) return
        if (globalUserStateDelegate.currentState.online) {
            if (globalUserStateDelegate.currentState.isAuthorizedUser) {
                switchFavoriteStatus()
            } else {
                onNotLogged()
            }
        } else {
            onNoNetwork()
        }
    }

    /**
     * Records a pending favorite for this item, which checkDelayedFavoriteAction consumes on a
     * later fetchFavoriteStatus, once the user may have logged in.
     */
    fun addFavoriteDelayedAction() {
        delayedActionInteractor.addDelayedAction(DelayedActionType.LOGIN_FAVORITE_ITEM, FavoriteItemActionArguments(favoriteType, modelId))
    }


    /**
     * A disposed CompositeDisposable disposes anything added to it afterwards at once, so after
     * stop this delegate can no longer fetch or switch.
     */
    fun stop() {
        subscriptions.dispose()
    }

    private fun checkDelayedFavoriteAction() {
        subscriptions.add(delayedActionInteractor.hasDelayedActionOf(DelayedActionType.LOGIN_FAVORITE_ITEM)
                .observeOn(schedulers.main)
                .subscribe({ hasFavoriteDelayedAction ->
                    if (hasFavoriteDelayedAction) {
                        // consume the pending action
                        delayedActionInteractor.deleteActionOf(DelayedActionType.LOGIN_FAVORITE_ITEM)
                        // handleFavoriteClick toggles rather than adds, so the isFavoriteAdded
                        // check keeps the replayed click from removing an item that is already a
                        // favorite. The click still passes the in-progress and network checks.
                        if (globalUserStateDelegate.currentState.isAuthorizedUser && isFavoriteAdded.not()) {
                            handleFavoriteClick()
                        }
                    }
                }, { error ->
                    errorHandler.unexpected(error, "checkDelayedAction(LOGIN_FAVORITE_ITEM)")
                }))
    }

    private fun switchFavoriteStatus() {
        switchFavoriteStatusSubscription = favoritesInteractor.switchFavoriteStatus(favoriteType, modelId)
                .observeOn(schedulers.main)
                .subscribe({
                    isFavoriteAdded = it
                    if (it) onAdded() else onRemoved()
                }, { error ->
                    if (isFavoriteAdded) {
                        // isFavoriteAdded is not changed on failure, so here true means the item
                        // was a favorite and removing it failed.
                        onErrorRemoving()
                    } else {
                        onErrorAdding()
                    }
                    (errorHandler as ErrorPresentationHandlerApi).handle(error, "switchFavoriteStatus()")
                })
        // Adding it to subscriptions lets stop cancel a switch that is still in flight.
        subscriptions.add(switchFavoriteStatusSubscription!!)
    }
}
