/*
 * Wraps the login view model's callbacks and user-state LiveData in RxJava streams for the session
 * contract, and keeps the identity store in step with it. Sign-in state and credentials come from
 * a LiveData observer that is added on subscribe and removed on cancel. One-shot operations turn
 * view-model callbacks into a Completable or a Single. Token refreshes share tokenRefreshSubject
 * and refreshInProgress: the first caller starts the refresh and later callers take the next
 * published result. Critical identity errors go to the same subject, which observeUserSettings
 * exposes.
 */
package com.torrodex.coach.articles.consent

import com.torrodex.coach.articles.activity3.AuthResult
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.error2.ValidationException
import com.torrodex.coach.articles.identity2.AuthData
import com.torrodex.coach.articles.identity2.UserIdentity
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.Observer
import com.torrodex.coach.articles.login.LoginViewModel
import com.torrodex.coach.articles.mapping.IdentityMapper
import com.torrodex.coach.articles.profile2.ErrorMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.tracking.completable
import com.torrodex.coach.articles.tracking.single
import com.torrodex.coach.articles.useridentity.UserIdentityStore
import com.torrodex.coach.articles.profile3.ValidationResult
import com.torrodex.login.data.model.UserState
import java.util.concurrent.atomic.AtomicBoolean

internal class UserIdentityRepository constructor(
    private val loginViewModel: LoginViewModel,
    private val userAccountPreference: UserIdentityStore,
    private val dktUserStateHandler: ErrorMapper,
    private val schedulers: SchedulersWrapper
) : UserSessionRepository {

    /**
     * A PublishSubject keeps no value, so a subscriber sees only the refresh results and critical
     * failures published after it subscribes.
     */
    private val tokenRefreshSubject = PublishSubject.create<AuthResult>()
    /**
     * getUserId sets this flag when it hands out a refresh, and the refresh callback clears it
     * before publishing the result.
     */
    private val refreshInProgress = AtomicBoolean(false)

    private val logger by lazyLogger("userAccountGateway")

    override fun logout(): Completable {
        return userAccountPreference.clearIdentity()
    }

    /**
     * Deleting reloads the user information through the view model and stores the connected
     * identity. A failure is logged and, if critical, is published as an AuthFailure.
     */
    override fun deleteAccount(): Completable {
        return completable { emitter ->
            requestIdentityLoad(emitter)
        }
            .doOnError { logIdentityError(it) }
            .subscribeOn(schedulers.io)

    }

    override fun observeLoggedIn(): Flowable<Boolean> {
        // LiveData observers must be registered on the main thread, so subscription runs on main.
        // LATEST backpressure keeps only the newest state. distinctUntilChanged merges repeats, so
        // Authorized followed by Connected yields a single true.
        return Flowable.create<Boolean>({ emitAuthState(it) }, BackpressureStrategy.LATEST)
            .subscribeOn(schedulers.main)
            .unsubscribeOn(schedulers.main)
            .observeOn(schedulers.io)

            .distinctUntilChanged()
    }

    /**
     * The stored identity is read when the Single is subscribed, not when this method is called.
     */
    override fun getUserIdentity(): Single<UserIdentity> = Single.fromCallable {
        userAccountPreference.identity
    }

    override fun fetchUserProfile(userIdentity: UserIdentity): Single<out ValidationResult> {
        return single<UserState.Connected> { emitter -> emitUpdateIdentity(userIdentity, emitter) }
            .flatMap { buildIdentityUpdate(it) }
            .onErrorResumeNext { error ->
                val errorResult = dktUserStateHandler.mapError(error)
                // Errors that mapError turns into a result reach the caller as a successful
                // ValidationError. A null mapping re-raises the original error, so doOnError below
                // logs only unmapped errors.
                errorResult?.let { Single.just(ValidationResult.ValidationError(errorResult)) }
                    ?: Single.error(error)
            }
            .doOnError { logIdentityError(it) }
            .subscribeOn(schedulers.io)
    }

    override fun getUserCredentials(): Single<AuthData> {
        return observeCredentials().firstOrError()
    }

    // Only one token refresh runs at a time; concurrent callers wait for its published result.
    @Synchronized
    override fun getUserId(): Single<String> {
        // getAndSet is an atomic test-and-set: only the caller that sees false builds the refresh
        // Single, and the call starts when that Single is subscribed.
        return if (!refreshInProgress.getAndSet(true)) {
            single { emitter -> emitRefreshToken(emitter) }
        } else {
            // A waiting caller turns the next published AuthResult into its own success or error.
            tokenRefreshSubject.firstOrError()
                .flatMap {
                    when (it) {
                        is AuthResult.AuthFailure -> Single.error(it.errorCause)
                        is AuthResult.AuthSuccess -> Single.just(it.token)
                    }
                }
        }
    }

    override fun observeCredentials(): Flowable<AuthData> {
        // Each pair is (token present, token). switchMap restarts locale observation for every
        // distinct pair and builds AuthData from the current locale value, with the token included
        // only while signed in.
        return Flowable.create<Pair<Boolean, String?>>({
            emitAuthData(it)
        }, BackpressureStrategy.LATEST)
            .subscribeOn(schedulers.main)
            .unsubscribeOn(schedulers.main)
            .observeOn(schedulers.io)
            .distinctUntilChanged()
            .switchMap { authData ->
                val (isSignedIn, token) = authData
                userAccountPreference.observeLocale().map {
                    AuthData(
                        it.get(),
                        if (isSignedIn) token else null
                    )
                }
            }
    }

    /**
     * Emits every refresh result and every critical identity error pushed into
     * tokenRefreshSubject.
     */
    override fun observeUserSettings(): Flowable<AuthResult> = tokenRefreshSubject.toFlowable(BackpressureStrategy.LATEST)

    private fun storeConnectedIdentity(
        emitter: CompletableEmitter,
        connectedState: UserState.Connected?,
        error: ValidationException?
    ) {
        // With no connected state, the callback error fails the Completable, or a fallback
        // IllegalStateException does if that error is null.
        if (connectedState != null) {
            userAccountPreference.setIdentity(IdentityMapper.toIdentity(connectedState.identityResponse))
            emitter.onComplete()
        } else {
            emitter.onError(error ?: IllegalStateException("UserState error on load identity"))
        }
    }

    private fun buildIdentityUpdate(connectedState: UserState.Connected): Single<out ValidationResult> =
        Single.fromCallable {
            userAccountPreference.setIdentity(IdentityMapper.toIdentity(connectedState.identityResponse))
            // The identity is stored first, then NotValidated is returned as the success value.
            ValidationResult.NotValidated
        }

    private fun logIdentityError(error: Throwable) {
        // Errors that are not ValidationException count as non-critical and are only logged.
        val criticalError = ((error as? ValidationException)?.isCritical) ?: false
        logger.debug("update user identity error : $error, is critical = $criticalError")
        if (criticalError) {
            tokenRefreshSubject.onNext(
                AuthResult.AuthFailure(
                    error, criticalError
                )
            )
        }
    }

    private fun requestIdentityLoad(emitter: CompletableEmitter) {
        loginViewModel.getUserInformation { userState, error ->
            logger.debug("loadUserIdentity() -> UserSate = $userState")
            storeConnectedIdentity(emitter, userState, error)
        }
    }


    private fun emitAuthData(emitter: FlowableEmitter<Pair<Boolean, String?>>) {
        val observer = Observer<UserState> { userState ->
                logger.debug("observeAuthData() -> UserSate = $userState")
                val token: String? = when (userState) {
                    is UserState.Anonymous -> null
                    is UserState.Authorized -> userState.token
                    is UserState.Connected -> userState.token
                }
                // Anonymous gives (false, null). Connected with token "t" gives (true, "t").
                emitter.onNext((token != null) to token)
            }
        loginViewModel.userStateLiveData.observeForever(observer)
        // Disposing removes the forever-observer. unsubscribeOn(main) makes that removal happen on
        // the main thread.
        emitter.setCancellable { loginViewModel.userStateLiveData.removeObserver(observer) }
    }

    private fun emitAuthState(emitter: FlowableEmitter<Boolean>) {
        val observer = Observer<UserState> { userState ->
                logger.debug("observeAuthState() -> UserSate = $userState")
                emitter.onNext(userState.isSignedIn)
            }
        loginViewModel.userStateLiveData.observeForever(observer)
        emitter.setCancellable { loginViewModel.userStateLiveData.removeObserver(observer) }
    }

    private fun emitRefreshToken(emitter: SingleEmitter<String>) {
        loginViewModel.getRefreshedToken(false) { userState, error ->
            logger.debug("refreshToken() -> UserSate = $userState")
            val result: AuthResult =
                userState?.let {
                    AuthResult.AuthSuccess(it.token)
                } ?: AuthResult.AuthFailure(
                    error ?: IllegalStateException("TokenRefreshStatus error on get refreshed token"),
                    error?.isCritical ?: true
                )
            // The flag is cleared before the result is published, so a caller reacting to the
            // result starts a fresh refresh instead of waiting on the subject.
            refreshInProgress.set(false)
            logger.debug("Token refresh result: $result")
            tokenRefreshSubject.onNext(result)
            // The starting caller gets the same outcome that waiting callers receive through the
            // subject.
            when (result) {
                is AuthResult.AuthFailure -> emitter.onError(result.errorCause)
                is AuthResult.AuthSuccess -> emitter.onSuccess(result.token)
            }
        }
    }

    private fun emitUpdateIdentity(
        userIdentity: UserIdentity,
        emitter: SingleEmitter<UserState.Connected>
    ) {
        loginViewModel.updateIdentity(
            IdentityMapper.toIdentityPatch(userIdentity)
        ) { connectedState, error ->
            if (connectedState != null) {
                emitter.onSuccess(connectedState)
            } else {
                // An update callback with neither a state nor an error still fails the Single.
                emitter.onError(error ?: IllegalStateException("Unknown error"))
            }
        }
    }
}
