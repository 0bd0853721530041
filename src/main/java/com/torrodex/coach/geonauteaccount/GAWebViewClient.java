/*
 * Reports the loading state of a WebView page through StateListener and hands the token from a
 * redirect URL to a SingleSubject. Both shouldOverrideUrlLoading overloads end in handleUrl, so
 * the older and newer WebView callbacks behave alike. The page callbacks share the
 * loadingHasErrors flag: onPageStarted clears it and reports loading, either onReceivedError sets
 * it, and onPageFinished reports the final result before clearing it again.
 */
package com.torrodex.coach.geonauteaccount;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrodex.coach.logger.SdkLogger;

import io.reactivex.subjects.SingleSubject;

import static com.torrodex.coach.geonauteaccount.GALogLevel.BASIC;
import static com.torrodex.coach.geonauteaccount.GALogLevel.VERBOSE;
import static com.torrodex.coach.geonauteaccount.GALogLevel.VERBOSE_WITH_SECURE_DATA;
import static com.torrodex.coach.geonauteaccount.GALogUtils.debug;

/**
 * Watches navigation for a URL starting with schemeUri, takes the token from it, and reports
 * loading/error state to the listener.
 */
class GAWebViewClient extends WebViewClient {

    private static final String TAG = "GAWebView";

    private final String tag;
    private final StateListener stateListener;
    private final SingleSubject<String> tokenSubject;
    private final String schemeUri;
    private final GALogLevel logLevel;
    private final SdkLogger logger;

    /**
     * Set by any error callback between a page start and its finish; read only when a state is
     * published.
     */
    private boolean loadingHasErrors;

    GAWebViewClient(String parentTag, StateListener stateListener, SingleSubject<String> tokenSubject, String schemeUri, GALogLevel logLevel, SdkLogger logger) {
        this.tag = parentTag + '.' + TAG;
        this.logLevel = logLevel;
        this.logger = logger;
        this.stateListener = stateListener;
        this.tokenSubject = tokenSubject;
        // An empty value would become "://" below, which names no scheme, so no redirect
        // could ever be recognised.
        if (schemeUri == null || schemeUri.isEmpty()) {
            throw new RuntimeException("scheme_uri parameter is mandatory in order to initialize GAWebViewClient. Please check GAFragment.newInstance");
        }
        this.schemeUri = schemeUri.contains("://") ? schemeUri : schemeUri + "://";
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true stops the WebView from loading the URL itself, and that happens only for
        // the redirect that carries the token.
        return handleUrl(view.getContext(), request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view.getContext(), url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (logLevel.atLeast(VERBOSE)) {
            debug(logger, tag,"Page Started");
            if (logLevel.atLeast(VERBOSE_WITH_SECURE_DATA))
                GCookieManager.logCookies(view.getContext(), url, logger);
        }
        // Reset before publishing so an error from an earlier page cannot mark the new load as
        // failed; the listener receives (true, false).
        loadingHasErrors = false;
        publishState(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (logLevel.atLeast(BASIC)) {
            debug(logger, tag, "Page Failed(RAW)");
        }
        // Only recorded here; the listener hears of it when the page finishes.
        loadingHasErrors = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (logLevel.atLeast(BASIC)) {
            debug(logger, tag, "Page Failed(WSR)");
        }
        loadingHasErrors = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (logLevel.atLeast(VERBOSE)) {
            debug(logger, tag,"Page Finished");
        }
        // Publish before clearing the flag: a load that hit an error reaches the listener as
        // (false, true), and a clean one as (false, false).
        publishState(false);
        loadingHasErrors = false;
    }

    private void publishState(boolean isLoading) {
        stateListener.applyState(isLoading, loadingHasErrors);
    }

    private boolean handleUrl(Context context, String url) {
        if (logLevel.atLeast(VERBOSE_WITH_SECURE_DATA)) {
            GCookieManager.logCookies(context, url, logger);
        }
        // Prefix match: only a URL that starts with the redirect scheme counts.
        boolean access_token_detected = url.startsWith(schemeUri);
        if (access_token_detected) {
            // the token is the last path segment of the redirect url
            final String token = url.substring(url.lastIndexOf("/") + 1);
            if (logLevel.atLeast(BASIC)) {
                debug(logger, tag,"Access Token received");
                if (logLevel.atLeast(VERBOSE_WITH_SECURE_DATA))
                    debug(logger, tag,"Access Token: " + token);
            }
            // A SingleSubject keeps only its first value, so a later matching redirect does not
            // change what subscribers receive.
            tokenSubject.onSuccess(token);
        }
        final boolean override = access_token_detected;
        if (logLevel.atLeast(VERBOSE_WITH_SECURE_DATA)) {
            debug(logger, tag,"override : " + url + " ? " + override);
        }
        // False lets the WebView load every other URL as usual.
        return override;
    }

    /**
     * Receives each published state; loading is true from page start until page finish.
     */
    interface StateListener {
        void applyState(boolean loading, boolean withErrors);
    }
}
