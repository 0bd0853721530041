/*
 * Keeps the SDK's runtime settings in memory on one lazily created instance: colours, locales,
 * feature flags, captured bitmaps, attachments and a bounded map of screenshot uris. Most members
 * just read or write a field with no locking; only instance creation is synchronized. Values last
 * only for the process and start from the field initializers. The collection getters hand out the
 * live objects, so callers share them and can change them. SdkFacade calls in through getInstance.
 */
package com.torrodex.coach.articles.instabug5;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.torrodex.coach.articles.core.ColorTheme;
import com.torrodex.coach.articles.core.FeatureState;
import com.torrodex.coach.articles.core.Localization;
import com.torrodex.coach.articles.core.SessionStore;
import com.torrodex.coach.articles.core.UserStore;
import com.torrodex.coach.articles.onboarding7.ReleaseChannel;
import com.torrodex.coach.articles.feedback2.FeedbackObserver;
import com.torrodex.coach.articles.recording.SessionRecorder;
import com.torrodex.coach.articles.report2.ReportPayload;
import com.torrodex.coach.articles.utils.UriUtils;
import com.instabug.library.Platform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.WeakHashMap;

public class SdkState {
    /**
     * Set once by getInstance and never cleared in this class.
     */
    private static SdkState instance;
    private long lastUpdated;
    private boolean sessionActive;
    private Locale customLocale;
    private Locale appLocale;
    private Localization eventHandler;
    private Bitmap screenshot;
    private Bitmap overlayBitmap;
    private int primaryColor = -15893761;
    private int secondaryColor = -3815737;
    private ColorTheme colorMode = ColorTheme.InstabugColorThemeLight;
    private ReleaseChannel serverEnvironment = ReleaseChannel.LIVE;
    private boolean notificationsOn = true;
    private int replayLimit = -2;
    private boolean feedbackEnabled = false;
    private boolean screenRecording = false;
    private boolean anrDetection = false;
    private boolean watermark = false;
    private boolean networkMonitoring = true;
    private boolean videoRecording = false;
    private boolean consoleLogs = false;
    private boolean loggingEnabled = false;
    private FeatureState privacyState = FeatureState.DISABLED;
    /**
     * Backed by a WeakHashMap, so views are held weakly and drop out once nothing else references
     * them, with no explicit removal needed.
     */
    private final Collection overlayViews = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean sdkEnabled = true;
    /**
     * Null until setSessionToken is called; SdkFacade stores custom tags here.
     */
    private String sessionToken = null;
    @Platform
    private int platformType = 2;
    private boolean autoReporting = false;
    /**
     * Package-visible and without a setter, so only same-package code can change it, by direct
     * assignment; getLogLevel returns it.
     */
    int logLevel = 1;
    private boolean rotationLocked = false;
    private boolean hasScreenSnap = false;
    /**
     * Raw list returned as is by getAttachments; this class never adds to it, so its contents come
     * from callers.
     */
    private ArrayList attachments = new ArrayList<>();
    /**
     * Insertion-ordered, which addScreenshot relies on to find the oldest uri; the initial
     * capacity of 3 matches its three-entry cap.
     */
    private final LinkedHashMap screenshotMap = new LinkedHashMap<>(3);

    private SdkState() {
    }

    /**
     * Synchronized on the class, so two threads cannot both see null and build separate instances.
     */
    public static synchronized SdkState getInstance() {
        SdkState state = instance;
        if (state == null) {
            state = new SdkState();
            instance = state;
        }
        return state;
    }

    public Locale getAppLocale() {
        return appLocale;
    }

    public FeatureState getPrivacyState() {
        return privacyState;
    }

    public void setNotificationsOn(boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
    }

    public Localization getEventHandler() {
        return eventHandler;
    }

    public Bitmap getOverlayBitmap() {
        return overlayBitmap;
    }

    public void setHasScreenSnap(boolean hasScreenSnap) {
        this.hasScreenSnap = hasScreenSnap;
    }

    public LinkedHashMap getScreenshotMap() {
        return screenshotMap;
    }

    public void setConsoleLogs(boolean consoleLogs) {
        this.consoleLogs = consoleLogs;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public Bitmap getScreenshot() {
        return screenshot;
    }

    void setNetworkMonitoring(boolean networkMonitoring) {
        this.networkMonitoring = networkMonitoring;
    }

    public int getLogLevel() {
        return logLevel;
    }

    void setAnrDetection(boolean anrDetection) {
        this.anrDetection = anrDetection;
    }

    public FeedbackObserver getBugReporter() {
        return null;
    }

    public void setFeedbackEnabled(boolean feedbackEnabled) {
        this.feedbackEnabled = feedbackEnabled;
    }

    ReportPayload getCrashDetector() {
        return null;
    }

    public SessionStore getUserDataStore() {
        return null;
    }

    public UserStore getSessionStore() {
        return null;
    }

    @Platform
    public int getPlatformType() {
        return platformType;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public Collection getOverlayViews() {
        return overlayViews;
    }

    public int getReplayLimit() {
        return replayLimit;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public boolean isScreenRecording() {
        return screenRecording;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public boolean isAutoReporting() {
        return autoReporting;
    }

    public ArrayList getAttachments() {
        return attachments;
    }

    public boolean isNotificationsOn() {
        return notificationsOn;
    }

    public ColorTheme getColorMode() {
        return colorMode;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public SessionRecorder getSessionRecorder() {
        return null;
    }

    public boolean getHasScreenSnap() {
        return hasScreenSnap;
    }

    public ReleaseChannel getServerEnvironment() {
        return serverEnvironment;
    }

    public boolean isConsoleLogs() {
        return consoleLogs;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    boolean isSessionActive() {
        return sessionActive;
    }

    boolean isNetworkMonitoring() {
        return networkMonitoring;
    }

    boolean isAnrDetection() {
        return anrDetection;
    }

    public boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    public boolean isVideoRecording() {
        return videoRecording;
    }

    public boolean isRotationLocked() {
        return rotationLocked;
    }

    // Prefers the overriding locale, then the context's configuration, then the system default.
    public Locale resolveLocale(Context context) {
        // Copied to a local so the check and the return see the same value.
        Locale customLocale = this.customLocale;
        if (customLocale != null) {
            return customLocale;
        }
        // From API 24 the first entry of the configuration's locale list is used; older releases
        // read the single locale field. A null context in either branch falls through to
        // Locale.getDefault().
        if (Build.VERSION.SDK_INT >= 24) {
            if (context != null) {
                return context.getResources().getConfiguration().getLocales().get(0);
            }
        } else if (context != null) {
            return context.getResources().getConfiguration().locale;
        }
        return Locale.getDefault();
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    // Keeps at most three entries, dropping the oldest when a new uri is added.
    public void addScreenshot(Uri uri, String type) {
        // Uris that fail UriUtils.isWithinLimit(uri, 5.0) are ignored. Example: with A, B and C
        // stored, adding D evicts A and leaves B, C, D. Adding B again only replaces its type,
        // evicts nothing and keeps B's place in the order.
        if (screenshotMap != null && UriUtils.isWithinLimit(uri, 5.0)) {
            if (screenshotMap.size() == 3 && !screenshotMap.containsKey(uri)) {
                // The first key from the iterator is the earliest inserted, because LinkedHashMap
                // iterates in insertion order.
                Uri oldest = (Uri) screenshotMap.keySet().iterator().next();
                screenshotMap.remove(oldest);
            }
            screenshotMap.put(uri, type);
        }
    }

    public void setEventHandler(Localization eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setAppLocale(Locale appLocale) {
        this.appLocale = appLocale;
    }

    public void setScreenRecording(boolean screenRecording) {
        this.screenRecording = screenRecording;
    }

    public boolean isWatermarkEnabled() {
        return watermark;
    }

    /**
     * Not backed by any field; the value is always 30000.
     */
    public int getDefaultTimeout() {
        return 30000;
    }

    public void setCustomLocale(Locale customLocale) {
        this.customLocale = customLocale;
    }

    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setAutoReporting(boolean autoReporting) {
        this.autoReporting = autoReporting;
    }
}
