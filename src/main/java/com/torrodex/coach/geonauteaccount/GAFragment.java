/*
 * Shows one account web page (a GAPage) in a WebView and forwards what happens there to the SDK.
 * onCreateView reads the client id, page and scheme URI from the arguments and resolves the page
 * URL through GAccountManager. onViewCreated sets up the WebView and hands a GAWebViewClient two
 * subjects: one for (isLoading, isError) pairs and one for the access token. Loading pairs drive
 * the progress overlay and WebView visibility and are republished to GAFragmentManager; the token
 * is passed to GAccountManager.applyAccessTokenAndRefresh. The fragment registers with the manager
 * only while resumed. onDestroyView disposes every subscription and drops both manager references.
 */
package com.torrodex.coach.geonauteaccount;

import com.geonaute.geonaute.R;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.torrodex.coach.geonauteaccount.exception.GAMissingArgumentException;
import com.torrodex.coach.logger.SdkLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

import java.io.File;

import org.json.JSONObject;

public final class GAFragment extends Fragment {

    private static final String TAG = "GAFragment";
    /**
     * Bundle keys written by BundleBuilder and read back in onCreateView.
     */
    private static final String EXTRA_CLIENT_ID = "client_id";
    private static final String EXTRA_PAGE = "page";
    private static final String EXTRA_SCHEME_URI = "scheme_uri";

    /**
     * Collects every subscription made in observeEvents so onDestroyView can dispose them
     * together.
     */
    private final CompositeDisposable composite = new CompositeDisposable();

    /**
     * Both manager references are set in onCreateView and nulled in onDestroyView; null afterwards
     * turns applyState, lifecycle registration and web-client callbacks into no-ops.
     */
    private GAccountManager gaManager;
    private GAFragmentManager gaFragmentManager;
    private WebView webView;
    private ViewGroup progressView;
    private GAPage page;
    private String pageUrl;
    private String tag;
    private String schemeUri;
    /**
     * Carries the last error state into the next applyState call, so a reload after a failed load
     * keeps showing the error until that load ends.
     */
    private boolean previousError = false;

    /**
     * Returning true consumes each touch, so taps on the progress overlay do not reach the WebView
     * beneath it.
     */
    private final View.OnTouchListener consumeAllTouches = (v, event) -> true;

    @SuppressWarnings("WeakerAccess")
    public GAFragment() {
        // Required empty public constructor
    }

    /**
     * BundleBuilder throws GAMissingArgumentException when clientId or page is missing; schemeUri
     * is stored as given.
     */
    public static GAFragment newInstance(@NonNull GAPage page, @NonNull String clientId, @NonNull String schemeUri) {
        Bundle bundle = BundleBuilder.create()
                .clientId(clientId)
                .page(page)
                .scheme_uri(schemeUri)
                .build();
        return newInstance(bundle);
    }

    public static GAFragment newInstance(@NonNull Bundle bundle) {
        GAFragment fragment = new GAFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments are required. The page string must name a GAPage constant, or valueOf throws. This
     * runs before onViewCreated, so pageUrl, tag and gaFragmentManager are ready when bindClient
     * and reload use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() == null) {
            throw new IllegalStateException("Can't create GAFragment instance without arguments");
        }
        gaManager = GAccountManager.getInstance();
        gaFragmentManager = gaManager.getGaFragmentManager();
        String clientId = getArguments().getString(EXTRA_CLIENT_ID);
        schemeUri = getArguments().getString(EXTRA_SCHEME_URI);
        page = GAPage.valueOf(getArguments().getString(EXTRA_PAGE));
        pageUrl = gaManager.getPageUri(page, clientId).toString();
        tag = "GAFragment[" + page + "]";
        //noinspection ConstantConditions
        return inflater.inflate(R.layout.fragment_common, container, false);
    }

    /**
     * An error is shown when the current state is an error, or when a load is starting right after
     * an error. Example: after a failed load, previousError is true and reload calls (true,
     * false), so shouldShowError stays true. If hiding is enabled the WebView stays hidden. When
     * the load then reports (false, false), the error clears and the WebView is shown. Progress is
     * shown only while loading and only when native progress is enabled.
     */
    private void applyState(boolean isLoading, boolean isError) {
        if (gaFragmentManager == null) {
            return;
        }
        boolean shouldShowError = isError || previousError && isLoading;
        boolean shouldHideContent = gaFragmentManager.shouldHideContent() && shouldShowError;
        boolean shouldShowProgress = gaFragmentManager.isNativeProgressEnabled() && isLoading;
        progressView.setVisibility(shouldShowProgress ? View.VISIBLE : View.GONE);
        webView.setVisibility(shouldHideContent ? View.GONE : View.VISIBLE);
        previousError = shouldShowError;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // New subjects are made for each created view; the single token subject accepts only one
        // access token.
        PublishSubject<Pair<Boolean, Boolean>> loadingState = PublishSubject.create();
        SingleSubject<String> accessToken = SingleSubject.create();
        progressView = view.findViewById(R.id.progress_frame);
        progressView.setOnTouchListener(consumeAllTouches);
        webView = view.findViewById(R.id.webview);
        setupWebView(webView);
        // The client is attached before reload so the first page load already reports through the
        // subjects.
        webView.setWebViewClient(bindClient(loadingState, accessToken));
        reload();
        // reload sets the starting state by calling applyState directly, since the loading subject
        // is subscribed only here.
        observeEvents(loadingState, accessToken);
    }

    /**
     * Registration happens only while resumed, so GAFragmentManager.reloadPage reaches visible
     * fragments only; onPause undoes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        if (gaFragmentManager != null) {
            gaFragmentManager.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        if (gaFragmentManager != null) {
            gaFragmentManager.unregister(this);
        }
    }

    /**
     * Stops any page load still in flight once the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        webView.stopLoading();
    }

    /**
     * Disposing the subscriptions and dropping the managers stops token handling and state updates
     * that would otherwise reach a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        composite.clear();
        gaManager = null;
        gaFragmentManager = null;
    }

    /**
     * Returns true when the WebView's own history consumed the back press; false leaves it to the
     * host.
     */
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Clicks the first element with class login-btn on the loaded page.
     */
    public void submitForm() {
        String query = "document.getElementsByClassName('login-btn')[0].click()";
        executeQueryIntoWebView(query);
    }

    /**
     * Fills the email and password fields of the loaded page; submitForm can then send them.
     */
    public void setFormValues(String username, String password) {
        // Values are quoted as JS string literals so they cannot break out of the script
        String query = String.format(
                "document.getElementById('email').value=%s;" +
                        "document.getElementById('password').value=%s;",
                JSONObject.quote(username), JSONObject.quote(password));
        executeQueryIntoWebView(query);
    }

    /**
     * Clearing history first keeps onBackPressed from going back into pages visited before the
     * reload. The load is marked as started with no new error; any earlier error is still kept by
     * previousError.
     */
    void reload() {
        webView.clearHistory();
        applyState(true, false);
        webView.loadUrl(pageUrl);
    }

    /**
     * The manager is copied to a local variable so these callbacks keep working after
     * onDestroyView nulls the field. When the fragment was already destroyed, nothing is
     * subscribed.
     */
    private void observeEvents(@NonNull PublishSubject<Pair<Boolean, Boolean>> loading,
                               @NonNull SingleSubject<String> tokenObservable) {
        GAccountManager gaManager = this.gaManager;
        if (gaManager == null) {
            return;
        }

        // On the logout page, a null token is applied as soon as this subscribes, and WebView
        // cookies are cleared only when that succeeds.
        if (page == GAPage.LOG_OUT) {
            Disposable disposable = gaManager.applyAccessTokenAndRefresh(null)
                .subscribe(() -> {
                    GCookieManager.clearCookies(requireContext());
                    if (gaManager.logLevel.atLeast(GALogLevel.VERBOSE)) {
                        GALogUtils.info(gaManager.logger, TAG, "Logout finished successfully. Redirect to LOG_IN now.");
                    }
                }, error -> {
                    if (gaManager.logLevel.atLeast(GALogLevel.VERBOSE)) {
                        GALogUtils.warn(gaManager.logger, TAG, "Error when logout", error);
                    } else if (gaManager.logLevel.atLeast(GALogLevel.BASIC)) {
                        GALogUtils.warn(gaManager.logger, TAG, "Error when logout: " + error.getClass().getSimpleName());
                    }
                });

            composite.add(disposable);
        }

        // When the web client delivers the access token, it is applied through the manager once.
        // VERBOSE logs the whole error, while BASIC logs only the exception class name.
        composite.add(tokenObservable
                .flatMapCompletable(gaManager::applyAccessTokenAndRefresh)
                .subscribe(() -> {
                    if (gaManager.logLevel.atLeast(GALogLevel.VERBOSE)) {
                        GALogUtils.info(gaManager.logger, TAG, "Login finished successfully");
                    }
                }, error -> {
                    if (gaManager.logLevel.atLeast(GALogLevel.VERBOSE)) {
                        GALogUtils.error(gaManager.logger, TAG, "Error when publishing accessToken", error);
                    } else if (gaManager.logLevel.atLeast(GALogLevel.BASIC)) {
                        GALogUtils.warn(gaManager.logger, TAG, "Error when publishing accessToken: " + error.getClass().getSimpleName());
                    }
                }));

        // Each (isLoading, isError) pair from the web client updates the progress and WebView
        // visibility.
        composite.add(loading
                .subscribe(pair -> applyState(pair.first, pair.second)));
    }

    /**
     * From API 19 the script runs through evaluateJavascript and its result is ignored; older
     * versions run it as a javascript: URL.
     */
    private void executeQueryIntoWebView(String query) {
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(query, null);
        } else {
            webView.loadUrl("javascript:" + query);
        }
    }

    /**
     * DOM storage and database support are on for the account pages, while file URLs cannot reach
     * other files or origins on API 16 and later, where those settings exist. Below API 19 a
     * database path is set and touches request focus, so form fields can take input; the listener
     * returns false so the WebView still handles the touch. JavaScript is enabled because
     * submitForm and setFormValues depend on it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(@NonNull WebView webView) {
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT > 15) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT < 19) {
            //handle forms in older devices
            File databasePath = getActivity().getDatabasePath("app_webview.db");
            webView.getSettings().setDatabasePath(databasePath.getPath());
            webView.setOnTouchListener((view, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        view.requestFocusFromTouch();
                        break;
                }
                return false;
            });
        }
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * State is forwarded only while the manager is attached: once to the local loading subject and
     * once as a GAFragmentState for manager observers. Without a manager, the client logs at NONE
     * to an empty logger.
     */
    private GAWebViewClient bindClient(@NonNull PublishSubject<Pair<Boolean, Boolean>> loadingState,
                                       @NonNull SingleSubject<String> tokenObservable) {
        return new GAWebViewClient(
                tag,
                (isLoading, isError) -> {
                    if (gaFragmentManager != null) {
                        loadingState.onNext(Pair.create(isLoading, isError));
                        gaFragmentManager.publishState(new GAFragmentState(page, isLoading, isError));
                    }
                },
                tokenObservable,
                schemeUri,
                gaFragmentManager == null ? GALogLevel.NONE : gaFragmentManager.logLevel,
                gaFragmentManager == null ? SdkLogger.createEmpty() : gaFragmentManager.logger);
    }

    /**
     * Builds the argument Bundle; page is stored by name so onCreateView can turn it back into a
     * GAPage with valueOf.
     */
    public static class BundleBuilder {

        private String clientId;
        private String page;
        private String scheme_uri;

        private BundleBuilder() {
        }

        public static BundleBuilder create() {
            return new BundleBuilder();
        }

        /**
         * clientId and page are required; scheme_uri may be null and is stored as is.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            if (clientId == null || page == null) {
                throw new GAMissingArgumentException();
            }

            bundle.putString(EXTRA_CLIENT_ID, clientId);
            bundle.putString(EXTRA_PAGE, page);
            bundle.putString(EXTRA_SCHEME_URI, scheme_uri);
            return bundle;
        }

        public BundleBuilder clientId(@NonNull String clientId) {
            this.clientId = clientId;
            return this;
        }

        public BundleBuilder page(@NonNull GAPage page) {
            this.page = page.name();
            return this;
        }

        public BundleBuilder scheme_uri(String scheme_uri) {
            this.scheme_uri = scheme_uri;
            return this;
        }
    }
}
