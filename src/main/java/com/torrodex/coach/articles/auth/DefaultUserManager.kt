/*
 * Tracks the current user in two places: an AtomicReference for synchronous comparison, and a
 * BehaviorSubject that feeds the userChanges stream. Every user change goes through setUser, which
 * updates both. setUser may also request a USER_DATA cache update, and it publishes a login when a
 * guest is replaced by a real user. Sources that need authorization are chosen per emitted user by
 * AuthorizedSourceSelector, so a guest gets the not-authorized branch instead of the provider's
 * Single.
 */
package com.torrodex.coach.articles.auth

import com.torrodex.coach.domain.user.UserManager

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.articles.contract.UserProfileRepository
import com.torrodex.coach.articles.model.UserNotAuthorizedException
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import com.torrodex.coach.articles.support.lazyLogger
import java.util.concurrent.atomic.AtomicReference

class DefaultUserManager(
    private val userGateway: UserProfileRepository,
    private val cacheUpdater: CacheUpdater,
    private val loginEventsPublisher: LoginEventsPublisher,
) : UserManager {
    private val logger by lazyLogger()
    /**
     * Starts as GUEST, so the first real user stored by setUser counts as a login.
     */
    private val currentUserRef: AtomicReference<DCUser> = AtomicReference(DCUser.GUEST)
    /**
     * Starts with an empty wrapper. userChanges drops wrappers whose isPresent() is false, so it
     * emits nothing until setUser has run.
     */
    private val userSubject: BehaviorSubject<PrimitiveWrapper<DCUser>> = BehaviorSubject.createDefault(PrimitiveWrapper.empty<DCUser>())

    override fun forceRefresh(): Completable {
        return requireAuthorized {
            userGateway.saveLocalUser(null)

        }
            .x{ user -> setUser(user, true) }
            .J()
            .L()
    }

    override fun currentUser(): Single<DCUser> {
        return requestUser()
            .i(
                Single.defer{ userChanges().g0() }
            )
    }

    /**
     * The switch runs inside fromAction only when subscribed. Because notify is true, a USER_DATA
     * cache update is requested if the current user was not already GUEST.
     */
    override fun resetToGuest(): Completable {
        return Completable.fromAction{ setUser(DCUser.GUEST, true) }
    }

    override fun refreshAndReturnUser(): Single<DCUser> {
        return userGateway.fetchLocalUser()
            .x{ user -> setUser(user, false) }
            .J()
            .i(currentUser())
    }

    /**
     * Stores the gateway's user with notify false, so a different user never triggers a cache
     * update from here. A failure is logged as a warning.
     */
    private fun requestUser(): Completable {
        return userGateway.getUser()
            .x{ user -> setUser(user, false) }
            .J()
            .w{ error -> logger.warn("requestUser failed", error) }
            .L()
    }

    /**
     * Both checks read the previous user, so they must stay before set. Example: previous GUEST,
     * new real user, notify false gives changed and loggedIn both true. The subject is updated and
     * a login is published, but no cache update is requested.
     */
    private fun setUser(user: DCUser, notify: Boolean) {
        val changed = currentUserRef.get() != user
        val loggedIn = currentUserRef.get().isGuest() && !user.isGuest()
        currentUserRef.set(user)
        // Called even when the user is unchanged. distinctUntilChanged in userChanges keeps the
        // repeat from reaching subscribers.
        notifyUserChanged(user)
        if (notify && changed) {
            cacheUpdater.requestUpdate(DeletionScope.USER_DATA)
        }
        if (loggedIn) {
            loginEventsPublisher.publishLogin()
        }
    }

    /**
     * The provider is invoked only when the emitted user is not a guest.
     */
    private fun <T> requireAuthorized(provider: () -> Single<T>): Single<T> {
        return selectSource(provider) { Single.error(UserNotAuthorizedException()) } // requested Guest -> onError()
    }

    private fun <T> selectSource(provider: () -> Single<T>, notAuthorized: () -> Single<T>): Single<T> {
        return userChanges().g0()
            .C(AuthorizedSourceSelector(notAuthorized, provider))
    }

    private fun notifyUserChanged(user: DCUser) {
        logger.debug("change user to {}", user)
        userSubject.onNext(PrimitiveWrapper.of(user))
    }

    private fun userChanges(): Flowable<DCUser> {
        // LATEST keeps only the newest user for a slow subscriber. Consecutive equal users are
        // passed on once.
        return userSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .hide()
            .filter(IsPresentFilter)
            .map(ValueExtractor)
            .distinctUntilChanged()
    }

    /**
     * Decides per emitted user: a guest gets notAuthorized(), anyone else gets provider(). Neither
     * function is called before that point.
     */
    private class AuthorizedSourceSelector<T>(
        val notAuthorized: () -> Single<T>,
        val provider: () -> Single<T>,
    ) : (DCUser) -> SingleSource<out T> {

        override fun invoke(user: DCUser): SingleSource<out T> {
            if (user.isGuest()) {
                return notAuthorized()
            }
            return provider()
        }
    }

    private object IsPresentFilter : (PrimitiveWrapper<DCUser>) -> Boolean {
        override fun invoke(wrapper: PrimitiveWrapper<DCUser>): Boolean {
            return wrapper.isPresent()
        }
    }

    private object ValueExtractor : (PrimitiveWrapper<DCUser>) -> DCUser {
        override fun invoke(wrapper: PrimitiveWrapper<DCUser>): DCUser {
            return wrapper.get()
        }
    }
}
