package com.torrodex.coach.domain.user

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.domain.personalized.CacheUpdateEvent
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the current user (the guest until one is loaded). A change of user asks the personalized
 * cache to refresh the user's data.
 */
class UserManager(
    private val userGateway: UserGatewayApi,
    private val cacheUpdater: PersonalizedCacheUpdater
) {
    private val log by lazyLogger("UserManager")

    private val currentUserRef: AtomicReference<DCUser> = AtomicReference(DCUser.GUEST)

    /**
     * Starts empty, so that currentUser waits for the first load instead of answering the guest.
     */
    private val userSubject: BehaviorSubject<PrimitiveWrapper<DCUser>> = BehaviorSubject.createDefault(PrimitiveWrapper.empty())

    /**
     * Loads the user once and then answers the kept one; a failed load is logged and answers the
     * last user known.
     */
    fun currentUser(): Single<DCUser> =
        requestUser().andThen(Single.defer { Single.just(currentUserRef.get()) })

    /**
     * Loads the user again, keeps it and notifies a change.
     */
    fun forceRefreshUser(): Completable =
        userGateway.fetchUser()
            .doOnSuccess { setUser(it, true) }
            .ignoreElement()

    /**
     * Loads the user again without notifying the cache, and answers it.
     */
    fun refreshAndReloadUser(): Single<DCUser> =
        userGateway.fetchUser()
            .doOnSuccess { setUser(it, false) }

    /**
     * Back to the guest, as after a logout.
     */
    fun clearUser(): Completable = Completable.fromAction {
        currentUserRef.set(DCUser.GUEST)
        userSubject.onNext(PrimitiveWrapper.empty())
    }

    private fun requestUser(): Completable =
        userSubject.toFlowable(BackpressureStrategy.LATEST)
            .firstOrError()
            .flatMapCompletable { loaded ->
                if (loaded.isNotEmpty) Completable.complete()
                else userGateway.fetchUser()
                    .doOnSuccess { setUser(it, false) }
                    .ignoreElement()
                    .doOnError { log.warn("requestUser failed", it) }
                    .onErrorComplete()
            }

    private fun setUser(user: DCUser, notify: Boolean) {
        val changed = currentUserRef.getAndSet(user) != user
        log.debug("change user to {}", user)
        userSubject.onNext(PrimitiveWrapper.of(user))
        if (notify && changed) {
            cacheUpdater.update(CacheUpdateEvent.USER_DATA)
        }
    }
}
