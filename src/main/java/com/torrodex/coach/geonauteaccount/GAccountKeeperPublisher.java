package com.torrodex.coach.geonauteaccount;

import android.content.Context;

import com.torrodex.coach.logger.SdkLogger;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicReference;

import static com.torrodex.coach.geonauteaccount.GALogLevel.BASIC;
import static com.torrodex.coach.geonauteaccount.GALogLevel.VERBOSE_WITH_SECURE_DATA;
import static com.torrodex.coach.geonauteaccount.GALogUtils.debug;

/**
 * Holds the current access token and account in BehaviorSubjects, mirrors them to
 * GAPreferencesPersister when persistence is on, and exposes them as streams. Values are wrapped
 * in AtomicReference because RxJava 2 subjects reject null, which lets null mean logged out.
 * keep() is the only path that publishes an account: it validates it, persists a valid one, emits
 * the auth flag and the account, and clears the token when given null.
 */
class GAccountKeeperPublisher {

    private static final String TAG = "Entity";
    private final GALogLevel logLevel;
    private final SdkLogger logger;

    /**
     * Starts as an empty reference, so accountUpdates emits nothing until a valid account is kept.
     */
    private final BehaviorSubject<AtomicReference<GAccount>> accountSubject = BehaviorSubject.createDefault(new AtomicReference<>(null));
    /**
     * No default value; the keep() call in the constructor gives it its first value.
     */
    private final BehaviorSubject<Boolean> authSubject = BehaviorSubject.create();
    private final BehaviorSubject<AtomicReference<String>> tokenSubject = BehaviorSubject.createDefault(new AtomicReference<>(null));

    private final Context context;
    private final GAPreferencesPersister persister;

    GAccountKeeperPublisher(Context context, boolean persistent, GALogLevel logLevel, SdkLogger logger) {
        this.context = context;
        this.logLevel = logLevel;
        this.logger = logger;
        this.persister = persistent ? new GAPreferencesPersister(context, logLevel, logger) : null;

        if (this.persister != null) {
            // Loaded before keep() below: if reading the stored account throws, restoreAccount
            // returns null and keep(null) clears this token again, which would not happen in the
            // reverse order.
            tokenSubject.onNext(new AtomicReference<>(this.persister.accessToken()));
        }

        // Without persistence this is keep(null), which clears the token and cookies and publishes
        // auth false.
        keep(this.persister != null ? restoreAccount(true) : null);
    }

    /**
     * With true, reads the stored account; with false, wipes it and returns null. Both return null
     * when persistence is off.
     */
    GAccount restoreAccount(boolean tryRestore) {
        if (persister == null) return null;
        else if (tryRestore) return persister.gAccount();
        else {
            persister.gAccount(null);
            return null;
        }
    }

    Observable<AtomicReference<String>> tokenUpdates() {
        // Compares the wrapped strings, so setting the same token again emits nothing, while a
        // change from null to a value, or back, does emit.
        return tokenSubject.distinctUntilChanged(AtomicReference::get);
    }

    Observable<GAuthData> authDataUpdates() {
        // Emits only when the account changes: each account is paired with the token current at
        // that moment and dropped if that token is null, and a token change on its own emits
        // nothing.
        return accountUpdates().flatMapMaybe(account -> {
            final String token = tokenSubject.getValue().get();
            return token == null ? Maybe.empty() : Maybe.just(new GAuthData(account, token));
        });
    }

    Observable<GAccount> accountUpdates() {
        // Unwraps the value and skips nulls, so a logout emits nothing here; authStates is where
        // it shows.
        return accountSubject.filter(account -> account.get() != null).map(AtomicReference::get);
    }

    Observable<Boolean> authStates() {
        return authSubject.distinctUntilChanged();
    }

    String getAccessToken() {
        return tokenSubject.getValue().get();
    }

    void setAccessToken(String token) {
        if (logLevel.atLeast(VERBOSE_WITH_SECURE_DATA)) {
            debug(logger, TAG, "AccessToken set to " + token);
        }
        tokenSubject.onNext(new AtomicReference<>(token));
        if (persister != null) persister.accessToken(token);
        // A null token means logout, so cookies are cleared and the stored account is removed too.
        if (token == null) {
            GCookieManager.clearCookies(context);
            if (persister != null) persister.gAccount(null);
        }
    }

    /**
     * Same token update, but with no logging, no cookie clearing and no account removal, even for
     * null.
     */
    void replaceTokenSilently(String token) {
        tokenSubject.onNext(new AtomicReference<>(token));
        if (persister != null) persister.accessToken(token);
    }

    void keep(GAccount account) {
        final boolean isValid = isValid(account);
        final GAccount publishedAccount = isValid ? account : null;
        if (logLevel.atLeast(VERBOSE_WITH_SECURE_DATA)) {
            debug(logger, TAG, "publish account (validity: " + isValid + ", account: " + account + ")");
        } else if (logLevel.atLeast(BASIC)){
            debug(logger, TAG, "publish account (validity: " + isValid + ")");
        }
        // Only an actual null triggers logout; a non-null account that fails validation is
        // published as null but leaves the token in place.
        if (account == null) {
            setAccessToken(null);
        }
        // Invalid accounts are never written, so the stored copy keeps whatever was saved before.
        if (persister != null && publishedAccount != null) {
            persister.gAccount(publishedAccount);
        }
        authSubject.onNext(publishedAccount != null);
        accountSubject.onNext(new AtomicReference<>(publishedAccount));
    }

    /**
     * A null account passes, yet keep() still publishes it as null, so in effect only non-null
     * accounts are filtered.
     */
    private boolean isValid(GAccount account) {
        if (account != null) {
            // Both ldid and request key are required; if either is null or empty, the account is
            // invalid.
            if (nullOrEmptyContent(account.getLdid())) return false;
            if (nullOrEmptyContent(account.getRequestKey())) return false;
            // an account without any profile data is not valid
            boolean isEmpty = true;
            isEmpty = isEmpty & (account.getBirthdate() == 0);
            isEmpty = isEmpty & (account.getCreated() == 0);
            isEmpty = isEmpty & nullOrEmptyContent(account.getFirstName());
            isEmpty = isEmpty & nullOrEmptyContent(account.getLastName());
            isEmpty = isEmpty & nullOrEmptyContent(account.getEmail());
            isEmpty = isEmpty & nullOrEmptyContent(account.getGender());
            // Valid when any one profile field is set: ldid "a", request key "b" and every other
            // field empty or zero give false, while the same account with a non-zero birthdate
            // gives true.
            return !isEmpty;
        } else return true;
    }

    private boolean nullOrEmptyContent(String chars) {
        // contentEquals("") is true only for an empty sequence, so whitespace counts as content.
        return chars == null || chars.contentEquals("");
    }
}
