/*
 * Holds one process-wide account manager that `init` creates from a `GAConfig` and `getInstance`
 * hands out. `getInstance` throws until `init` has run, and `init` throws if it is called a second
 * time. The account, auth-data and sign-in-state streams come from the keeper-publisher `entity`
 * and are delivered on `schedulers.observe`. A refresh reads the stored access token when it is
 * subscribed and fetches the account through `api`. It passes the account or null to `entity.keep`
 * and folds any error into a `GARefreshResult` instead of failing the stream. `logout` clears
 * WebView cookies, then stores a null token and forces a refresh that clears the account.
 */
package com.torrodex.coach.geonauteaccount;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.torrodex.coach.geonauteaccount.exception.GAAlreadyInitializedException;
import com.torrodex.coach.geonauteaccount.exception.GAInvalidAccessTokenException;
import com.torrodex.coach.geonauteaccount.exception.GANotInitializedException;
import com.torrodex.coach.geonauteaccount.exception.GAUnknownUserException;
import com.torrodex.coach.logger.SdkLogger;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public final class GAccountManager {

    private static final String TAG = "GAccountManager";
    private static GAccountManager INSTANCE;

    /**
     * Shares the class lock with both `init` overloads, so a caller sees `INSTANCE` only after
     * `init` has fully assigned it.
     */
    public static synchronized GAccountManager getInstance() {
        if (INSTANCE == null) {
            Log.e(TAG, "GA SDK was not initialized");
            throw new GANotInitializedException();
        }
        return INSTANCE;
    }

    /**
     * Packs the five arguments into a `GAConfig` and delegates, so the same one-time rule applies.
     */
    @Deprecated
    public static synchronized void init(Context context, GAEnvironment environment, String clientId,
                                         String redirectUri, String scheme_uri) {
        GAConfig config = new GAConfig(context, environment, clientId, redirectUri, scheme_uri);
        init(config);
    }

    /**
     * The null checks run before `INSTANCE` is assigned, so a `NullPointerException` here leaves
     * the manager uninitialized and `init` can be retried. `context` is not checked, and a missing
     * logger or schedulers gets a default.
     */
    public static synchronized void init(GAConfig config) {
        if (INSTANCE != null) {
            Log.e(TAG, "GA SDK already initialized");
            throw new GAAlreadyInitializedException();
        }
        INSTANCE = new GAccountManager(
            config.context,
            Objects.requireNonNull(config.baseUrl),
            Objects.requireNonNull(config.redirectUri),
            Objects.requireNonNull(config.schemeUri),
            Objects.requireNonNull(config.clientId),
            config.level,
            config.logger == null ? SdkLogger.createEmpty() : config.logger,
            config.schedulers == null ? GASchedulers.basic() : config.schedulers,
            config.persisterEnabled
        );
    }

    final GALogLevel logLevel;
    final SdkLogger logger;
    final GASchedulers schedulers;
    private final String clientId;
    private final String schemeUri;
    private final Context context;
    private final GAccountKeeperPublisher entity;
    private final GAccountAPI api;
    private final GAFragmentManager gaFragmentManager;
    private final GUriPageHelper uriHelper;

    GAccountManager(Context context, String baseUrl, String redirectUri, String schemeUri,
                    String clientId, GALogLevel logLevel, SdkLogger logger,
                    GASchedulers schedulers, boolean persisterEnabled) {
        this.context = context;
        this.schemeUri = schemeUri;
        this.clientId = clientId;
        this.logLevel = logLevel;
        this.logger = logger;
        this.schedulers = schedulers;
        entity = new GAccountKeeperPublisher(context, persisterEnabled, logLevel, logger);
        // The API client does its network work on `schedulers.network`, while the public streams
        // below deliver on `schedulers.observe`.
        api = GAApiUtils.api(baseUrl, schedulers.network, logLevel, logger);
        gaFragmentManager = new GAFragmentManager(schedulers, logLevel, logger);
        uriHelper = new GUriPageHelper(baseUrl, redirectUri);

        if (logLevel.atLeast(GALogLevel.BASIC)) {
            GALogUtils.info(logger, TAG, "instance created");
        }
    }

    public Observable<GAuthData> authDataUpdates() {
        return entity.authDataUpdates().compose(GARxUtils.deliverObservableOn(schedulers.observe));
    }

    public Observable<GAccount> accountUpdates() {
        return entity.accountUpdates().compose(GARxUtils.deliverObservableOn(schedulers.observe));
    }

    /**
     * `distinctUntilChanged` keeps only transitions: an upstream of true, true, false reaches
     * subscribers as true, false.
     */
    public Observable<Boolean> authStates() {
        return entity.authStates()
            .distinctUntilChanged()
            .compose(GARxUtils.deliverObservableOn(schedulers.observe));
    }

    /**
     * A success result completes. A failure result becomes an error carrying its reason, so
     * callers of this method do see refresh errors.
     */
    public Completable accountRefresh() {
        return accountRefreshWithResult()
            .compose(GARxUtils.deliverSingleOn(schedulers.observe))
            .flatMapCompletable(result -> {
                Throwable reason = result.getReason();
                return reason != null ? Completable.error(reason) : Completable.complete();
            });
    }

    /**
     * Uses "App" as the log tag suffix and never forces logout; this Single does not error for
     * refresh failures, because the private `accountRefresh` turns them into a failure result.
     */
    public Single<GARefreshResult> accountRefreshWithResult() {
        return accountRefresh("App", false)
            .compose(GARxUtils.deliverSingleOn(schedulers.observe));
    }

    /**
     * Fetches the account for the given token without storing anything in `entity`. Every failure,
     * including network errors, is wrapped as `GAInvalidAccessTokenException` for that token.
     */
    public Single<String> refreshRequestKey(final String token) {
        return api.getGAccount(token)
            .map(GAccount::getRequestKey)
            .onErrorResumeNext(e -> Single.error(new GAInvalidAccessTokenException(token, e)))
            .compose(GARxUtils.deliverSingleOn(schedulers.observe));
    }

    /**
     * Cookies are cleared before the token is nulled. The refresh then runs with `forceLogout`
     * true, and its result is discarded, so a refresh failure does not error this Completable.
     */
    public Completable logout() {
        return Completable.fromRunnable(() -> GCookieManager.clearCookies(context))
            .andThen(applyAccessTokenAndRefresh(null))
            .compose(GARxUtils.deliverCompletableOn(schedulers.observe));
    }


    /**
     * The bundle always carries the manager's own `clientId` and `schemeUri`, whatever page is
     * requested.
     */
    public GAFragment getGAFragment(GAPage page) {
        GAFragment.BundleBuilder builder = GAFragment.BundleBuilder.create()
            .clientId(clientId)
            .scheme_uri(schemeUri)
            .page(page);

        return GAFragment.newInstance(builder.build());
    }

    public GAFragmentManager getGaFragmentManager() {
        return gaFragmentManager;
    }

    /**
     * Uses the `clientId` argument, not the stored one; a null `clientId` makes `GUriPageHelper`
     * throw.
     */
    public Uri getPageUri(GAPage page, String clientId) {
        return uriHelper.getPageUri(page, clientId);
    }

    // region internal
    Completable replaceTokenSilently(String token) {
        // Deferred through `fromAction`: the token is replaced only when the Completable is
        // subscribed, and no refresh follows.
        return Completable.fromAction(() -> entity.replaceTokenSilently(token));
    }

    /**
     * The token is stored first so the refresh reads it. A null token sets `forceLogout`, which
     * clears the account without a network call. The refresh result is dropped.
     */
    Completable applyAccessTokenAndRefresh(String newToken) {
        return Completable.fromAction(() -> entity.setAccessToken(newToken))
            .andThen(accountRefresh("tokenRefresh: " + newToken, newToken == null))
            .toCompletable();
    }

    /**
     * @return Single holding a {@link GARefreshResult}
     */
    private Single<GARefreshResult> accountRefresh(String reason, boolean forceLogout) {
        return Completable
            .defer(() -> {
                final String token = entity.getAccessToken();
                // The raw token reaches the log only at the `VERBOSE_WITH_SECURE_DATA` level.
                if (logLevel.atLeast(GALogLevel.VERBOSE_WITH_SECURE_DATA)) {
                    GALogUtils.debug(logger, TAG + "." + reason, "accountRefresh(token=" + token + ')');
                }
                // A forced logout clears the account even when a token is still stored.
                if (forceLogout) {
                    return Completable.fromAction(() -> entity.keep(null));
                } else if (token == null) {
                    entity.keep(null);
                    return Completable.error(new GAUnknownUserException());
                }
                return api.getGAccount(token)
                    .doOnSuccess(entity::keep)
                    .toCompletable()
                    .onErrorResumeNext(e -> {
                        // Only errors the API helper classifies as an incorrect token clear the
                        // stored account. Others, such as network errors, leave it in place and
                        // pass through unchanged.
                        if (GAccountAPI.Helper.isTokenIncorrect(e)) {
                            entity.keep(null);
                            return Completable.error(new GAInvalidAccessTokenException(token, e));
                        }
                        return Completable.error(e);
                    });
            })
            .toSingle(GARefreshResult::success)
            .onErrorResumeNext(e -> Single.just(GARefreshResult.failure(e instanceof GAInvalidAccessTokenException, e)));
    }
    // endregion
}
