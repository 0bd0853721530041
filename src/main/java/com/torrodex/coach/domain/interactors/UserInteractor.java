/*
 * Coordinates the signed-in user for the domain layer. It fetches the profile through the user
 * gateway, hands it to the keeper, and exposes it as reactive streams read from the publisher. A
 * pipeline started in the constructor merges the remote authorization flag, network connectivity
 * and the locally stored auth state into a UserState pushed into a behavior subject, and the auth
 * and connectivity streams are derived from that subject. Guest-versus-authorized branching reads
 * the publisher's current user to choose between user and guest gateway calls. Most public methods
 * route errors through an ErrorHandlingHelper tagged with the method's name.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.DCUserMeasure;
import com.torrodex.coach.domain.entities.DCUserMeasures;
import com.torrodex.coach.domain.entities.NetworkStateDto;
import com.torrodex.coach.domain.entities.user.DCAuthData;
import com.torrodex.coach.domain.entities.user.UserNotAuthorizedException;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.AuthGatewayApi;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.NetworkGatewayApi;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.user.AuthState;
import com.torrodex.coach.domain.user.UserKeeper;
import com.torrodex.coach.domain.user.UserPublisher;
import com.torrodex.coach.domain.user.UserState;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserInteractor {

	private static final String TAG = UserInteractor.class.getSimpleName();

	private Logger log = LoggerFactory.getLogger(TAG);

	private final NetworkGatewayApi networkGateway;
	private final AuthGatewayApi authGateway;
	private final UserGatewayApi userGateway;
	private final UserPublisher userPublisher;
	private final UserKeeper userKeeper;
	private final ErrorHandlingHelper errorHandling;
	private final CrashReportGatewayApi crashReporter;

	/**
	 * Replays the latest merged UserState to each new subscriber. Only subscribeUserState feeds
	 * it, and its error callback logs instead of calling onError, so the subject never errors from
	 * that pipeline.
	 */
	private final BehaviorSubject<UserState> userStateSubject = BehaviorSubject.create();

	@Inject
	public UserInteractor(
			NetworkGatewayApi networkGateway,
			AuthGatewayApi authGateway,
			UserGatewayApi userGateway,
			UserPublisher userPublisher,
			UserKeeper userKeeper,
			ErrorClassifierApi errorClassifierApi,
			CrashReportGatewayApi crashReporter
	) {
		this.networkGateway = networkGateway;
		this.authGateway = authGateway;
		this.userGateway = userGateway;
		this.userPublisher = userPublisher;
		this.userKeeper = userKeeper;
		this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifierApi);
		this.crashReporter = crashReporter;

		// The pipeline is started before any observer exists; later subscribers still get the
		// current state because the subject replays it.
		subscribeUserState();
	}

	public Flowable<DCUser> observeUserChanges() {
		// The profile fetch runs first, but requestUser swallows its failure, so the publisher
		// stream is still subscribed after an offline or failed fetch.
		return requestUser()
				.andThen(userPublisher.observeUserChanges())
				.onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "observeUserChanges()"));
	}

	public Flowable<AuthState> observeAuthState() {
		// distinctUntilChanged here drops emissions where only the online flag changed, so
		// subscribers see each auth state once per change.
		return observeUserState()
				.map(UserState::getAuthState)
				.distinctUntilChanged()
				.onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "observeAuthState()"));
	}

	public Flowable<Boolean> observeConnectedState() {
		return observeUserState()
				.map(UserState::getOnline)
				.distinctUntilChanged()
				.onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "observeConnectedState()"));
	}

	public Flowable<UserState> observeUserState() {
		// LATEST keeps only the newest state for a slow consumer, and repeats are filtered using
		// UserState's equals.
		return userStateSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged();
	}

	public Single<AuthState> checkAuthState() {
		// Emits the first auth state the subject offers, waiting until the pipeline has published
		// one.
		return observeAuthState()
				.firstOrError()
				.onErrorResumeNext(e -> errorHandling.resumeSingle(e, "checkAuthState()"));
	}

	/**
	 * Method that checks if the user is_authorized do the action else throws an error
	 * Attention: it waits for user state! use with care please
	 *
	 * @param continueCall - the call to perform if the user is authorized
	 * @return - normal call or error
	 */
	public <T> Single<T> continueIfAuthorized(Callable<Single<T>> continueCall) {
		// The default fallback fails guests with UserNotAuthorizedException instead of supplying a
		// value.
		return continueIfAuthorizedOrSupply(continueCall, () -> Single.error(new UserNotAuthorizedException()));
	}

	/**
	 * Method that checks if the user is_authorized to do the action else calls fallback callable
	 * Attention: it waits for user state! use with care please
	 *
	 * @param continueCall - the call to perform if the user is authorized
	 * @param fallbackCall - the action to perform when the user is a guest
	 * @return - normal call or fallback
	 */
	public <T> Single<T> continueIfAuthorizedOrFallback(Callable<Single<T>> continueCall, Callable<T> fallbackCall) {
		// fallbackCall runs only for guests, inside flatMap, so an exception it throws becomes an
		// error of the returned Single.
		return continueIfAuthorizedOrSupply(continueCall, () -> Single.just(fallbackCall.call()));
	}

	/**
	 * Method that checks if the user is_authorized to do the action else calls fallback callable
	 * Attention: it waits for user state! use with care please
	 *
	 * @param continueCall - the call to perform if the user is authorized
	 * @param fallbackCall - the action to perform when the user is a guest
	 * @return - normal call or fallback
	 */
	public <T> Single<T> continueIfAuthorizedOrSupply(Callable<Single<T>> continueCall, Callable<Single<T>> fallbackCall) {
		// Reads the publisher's current user directly, with no gateway fetch first, unlike
		// currentUser(). The chosen Callable is invoked inside flatMap, so it runs per
		// subscription and its exceptions become error signals.
		return userPublisher.currentUser().flatMap(user -> {
			if (user.isGuest()) {
				return fallbackCall.call();
			} else {
				return continueCall.call();
			}
		});
	}

	public Single<Pair<Boolean, Boolean>> checkAuthorizedAndOnboarded() {
		// Any auth state other than AUTHORIZED yields Pair(false, false) without touching the
		// user.
		return checkAuthState()
				.map(authState -> authState == AuthState.AUTHORIZED)
				.flatMap(authorized -> Single.defer(() -> {
					if (authorized) {
						return currentUser()
								.map(user -> {
									final DCUserMeasures measures = user.getMeasures();
									// Onboarding counts as complete only when height and weight
									// both exist with non-zero values. For example, height 180
									// with weight 0 gives Pair(true, false).
									final boolean completed = measures.getHeight() != null
											&& measures.getHeight().getValue() != null
											&& measures.getHeight().getValue() != 0
											&& measures.getWeight() != null
											&& measures.getWeight().getValue() != null
											&& measures.getWeight().getValue() != 0f;
									return new Pair<>(true, completed);
								});
					} else {
						return Single.just(new Pair<>(false, false));
					}
				}));
	}


	public Single<DCUser> currentUser() {
		// defer makes the publisher read happen only after the fetch attempt has finished, and
		// that attempt never fails this chain.
		return requestUser()
				.andThen(Single.defer(userPublisher::currentUser))
				.onErrorResumeNext(e -> errorHandling.resumeSingle(e, "currentUser()"));
	}

	public Flowable<Pair<DCUser, DCAuthData>> observeUserWithAuthData() {
		// combineLatest emits only after both streams have emitted. getOrThrow unwraps each
		// wrapped item, so a throw there ends the combined stream in the error handler.
		return Flowable.combineLatest(
				observeUserChanges().compose(new RxUtils.MapZipResultFlowTransformer<>()),
				authGateway.observeAuthData().compose(new RxUtils.MapZipResultFlowTransformer<>()),
				(u, a) -> Pair.of(u.getOrThrow(), a.getOrThrow())
		).onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "observeUserWithAuthData()"));
	}

	public Completable refreshUser() {
		// Passes true as the keeper's force flag; requestUser passes false.
		return updateUser(true)
				.onErrorResumeNext(e -> errorHandling.resumeCompletable(e, "refreshUser()"));
	}

	public Single<Boolean> canTrustAuthData() {
		return authGateway.canTrustAuthData()
				.onErrorResumeNext(e -> errorHandling.resumeSingle(e, "canTrustAuthData()"));
	}

	public Completable forceRefreshUser() {
		// A guest makes continueIfAuthorized fail, and onErrorComplete turns that, and any fetch
		// error, into silent completion.
		return continueIfAuthorized(() -> userGateway.fetchUser())
				.doOnSuccess(user -> userKeeper.setUser(user, true))
				.ignoreElement()
				.onErrorComplete();
	}

	public Completable updateMinHR(int value) {
		// measure is called inside the lambdas, so the timestamp is taken when the chosen branch
		// runs at subscription, not when this method is called.
		return executeIfAuthorizedOr(() -> userGateway.updateUserMinHR(measure(value)), () -> userGateway.updateGuestMinHR(measure(value)))
				.onErrorResumeNext(e -> errorHandling.resumeCompletable(e, "updateMinHR(%d)", value));
	}

	public Completable updateMaxHR(int value) {
		return executeIfAuthorizedOr(() -> userGateway.updateUserMaxHR(measure(value)), () -> userGateway.updateGuestMaxHR(measure(value)))
				.onErrorResumeNext(e -> errorHandling.resumeCompletable(e, "updateMaxHR(%d)", value));
	}

	public Completable updateHeight(int height) {
		return executeIfAuthorizedOr(() -> userGateway.updateUserHeight(measure(height)), () -> userGateway.updateGuestHeight(measure(height)))
				.onErrorResumeNext(e -> errorHandling.resumeCompletable(e, "updateHeight(%d)", height));
	}

	public Completable updateWeight(int weight) {
		// An authorized weight goes out as a plain float with today's date, while a guest weight
		// is wrapped in a timestamped measure.
		return executeIfAuthorizedOr(() -> userGateway.updateUserWeight((float) weight, LocalDate.now()), () -> userGateway.updateGuestWeight(measure((float) weight)))
				.onErrorResumeNext(e -> errorHandling.resumeCompletable(e, "updateWeight(%d)", weight));
	}

	/**
	 * A new measure taken now.
	 */
	private static <T> DCUserMeasure<T> measure(T value) {
		return new DCUserMeasure<>(value, DateTime.now());
	}

	private Completable executeIfAuthorizedOr(Callable<Completable> authorizedCompletable, Callable<Completable> guestCompletable) {
		// The Completable counterpart of continueIfAuthorizedOrSupply: the branch is chosen from
		// the current user on each subscription.
		return userPublisher.currentUser().flatMapCompletable(user -> {
			if (user.isGuest()) {
				return guestCompletable.call();
			} else {
				return authorizedCompletable.call();
			}
		});
	}

	private Completable updateUser(boolean forceRefresh) {
		// forceRefresh only changes the flag handed to userKeeper.setUser; the fetch itself is the
		// same either way.
		return userGateway.fetchUser()
				.doOnSuccess(user -> userKeeper.setUser(user, forceRefresh))
				.ignoreElement()
				.onErrorResumeNext(e -> errorHandling.resumeCompletable(e, "updateUser(%b)", forceRefresh));
	}

	private Completable requestUser() {
		// Logs and then swallows any failure so that the steps callers chain after it still run.
		return updateUser(false)
				.doOnError(e -> log.warn("[ONBOARDING HANGS] requestUser failed", e))
				.onErrorComplete();
	}

	private void subscribeUserState() {
		// Each switchMap drops the previous inner subscription. A new authorized flag restarts the
		// network subscription, and every new (authorized, network) pair restarts the local
		// auth-state subscription.
		userGateway.observeAuthorized()
				.switchMap(authorized -> networkGateway.observeNetworkState().map(ns -> new Pair<>(authorized, ns)))
				.switchMap(pair -> userGateway.observeLocalAuthState().map(localAuthState -> mergeState(pair.first, localAuthState, pair.second)))
				.distinctUntilChanged()
				.doOnNext(userState -> log.info("publish user state {}", userState))
				.subscribe(userStateSubject::onNext, e -> {
					log.error("[USER STATE] subscribeUserState failed", e);
					// Reports the throwable's class name first, then the throwable itself.
					crashReporter.log("Unhandled error {" + e.getClass().getSimpleName() + "} detected")
							.log(e);
				});
	}

	private UserState mergeState(boolean isUserAuthorized, AuthState localAuthState, NetworkStateDto networkStateDto) {
		final boolean connected = networkStateDto.isConnected();
		AuthState state = localAuthState;
		// Remote authorization wins only while online, and an unauthorized flag always forces
		// GUEST. For example, (true, stored X, offline) gives X with connected=false, and (false,
		// anything, online) gives GUEST with connected=true.
		if (isUserAuthorized && connected) {
			state = AuthState.AUTHORIZED;
		} else if (!isUserAuthorized) {
			state = AuthState.GUEST;
		}
		return new UserState(state, connected);
	}
}
