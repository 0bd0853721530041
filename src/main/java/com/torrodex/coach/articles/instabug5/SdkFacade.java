/*
 * Routes the app's settings calls to two stores: values on InstabugLocalUserData's shared instance
 * and in-memory runtime flags on the SdkState singleton. Every call on InstabugLocalUserData's
 * instance is first guarded by a null check on its getInstance(). Until that instance exists,
 * setters silently do nothing and getters return a fixed fallback such as "", null, -1, true or
 * the current clock. SdkState calls are not guarded that way, since its getInstance() builds the
 * singleton on first use. The body of each method, not its name, decides which stored value it
 * reaches; for instance, setRecordingPaused writes the flag that isBetaEnabled reads.
 */
package com.torrodex.coach.articles.instabug5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.torrodex.coach.articles.core.ColorTheme;
import com.torrodex.coach.articles.core.FeatureFlagRegistry;
import com.torrodex.coach.articles.core.FeatureState;
import com.torrodex.coach.articles.core.Localization;
import com.torrodex.coach.articles.core.SessionStore;
import com.torrodex.coach.articles.core.UserStore;
import com.torrodex.coach.articles.onboarding7.ReleaseChannel;
import com.torrodex.coach.articles.feedback2.CoreManager;
import com.torrodex.coach.articles.feedback2.FeedbackObserver;
import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.metrics2.ValuePair;
import com.torrodex.coach.articles.recording.SessionRecorder;
import com.torrodex.coach.articles.report2.SessionPayload;
import com.torrodex.coach.articles.report2.ReportPayload;
import com.torrodex.coach.articles.sessions3.SessionsConfig;
import com.torrodex.coach.articles.sessions3.SessionsConfigMapper;
import com.instabug.library.Platform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONException;

public class SdkFacade {
    /**
     * Created by the synchronized getInstance on the first call and reused after that; the facade
     * has no other field, so every instance behaves the same.
     */
    private static SdkFacade instance;

    public static boolean isEnabled() {
        // False when no store instance exists yet.
        return (InstabugLocalUserData.getInstance() != null) && InstabugLocalUserData.getInstance().isEnabled();
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static String getAppToken() {
        // Gives an empty string rather than null when no store instance exists yet.
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getAppToken() : "";
    }

    /**
     * Unlike the other getters, this uses a static lookup that takes a Context and skips the
     * shared-instance null check; SessionsConfigMapper turns the returned JSON text into a
     * SessionsConfig.
     */
    public static SessionsConfig getCacheStore(Context context) {
        return SessionsConfigMapper.fromJson(InstabugLocalUserData.getSessionsConfig(context));
    }

    public static SessionRecorder getSessionRecorder() {
        SdkState.getInstance().getSessionRecorder();
        return null;
    }

    public static long getSessionTimeoutMs() {
        // Falls back to 2000 when no store instance exists.
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getSessionTimeoutMs() : 2000L;
    }

    public static void setDebugMode(boolean isEnabled) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setDebugMode(isEnabled);
        }
    }

    public static boolean isStateEnabled() {
        return SdkState.getInstance().isSdkEnabled();
    }

    /**
     * Synchronized, so concurrent first calls cannot create two facades; later calls return the
     * same object.
     */
    public synchronized static SdkFacade getInstance() {
        if (instance == null)
        {
            instance = new SdkFacade();
        }
        return instance;
    }

    public String getUserEmail() {
        return (InstabugLocalUserData.getInstance() == null) ? null : InstabugLocalUserData.getInstance().getInstabugCustomerEmail();
    }

    public void setMaxRetries(int maxRetries) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setMaxRetries(maxRetries);
        }
    }

    @Deprecated
    public long getLastSyncTime() {
        // Returns the store's dup-check timestamp, or 0 when no store instance exists.
        return (InstabugLocalUserData.getInstance() == null) ? 0 : InstabugLocalUserData.getInstance().getInstabugDupCheckTimeStamp();
    }

    public boolean isRecording() {
        // Reads SdkState's network-monitoring flag, which starts true and is written by
        // setNotificationEnabled.
        return SdkState.getInstance().isNetworkMonitoring();
    }

    public void setUserEmail(String email) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setInstabugCustomerEmail(email);
        }
    }

    public int getLogLevel() {
        return (InstabugLocalUserData.getInstance() == null) ? -1 : InstabugLocalUserData.getInstance().getLogLevel();
    }

    public boolean isCrashReportingEnabled() {
        // Reads SdkState's ANR-detection flag, which is written by setDebugBuild and is false
        // until then.
        return SdkState.getInstance().isAnrDetection();
    }

    public void setAutoInjectionEnabled(boolean enable) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setAutoInjectionEnabled(enable);
        }
    }

    public int getReportCount() {
        return (InstabugLocalUserData.getInstance() == null) ? 0 : InstabugLocalUserData.getInstance().getReportCount();
    }

    public boolean isInvocationEnabled() {
        return (InstabugLocalUserData.getInstance() != null) && InstabugLocalUserData.getInstance().isInvocationEnabled();
    }

    public void setInvocationEnabled(boolean invokeEnabled) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setInvocationEnabled(invokeEnabled);
        }
    }

    public String getSdkVersion() {
        // Falls back to the fixed version literal below when no store instance exists.
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getSdkVersion() : "11.12.0";
    }

    public boolean isTrackingEnabled() {
        // Reads SdkState's feedback flag, which is written by setOptionEnabled and is false by
        // default.
        return SdkState.getInstance().isFeedbackEnabled();
    }

    public void setNetworkEnabled(boolean networkEnabled) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setNetworkEnabled(networkEnabled);
        }
    }

    public long getCurrentTime() {
        // Without a store instance this is simply the device clock, so callers get a usable time
        // either way.
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getInstabugCurrentTime() : System.currentTimeMillis();
    }

    public boolean isAutoRecording() {
        return SdkState.getInstance().isVideoRecording();
    }

    public void setAppVersion(String appVersion) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setAppVersion(appVersion);
        }
    }

    public Bitmap getScreenshot() {
        return SdkState.getInstance().getScreenshot();
    }

    public boolean isPromptEnabled() {
        // Defaults to true when there is no store instance, whereas isInvocationEnabled and
        // isNetworkEnabled default to false.
        return (InstabugLocalUserData.getInstance() == null) ? true : InstabugLocalUserData.getInstance().isPromptEnabled();
    }

    public void setPromptCount(int promptCount) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setPromptCount(promptCount);
        }
    }

    public int getColorTheme() {
        // Returns SdkState's logLevel field, which starts at 1.
        return SdkState.getInstance().getLogLevel();
    }

    public boolean isDebugEnabled() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().isDebugEnabled() : true;
    }

    public boolean isReproStepsEnabled() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().isReproStepsEnabled() : true;
    }

    public String getAppSecret() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getAppSecret() : null;
    }

    public boolean isRunning() {
        return (InstabugLocalUserData.getInstance() != null) && InstabugLocalUserData.getInstance().isInstabugEnabled();
    }

    public boolean isFloatingButtonShown() {
        return SdkState.getInstance().isRotationLocked();
    }

    public String getAppKey() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getAppKey() : null;
    }

    public void setFloatingButtonPosition(int floatingButtonPosition) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setFloatPosition(floatingButtonPosition);
        }
    }

    public String getSdkName() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getSdkName() : null;
    }

    public void setUserAttribute(String key, ValuePair value) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setInstabugCustomerAttribute(key, value);
        }
    }

    public boolean isNetworkEnabled() {
        return (InstabugLocalUserData.getInstance() != null) && InstabugLocalUserData.getInstance().isNetworkEnabled();
    }

    public int getPlatformId() {
        return (InstabugLocalUserData.getInstance() == null) ? -1 : InstabugLocalUserData.getInstance().getPlatformId();
    }

    public void setLocale(Locale locale) {
        SdkState.getInstance().setAppLocale(locale);
    }

    public FeedbackObserver getViewHierarchy() {
        SdkState.getInstance().getBugReporter();
        return null;
    }

    public void setCustomTag(String customTag) {
        // Stored as SdkState's session token and read back by getReportComment.
        SdkState.getInstance().setSessionToken(customTag);
    }

    public ReportPayload getCrashDetector() {
        SdkState.getInstance().getCrashDetector();
        return null;
    }

    public void setAutoScreenRecording(boolean autoScreenRecordingEnabled) {
        // Written to SdkState's screen-recording flag and read back by isSessionRecording.
        SdkState.getInstance().setScreenRecording(autoScreenRecordingEnabled);
    }

    public SessionStore getSessionStore() {
        SdkState.getInstance().getUserDataStore();
        return null;
    }

    public void setRecordingPaused(boolean paused) {
        // Written to SdkState's watermark flag and read back by isBetaEnabled.
        SdkState.getInstance().setWatermark(paused);
    }

    public UserStore getUserStore() {
        SdkState.getInstance().getSessionStore();
        return null;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        if (SdkState.getInstance() != null)
        {
            // Written to SdkState's auto-reporting flag, which isScreenshotReady reads back.
            SdkState.getInstance().setAutoReporting(loggingEnabled);
        }
    }

    public ValuePair getUserAttribute(String key) {
        // An empty ValuePair is built up front and returned when there is no store instance or the
        // key is null, so that path never yields null; otherwise the store's own result is
        // returned as is.
        ValuePair nullRef = new ValuePair();
        boolean valid = (InstabugLocalUserData.getInstance() != null) && (key != null);
        return valid ? InstabugLocalUserData.getInstance().getInstabugCustomerAttribute(key) : nullRef;
    }

    public void setStatusText(String statusText) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setStatusText(statusText);
        }
    }

    public int getPrimaryColor() {
        // Returns the value stored by setLogLevel, or SdkState's initial constant if none was set.
        return SdkState.getInstance().getPrimaryColor();
    }

    public void setEventHandler(Localization eventHandler) {
        // Kept on SdkState and returned by getEventHandler.
        SdkState.getInstance().setEventHandler(eventHandler);
    }

    public Collection<View> getOverlayViews() {
        // Returns SdkState's weakly held view set itself, not a copy.
        return SdkState.getInstance().getOverlayViews();
    }

    public void setTimeout(long timeout) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setTimeout(timeout);
        }
    }

    public void setColorTheme(int colorTheme) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setColorTheme(colorTheme);
        }
    }

    public int getReplayLimit() {
        // SdkState's replay limit, which starts at -2.
        return SdkState.getInstance().getReplayLimit();
    }

    public void setBugTitle(String bugTitle) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setBugTitle(bugTitle);
        }
    }

    public String getAccessToken() {
        return (InstabugLocalUserData.getInstance() == null) ? null : InstabugLocalUserData.getInstance().getAccessToken();
    }

    public void setAppPackage(String packageName) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setAppPackage(packageName);
        }
    }

    public long getLastShownTime() {
        // Returns the value stored by setDefaultTimeout, which is 0 until one is set.
        return SdkState.getInstance().getLastUpdated();
    }

    public void setLocalePosition(int position) {
        // Read into a local once, so the null check and the setSampled call use the same instance.
        InstabugLocalUserData state = InstabugLocalUserData.getInstance();
        if (state != null)
        {
            state.setSampled(position);
        }
    }

    public int getRetentionDays(int defaultValue) {
        // The same default is passed to the store and is also returned when no store instance
        // exists.
        return (InstabugLocalUserData.getInstance() == null) ? defaultValue : InstabugLocalUserData.getInstance().getRetentionDays(defaultValue);
    }

    public void setFeatureEnabled(String key, boolean isEnabled) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            // Logged only inside the guard, so a skipped write leaves no log line.
            Logger2.debug("IBG-Core", "Saving feature: " + key + " enabled state to " + isEnabled);
            InstabugLocalUserData.getInstance().setRequestEnabled(key, isEnabled);
        }
    }

    public int getNetworkTimeout() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getNetworkTimeout() : 0;
    }

    public void setCustomData(SessionPayload session) throws JSONException {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setCustomData(session);
        }
    }

    public SessionsConfig getCustomProperties() {
        if (InstabugLocalUserData.getInstance() != null)
        {
            return SessionsConfigMapper.fromJson(InstabugLocalUserData.getInstance().getCustomProperties());
        }
        // With no store instance an empty JSON object is parsed instead, so the mapper always
        // receives JSON text.
        return SessionsConfigMapper.fromJson("{}");
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setShakeEnabled(shakeEnabled);
        }
    }

    public void addScreenshotForUri(Uri uri, String type) {
        // Delegates to SdkState.addScreenshot, which keeps only the three most recently added
        // accepted uris.
        SdkState.getInstance().addScreenshot(uri, type);
    }

    public void setReportTime(long reportTime) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setRmDuration(reportTime);
        }
    }

    public boolean isBetaEnabled() {
        // Reads the watermark flag written by setRecordingPaused.
        return SdkState.getInstance().isWatermarkEnabled();
    }

    public int getSecondaryColor() {
        return SdkState.getInstance().getSecondaryColor();
    }

    public void setSessionStartTime(long sessionStartTime) {
        if (InstabugLocalUserData.getInstance() == null)
        {
            return;
        }
        InstabugLocalUserData.getInstance().setSessionStartTime(sessionStartTime);
    }

    public int getDefaultTimeout() {
        // SdkState returns the constant 30000 for this value.
        return SdkState.getInstance().getDefaultTimeout();
    }

    public ArrayList<String> getAttachments() {
        // Returns SdkState's attachment list itself, so changes the caller makes also show up in
        // getAttachmentNames.
        return SdkState.getInstance().getAttachments();
    }

    public void setShowIntro(boolean showIntro) {
        // Written to SdkState's notifications flag and read back by isNotificationEnabled.
        SdkState.getInstance().setNotificationsOn(showIntro);
    }

    public long getStartupTime() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getStartupTime() : -1;
    }

    public String getAttachmentNames() {
        StringBuilder attachments = new StringBuilder();
        ArrayList<String> attachmentsList = SdkState.getInstance().getAttachments();
        // Joins the names with ", ": for ["a.png", "b.txt"] the result is "a.png, b.txt", and a
        // null or empty list yields an empty string.
        if (attachmentsList != null && attachmentsList.size() > 0)
        {
            // The first item is appended without a separator, so the string never starts with ",
            // ".
            attachments.append(attachmentsList.get(0));
            for (int i = 1; i < attachmentsList.size(); i++)
            {
                attachments.append(", ").append(attachmentsList.get(i));
            }
        }
        return attachments.toString();
    }

    public void setLocaleOverride(Locale locale) {
        // Set as SdkState's custom locale, which getLocaleFor returns before it looks at any
        // Context.
        SdkState.getInstance().setCustomLocale(locale);
    }

    public Locale getCurrentLocale() {
        // Returns the locale stored by setLocale, or null if none was set.
        return SdkState.getInstance().getAppLocale();
    }

    public ColorTheme getColorMode() {
        return SdkState.getInstance().getColorMode();
    }

    public void setShowTutorial(boolean showTutorial) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setShowTutorial(showTutorial);
        }
    }

    public String getReportComment() {
        return SdkState.getInstance().getSessionToken();
    }

    public String getUserData() {
        // Both conditions must hold: the USER_DATA flag must be ENABLED and a store instance must
        // exist. Otherwise the result is an empty string.
        return FeatureFlagRegistry.getInstance().getFeatureState("USER_DATA") == FeatureState.ENABLED && InstabugLocalUserData.getInstance() != null ? InstabugLocalUserData.getInstance().getUserData() : "";
    }

    public void setUserDataEnabled(boolean userDataEnabled) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setUserDataEnabled(userDataEnabled);
        }
    }

    public FeatureState getFeatureState() {
        return SdkState.getInstance().getPrivacyState();
    }

    public String getSdkToken() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getApiToken() : null;
    }

    public void setShowFeedback(boolean showFeedback) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setShowFeedback(showFeedback);
        }
    }

    @Platform
    public int getPlatformType() {
        // SdkState's platform type, which starts at 2.
        return SdkState.getInstance().getPlatformType();
    }

    public void setNetworkLoggingEnabled(boolean loggingEnabled) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setNetworkLoggingEnabled(loggingEnabled);
        }
    }

    public Localization getEventHandler() {
        return SdkState.getInstance().getEventHandler();
    }

    public ReleaseChannel getServerEnvironment() {
        // Converts by constant name, calling valueOf on the current value's toString(); valueOf
        // throws IllegalArgumentException if no ReleaseChannel constant has that name.
        return ReleaseChannel.valueOf(SdkState.getInstance().getServerEnvironment().toString());
    }

    public void setSdkToken(String apiToken) {
        // Returns early without a store instance, so the token is simply dropped.
        if (InstabugLocalUserData.getInstance() == null)
        {
            return;
        }
        InstabugLocalUserData.getInstance().setApiToken(apiToken);
    }

    public int getMaxVideoDuration() {
        // Falls back to 15 without a store instance.
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getMaxVideoDuration() : 15;
    }

    public void reset() {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().reset();
        }
    }

    @Deprecated
    public void setLastLaunch(long lastLaunchTime) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setLastLaunch(lastLaunchTime);
        }
    }

    public Bitmap getOverlayBitmap() {
        return SdkState.getInstance().getOverlayBitmap();
    }

    public boolean isAnrDetectionEnabled() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().isAnrDetectionEnabled() : true;
    }

    public void setCallbackTimeout(long timeout) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setCallbackTimeout(timeout);
        }
    }

    public long getStartTime() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getStartTime() : System.currentTimeMillis();
    }

    public boolean isSessionRecording() {
        return SdkState.getInstance().isScreenRecording();
    }

    public void setPromptThreshold(int threshold) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setPromptThreshold(threshold);
        }
    }

    public int getUploadIntervalMinutes() {
        // Without a store instance the fallback is 1440, that is 24 × 60.
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getUploadIntervalMinutes() : 1440;
    }

    public boolean isScreenshotReady() {
        return (SdkState.getInstance() != null) && SdkState.getInstance().isAutoReporting();
    }

    public void setUploadIntervalMinutes(long interval) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setUploadIntervalMinutes(interval);
        }
    }

    public String getDeviceId() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getDeviceId() : "";
    }

    public boolean hasScreenshot() {
        // True only when SdkState holds both a screenshot and an overlay bitmap; if either is null
        // the result is false.
        return getScreenshot() != null && getOverlayBitmap() != null;
    }

    public void setDeviceId(String deviceId) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setDeviceId(deviceId);
        }
    }

    public String getBundleId() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getBundleId() : "";
    }

    public boolean isAutoDetectEnabled() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().isAutoDetectEnabled() : false;
    }

    public void setBundleId(String bundleId) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            InstabugLocalUserData.getInstance().setBundleId(bundleId);
        }
    }

    public int getImageQuality() {
        InstabugLocalUserData settingStore = InstabugLocalUserData.getInstance();
        // Falls back to 200 when no store instance exists; the local keeps the check and the call
        // on the same instance.
        return (settingStore != null) ? settingStore.getImageQuality() : 200;
    }

    public boolean getFeatureEnabled(String featureId, boolean defaultState) {
        // defaultState is handed to the store and is also returned unchanged when no store exists.
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getRequestEnabled(featureId, defaultState) : defaultState;
    }

    public void setImageQuality(int imageQuality) {
        if (InstabugLocalUserData.getInstance() == null)
        {
            return;
        }
        InstabugLocalUserData.getInstance().setImageQuality(imageQuality);
    }

    public LinkedHashMap<Uri, String> getAttachmentMap() {
        // Returns SdkState's bounded map from uri to type itself, in insertion order with the
        // oldest first.
        return SdkState.getInstance().getScreenshotMap();
    }

    public boolean isNetworkMonitoring() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().isNetworkMonitoring() : true;
    }

    public void setConsoleLogsEnabled(boolean enabled) {
        // Written to SdkState's console-logs flag and read back by isFeedbackEnabled.
        SdkState.getInstance().setConsoleLogs(enabled);
    }

    public boolean isNativeCrashEnabled() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().isNativeCrashEnabled() : true;
    }

    @SuppressLint(value = "NULL_DEREFERENCE")
    public void setLogLevel(int logLevel) {
        // Stores the value as SdkState's primary color, which getPrimaryColor reads back, and then
        // asks CoreManager to refresh.
        SdkState.getInstance().setPrimaryColor(logLevel);
        CoreManager.getInstance().refresh();
    }

    public FeatureState getFeatureStateOrDefault(String key, boolean defaultState) {
        if (InstabugLocalUserData.getInstance() != null)
        {
            // Maps the boolean to ENABLED or DISABLED. With no store the default alone decides, so
            // a default of true gives ENABLED.
            return InstabugLocalUserData.getInstance().getRequestEnabled(key, defaultState) ? FeatureState.ENABLED : FeatureState.DISABLED;
        }
        else
        {
            return defaultState ? FeatureState.ENABLED : FeatureState.DISABLED;
        }
    }

    public boolean isWatermarkEnabled() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().isWatermarkEnabled() : true;
    }

    public void setWatermarkEnabled(boolean watermarkEnabled) {
        // Written to SdkState's logging flag and read back by isOptionEnabled.
        SdkState.getInstance().setLoggingEnabled(watermarkEnabled);
    }

    public SessionPayload getSessionInfo() throws JSONException {
        if (InstabugLocalUserData.getInstance() != null)
        {
            return InstabugLocalUserData.getInstance().getSessionInfo();
        }
        return null;
    }

    public boolean isVideoEnabled() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().isVideoEnabled() : true;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        // Written to SdkState's session-active flag and read back by isRequestEnabled.
        SdkState.getInstance().setSessionActive(videoEnabled);
    }

    public Date getSessionDate() {
        // Treats the store's value as epoch milliseconds for the Date; without a store the result
        // is the epoch itself, Date(0).
        return (InstabugLocalUserData.getInstance() != null) ? new Date(InstabugLocalUserData.getInstance().getSessionDate()) : new Date(0);
    }

    public boolean isNotificationEnabled() {
        return SdkState.getInstance().isNotificationsOn();
    }

    public long getLastCrashTime() {
        return (InstabugLocalUserData.getInstance() == null) ? -1 : InstabugLocalUserData.getInstance().getLastCrashTime();
    }

    public void setNotificationEnabled(boolean enable) {
        // Written to SdkState's network-monitoring flag and read back by isRecording.
        SdkState.getInstance().setNetworkMonitoring(enable);
    }

    public String getAppBuild() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getBuildVersion() : "";
    }

    public boolean hasPlatform() {
        // False when no store instance exists, because getPlatformId then returns -1; also false
        // if the store itself reports -1.
        return getPlatformId() != -1;
    }

    public void setDebugBuild(boolean enabled) {
        // Written to SdkState's ANR-detection flag and read back by isCrashReportingEnabled.
        SdkState.getInstance().setAnrDetection(enabled);
    }

    public String getSdkBuildTag() {
        return (InstabugLocalUserData.getInstance() != null) ? InstabugLocalUserData.getInstance().getSdkBuildTag() : "";
    }

    public boolean isFeedbackEnabled() {
        // Reads the console-logs flag written by setConsoleLogsEnabled.
        return SdkState.getInstance().isConsoleLogs();
    }

    public void setSdkBuildTag(String buildTag) {
        if (InstabugLocalUserData.getInstance() == null)
        {
            return;
        }
        InstabugLocalUserData.getInstance().setSdkBuildTag(buildTag);
    }

    public Locale getLocaleFor(Context context) {
        // SdkState.resolveLocale checks the override from setLocaleOverride first, then this
        // context, then the JVM default.
        return SdkState.getInstance().resolveLocale(context);
    }

    public boolean isOptionEnabled() {
        // Reads the logging flag written by setWatermarkEnabled.
        return SdkState.getInstance().isLoggingEnabled();
    }

    public void setOptionEnabled(boolean isOptionEnabled) {
        // Written to SdkState's feedback flag and read back by isTrackingEnabled.
        SdkState.getInstance().setFeedbackEnabled(isOptionEnabled);
    }

    public boolean isRequestEnabled() {
        // Reads the session-active flag written by setVideoEnabled.
        return SdkState.getInstance().isSessionActive();
    }

    public void setDefaultTimeout(long defaultTimeout) {
        // Stored as SdkState's lastUpdated value and returned by getLastShownTime.
        SdkState.getInstance().setLastUpdated(defaultTimeout);
    }
}
