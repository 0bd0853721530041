/*
 * Tracks whether the user counts as authorized and online, and decides how far onboarding has got.
 * Construction starts one subscription that merges the onboarding-completed flag with network
 * state into a replaying subject. The observe and check methods all read that subject and narrow
 * it to the value they need. checkUserCompletion runs a chain of account, agreements, guest and
 * body-measure checks that stops at the first false. requireAuthorized and withAuthOrFallback pick
 * a branch from the cached profile's guest flag instead.
 */
package com.torrodex.coach.articles.auth

import com.torrodex.coach.domain.user.UserManager

import com.torrodex.coach.domain.user.AuthState

import com.torrodex.coach.articles.activity3.Connectivity
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.contract.ConnectionMonitor
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.UserAgreementsRepository
import com.torrodex.coach.articles.contract.UserProfileRepository
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.identity2.AuthData
import com.torrodex.coach.articles.identity.UserNotAuthorizedException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.utils.RxUtils

import org.slf4j.LoggerFactory

class UserStateRepository(
    private val userProfileEntry: UserProfileCache,
    private val userManager: UserManager,
    private val networkGateway: ConnectionMonitor,
    private val userAccountGateway: UserSessionRepository,
    private val userGateway: UserProfileRepository,
    private val agreementsGateway: UserAgreementsRepository,
    private val crashReporter: CrashReportGatewayApi,
    errorClassifier: ErrorClassifierApi
) : UserSessionFacade {

    private val errorHandler = ErrorHandlingHelper(TAG, errorClassifier)
    /**
     * Replays the latest state to each new subscriber, and holds nothing until the merged stream
     * first emits.
     */
    private val userStateSubject = io.reactivex.subjects.BehaviorSubject.create<UserState>()
    private val logger = LoggerFactory.getLogger(TAG)

    init {
        // Runs during construction, so every gateway must already be usable when this repository
        // is built.
        subscribeUserState()
    }

    /**
     * Each step runs only if the one before gave true. An incomplete account yields false without
     * loading agreements, the user or the measures.
     */
    private fun buildAuthCheck(): Single<Boolean> {
        return checkAccountCompleted()
            .andThen(checkAgreements())
            .andThen(checkUserState())
            .andThen(checkCurrentUser())
    }

    private fun checkAgreements(): Single<Boolean> {
        // Both flags must be true. If no agreements are stored, the result is false instead of
        // empty.
        return agreementsGateway.loadUserAgreements()
            .map { it.tosAccepted && it.userAgreement }
            .switchIfEmpty(Single.just(false))
    }

    private fun checkAccountCompleted(): Single<Boolean> {
        return userAccountGateway.getCurrentAccount()
            .map { it.isCompleted }
    }

    private fun checkCurrentUser(): Single<Boolean> {
        return userManager.currentUser().map { currentUser ->
            val measures = currentUser.measures
            // Both measures must be present and non-zero. For example, a weight of 0f fails the
            // check even when the height is set.
            measures.height != null && measures.height?.value != 0 &&
                measures.weight != null && measures.weight?.value != 0f
        }
    }

    private fun checkUserState(): Single<Boolean> {
        return userGateway.getUser()
            .map { !it.isGuest() }
            .onErrorResumeNext { error: Throwable ->
                when (error) {
                    is UserNotAuthorizedException -> Single.just(false)
                    else -> errorHandler.resumeSingle(error, "checkAuthStateAndUser")
                }
            }
    }

    // Guests get the fallback, everyone else the provider.
    private fun <T> chooseProvider(provider: () -> Single<T>, fallback: () -> Single<T>): Single<T> {
        // The guest flag comes from the profile cache, not from userStateSubject, so this choice
        // can differ from the published AuthState.
        return userProfileEntry.getCurrentUser().flatMap {
            if (it.isGuest()) fallback() else provider()
        }
    }

    private fun Single<Boolean>.andThen(source: SingleSource<Boolean>): Single<Boolean> {
        // source is subscribed only when the receiver emits true; otherwise the result is false at
        // once.
        return flatMap { if (it) source else Single.just(false) }
    }

    private fun subscribeUserState() {
        // A completed onboarding maps to AUTHORIZED and anything else to GUEST.
        // distinctUntilChanged stops equal pairs from being published twice.
        Flowable.combineLatest(
            userGateway.observeOnboardingCompleted(),
            networkGateway.observeNetworkState(),
            { authorized: Boolean, connectivity: Connectivity -> UserState(if (authorized) AuthState.AUTHORIZED else AuthState.GUEST, connectivity.isConnected) }
        ).distinctUntilChanged()
            .U { logger.info("publish user state {}", it) }
            .subscribe({ userStateSubject.onNext(it) }, {
                logger.error("[USER STATE] subscribeUserState failed", it)
                crashReporter.log("Unhandled error {${it.javaClass.simpleName}} detected").report(it)
                // Publishes GUEST with the connectivity read directly from the gateway, so
                // observers still get a state. The merged stream ends after the error, so no more
                // updates follow.
                userStateSubject.onNext(UserState(AuthState.GUEST, networkGateway.isConnected()))
            })

    }

    override fun resetSession(): io.reactivex.Completable {
        return userManager.forceRefresh()
    }

    override fun observeAuthState(): Flowable<AuthState> {
        return observeUserState()
            .map { it.authState }
            .distinctUntilChanged()
            .onErrorResumeNext { error: Throwable -> errorHandler.resumeFlowable(error, "observeAuthState()") }
    }

    override fun checkUserCompletion(): Single<OnboardingStatus> {
        // Without authorization, the result is UNAUTHORIZED and buildAuthCheck never runs.
        return checkAuthState().map { it == AuthState.AUTHORIZED }.flatMap {
            if (it) {
                buildAuthCheck().map { onboardingCompleted: Boolean ->
                    if (onboardingCompleted) OnboardingStatus.FULLY_COMPLETED else OnboardingStatus.ONBOARDING_IS_NOT_COMPLETED
                }
            } else Single.just(OnboardingStatus.UNAUTHORIZED)
        }
    }

    override fun <T> requireAuthorized(provider: () -> Single<T>): Single<T> {
        // provider is called only for non-guests. Guests receive UserNotAuthorizedException as the
        // Single's error.
        return chooseProvider(provider) { Single.error(UserNotAuthorizedException()) }
    }

    override fun observeUserWithAuthData(): Flowable<Pair<DCUser, AuthData>> {
        return Flowable.combineLatest(
            userProfileEntry.observeUser().x(RxUtils.MapZipResultFlowTransformer()),
            userAccountGateway.observeCredentials().x(RxUtils.MapZipResultFlowTransformer()),
            { user, auth -> Pair(user.getOrThrow(), auth.getOrThrow()) }
        ).onErrorResumeNext { error: Throwable ->
            errorHandler.resumeFlowable(error, "observeUserWithAuthData()")
        }
    }

    override fun observeUserState(): Flowable<UserState> {
        // LATEST drops older states for slow consumers and keeps only the newest.
        return userStateSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    }

    override fun <T> withAuthOrFallback(provider: () -> Single<T>, fallback: () -> T): Single<T> {
        // fallback runs on each subscription, not when this method is called.
        return chooseProvider(provider) { Single.fromCallable(fallback) }
    }

    override fun observeConnectedState(): Flowable<Boolean> {
        return observeUserState()
            .map { it.isOnline() }
            .distinctUntilChanged()
            .onErrorResumeNext { error: Throwable -> errorHandler.resumeFlowable(error, "observeConnectedState()") }
    }

    override fun checkAuthState(): Single<AuthState> {
        // Errors are passed to the shared handler under the "checkAuthState()" tag.
        return observeAuthState().g0()
            .onErrorResumeNext { error: Throwable -> errorHandler.resumeSingle(error, "checkAuthState()") }
    }


    companion object {
        private val TAG = UserStateRepository::class.java.simpleName
    }
}
