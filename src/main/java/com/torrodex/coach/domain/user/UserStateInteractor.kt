/*
 * Keeps a cached user state built from the authorized flag, the local auth state and network
 * connectivity. It also answers whether the user is authorized, connected and has finished
 * onboarding. At construction it subscribes once to the authorized flag, switches to network state
 * and then to local auth state, merges each combination in mergeState and pushes the result into a
 * BehaviorSubject. Observers read that subject, so each new subscriber gets the latest state at
 * once. Completion checks call the agreements, user and measures sources one after another, and
 * authorization gating reads the profile's guest flag rather than the cached state.
 */
package com.torrodex.coach.domain.user

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.NetworkStateDto
import com.torrodex.coach.domain.entities.user.DCAuthData
import com.torrodex.coach.domain.entities.user.UserNotAuthorizedException
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.NetworkGatewayApi
import com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import toothpick.InjectConstructor

@InjectConstructor
class UserStateInteractor(
    private val userProfileEntry: UserProfileEntry,
    private val userManager: UserManager,
    private val networkGateway: NetworkGatewayApi,
    private val authGateway: AuthGatewayApi,
    private val userGateway: UserGatewayApi,
    private val agreementsGateway: UserAgreementsGatewayApi,
    errorClassifier: ErrorClassifierApi,
    private val crashReporter: CrashReportGatewayApi
) {
    companion object {
        private val TAG = UserStateInteractor::class.java.simpleName
    }

    /**
     * Empty until the first merged state is published, so anything that reads it waits for that
     * first emission.
     */
    private val userStateSubject: BehaviorSubject<UserState> = BehaviorSubject.create()
    private val log: Logger = LoggerFactory.getLogger(TAG)
    private val errorHandling: ErrorHandlingHelper = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * The initializers above run first in declaration order, so the subject, logger and error
     * helper exist before the subscription can emit into them.
     */
    init {
        subscribeUserState()
    }

    fun observeAuthState(): Flowable<AuthState> = observeUserState()
        .map { it.authState }
        .distinctUntilChanged()
        .onErrorResumeNext { error: Throwable ->
            errorHandling.resumeFlowable(error, "observeAuthState()")
        }

    fun observeConnectedState(): Flowable<Boolean> = observeUserState()
        .map { it.online }
        .distinctUntilChanged()
        .onErrorResumeNext { error: Throwable ->
            errorHandling.resumeFlowable(error, "observeConnectedState()")
        }

    /**
     * LATEST backpressure lets a slow consumer skip intermediate states and receive only the
     * newest one.
     */
    fun observeUserState(): Flowable<UserState> = userStateSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .distinctUntilChanged()

    /**
     * Completes with the cached state if one exists; otherwise it waits for the first state
     * published by subscribeUserState.
     */
    fun checkAuthState(): Single<AuthState> = observeAuthState().firstOrError().onErrorResumeNext { error: Throwable ->
        errorHandling.resumeSingle(error, "checkAuthState()")
    }

    /**
     * A guest user gets a UserNotAuthorizedException, and the provider is never invoked.
     */
    fun <T> continueIfAuthorized(provider: () -> Single<T>): Single<T> {
        return continueIfAuthorizedOrSupply(provider) {
            Single.error(UserNotAuthorizedException())
        }
    }

    /**
     * The fallback runs lazily and only for a guest user; any exception it throws becomes the
     * Single's error.
     */
    fun <T> continueIfAuthorizedOrFallback(provider: () -> Single<T>, fallback: () -> T): Single<T> {
        return continueIfAuthorizedOrSupply(provider) {
            Single.fromCallable(fallback)
        }
    }

    /**
     * If the user is not authorized, UNAUTHORIZED is returned without touching agreements or the
     * user fetch. An authorized user with accepted agreements, a non-guest fetched user and
     * non-zero measures yields FULLY_COMPLETED.
     */
    fun checkUserCompletionState(): Single<UserCompletionState> {
        return checkAuthState().map { it == AuthState.AUTHORIZED }
            .flatMap { authorized ->
                if (authorized) {
                    checkOnboardingState().map { onboardingCompleted ->
                        if (onboardingCompleted) UserCompletionState.FULLY_COMPLETED
                        else UserCompletionState.ONBOARDING_IS_NOT_COMPLETED
                    }
                } else {
                    Single.just(UserCompletionState.UNAUTHORIZED)
                }
            }
    }

    fun observeUserWithAuthData(): Flowable<Pair<DCUser, DCAuthData>> {
        // Emits only after both sources have emitted at least once. getOrThrow rethrows a wrapped
        // failure, which ends the stream through onErrorResumeNext.
        return Flowable.combineLatest(
            userProfileEntry.observeUserChanges().compose(RxUtils.MapZipResultFlowTransformer()),
            authGateway.observeAuthData().compose(RxUtils.MapZipResultFlowTransformer()),
            BiFunction { user: RxUtils.RxZipResult<DCUser>, auth: RxUtils.RxZipResult<DCAuthData> ->
                user.getOrThrow() to auth.getOrThrow()
            }
        ).onErrorResumeNext { error: Throwable ->
            errorHandling.resumeFlowable(error, "observeUserWithAuthData()")
        }
    }

    fun forceRefreshUser(): Completable = userManager.forceRefreshUser()

    /**
     * Each check runs only if the previous one passed, and the first false result ends the chain.
     */
    private fun checkOnboardingState(): Single<Boolean> {
        return checkUserAgreements().flatMap { agreementsAccepted ->
            if (agreementsAccepted) {
                checkUserState().flatMap { userExists ->
                    if (userExists) {
                        // user data exists, so check app profile
                        checkUserMeasures()
                    } else {
                        Single.just(false)
                    }
                }
            } else {
                Single.just(false)
            }
        }
    }

    /**
     * Both the terms flag and the user agreement flag must be set, and when no agreements are
     * loaded the result is false.
     */
    private fun checkUserAgreements(): Single<Boolean> = agreementsGateway.loadUserAgreements()
        .map { it.tosAccepted && it.userAgreement }
        .switchIfEmpty(Single.just(false))

    /**
     * An unauthorized fetch counts as no user, while any other error goes to the shared error
     * helper.
     */
    internal fun checkUserState(): Single<Boolean> = userGateway.fetchUser()
        .map { !it.isGuest }
        .onErrorResumeNext { error: Throwable ->
            if (error is UserNotAuthorizedException) {
                Single.just(false)
            } else {
                errorHandling.resumeSingle(error, "checkAuthStateAndUser")
            }
        }

    internal fun checkUserMeasures(): Single<Boolean> = userManager.currentUser().map { user ->
        user.measures.run {
            // Height is truncated to an integer before the zero check, so a height of 0.5 counts
            // as missing, while weight is compared as a float.
            height != null && height.value.toInt() != 0 && weight != null && weight.value.toFloat() != 0f
        }
    }

    private fun <T> continueIfAuthorizedOrSupply(
        provider: () -> Single<T>,
        supplier: () -> Single<T>
    ): Single<T> {
        return userProfileEntry.currentUser().flatMap { user ->
            if (user.isGuest) {
                supplier()
            } else {
                provider()
            }
        }
    }

    private fun subscribeUserState() {
        // Each switchMap drops its previous inner subscription, so a new authorized value restarts
        // the network and local auth observers.
        userGateway.observeAuthorized()
            .switchMap { authorized ->
                networkGateway.observeNetworkState().map { authorized to it }
            }
            .switchMap { pair ->
                userGateway.observeLocalAuthState().map { localAuthState ->
                    mergeState(pair.first, localAuthState, pair.second)
                }
            }
            .distinctUntilChanged()
            .doOnNext { result -> log.info("publish user state {}", result) }
            .subscribe({ userStateSubject.onNext(it) }, {
                log.error("[USER STATE] subscribeUserState failed", it)
                crashReporter.log("Unhandled error {${it.javaClass.simpleName}} detected").log(it)
                // After an error the upstream chain is terminated, so this GUEST state with the
                // current connectivity stays until the subject is fed again.
                userStateSubject.onNext(UserState(AuthState.GUEST, networkGateway.isConnected()))
            })
    }

    internal fun mergeState(
        accountSdkTokenValid: Boolean,
        localState: AuthState,
        networkState: NetworkStateDto
    ): UserState {
        val connected = networkState.isConnected
        // A valid token while online gives AUTHORIZED, and an invalid token gives GUEST whatever
        // the network. A valid token while offline keeps the local auth state.
        val authState = if (accountSdkTokenValid && connected) {
            AuthState.AUTHORIZED
        } else if (!accountSdkTokenValid) {
            AuthState.GUEST
        } else {
            localState
        }
        return UserState(authState, connected)
    }
}
