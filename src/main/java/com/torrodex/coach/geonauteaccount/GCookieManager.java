/*
 * Runs cookie work on the WebView `CookieManager` through `runCookieTransaction`. From API 22 this
 * uses the singleton directly. On older versions the work is wrapped in `CookieSyncManager` start,
 * stop and sync calls. `clearCookies` removes all cookies with version-specific calls.
 * `readCookies` hands the URL and its cookie string to a consumer, and `logCookies` writes that
 * pair to the SDK logger.
 */
package com.torrodex.coach.geonauteaccount;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.torrodex.coach.logger.SdkLogger;

import io.reactivex.functions.Consumer;

/**
 * Unified cookie management API. Provides an easy way for accessing cookies in Android version
 * earlier than Android L and Android L+.
 */
@SuppressWarnings({"deprecation", "WeakerAccess", "unused"})
public class GCookieManager {

    private static final String TAG = "GCookieManager";

    static void clearCookies(Context context) {
        runCookieTransaction(context, cookieManager -> {
            if (Build.VERSION.SDK_INT >= 22) {
                // Removal is asynchronous with no callback; `flush` then writes the cookie store
                // to persistent storage.
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            } else {
                // Before API 22 there is no flush, so persistence is left to the sync step in
                // `runCookieTransaction`.
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
            }
        });
    }

    static void logCookies(Context context, String url, SdkLogger logger) {
        readCookies(context, url, cookies -> {
            GALogUtils.debug(logger, TAG, cookies.first + ": " + cookies.second);
        });
    }

    // The pair's second value is whatever `getCookie` returns for the URL. Exceptions from
    // `getCookie` or from the sink are swallowed, so the sink may simply not be called.
    public static void readCookies(Context context, String url, Consumer<Pair<String, String>> sink) {
        runCookieTransaction(context, cookieManager -> {
            try {
                sink.accept(Pair.create(url, cookieManager.getCookie(url)));
            } catch (Exception ignore) {
            }
        });
    }

    // The `context` is used only below API 22, to create the `CookieSyncManager`.
    private static void runCookieTransaction(Context context, CookieAction action) {
        if (Build.VERSION.SDK_INT >= 22) {
            action.work(CookieManager.getInstance());
        } else {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            action.work(CookieManager.getInstance());
            // `sync` after `stopSync` forces the changes made by the action to be written out.
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }


    public interface CookieAction {
        void work(CookieManager cookieManager);
    }
}
