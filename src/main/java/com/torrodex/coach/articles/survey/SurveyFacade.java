/*
 * Static entry points for survey settings and state, split between two singletons. Values kept in
 * preferences go through SurveyPreferences, whose instance may be null, and runtime flags go
 * through SurveyManager, which creates itself on first use. Calls that read SurveyPreferences
 * check it first. When it is absent, setters do nothing and getters return null, -1 or false.
 */
package com.torrodex.coach.articles.survey;

import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.surveyconfig.SurveyOptions;
import com.torrodex.coach.articles.surveyconfig.SurveyStyle;
import com.instabug.survey.callbacks.OnFinishCallback;

import java.util.concurrent.TimeUnit;

public abstract class SurveyFacade {

    /**
     * Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
     */
    public static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(7L);

    public static void setExpiry(long value) {
        if (SurveyPreferences.getInstance() == null) {
            return;
        }

        SurveyPreferences.getInstance().setExpiry(value);
    }

    public static void setUserName(String userName) {
        if (SurveyPreferences.getInstance() == null) {
            return;
        }

        SurveyPreferences.getInstance().setUserName(userName);
    }

    public static void setForced(boolean forced) {
        // There is no null guard here, because SurveyManager.getInstance creates the instance on
        // demand.
        SurveyManager.getInstance().setForced(forced);
    }

    public static String getToken() {
        if (SurveyPreferences.getInstance() == null) {
            return null;
        }

        return SurveyPreferences.getInstance().getToken();
    }

    public static void setPeriod(long period) {
        if (SurveyPreferences.getInstance() == null) {
            return;
        }

        SurveyPreferences.getInstance().setPeriod(period);
    }

    public static void setToken(String token) {
        if (SurveyPreferences.getInstance() == null) {
            return;
        }

        SurveyManager.getInstance().setToken(token);
    }

    public static long getLastShown() {
        if (SurveyPreferences.getInstance() == null) {
            // -1 stands for a missing preferences instance, not a stored value.
            return -1;
        }

        return SurveyPreferences.getInstance().getLastShown();
    }

    public static long getNow() {
        // The current time comes from FeatureFlags rather than straight from the system clock.
        return FeatureFlags.getTimestamp();
    }


    public static long getDelay() {
        if (SurveyPreferences.getInstance() == null) {
            return -1;
        }

        return SurveyPreferences.getInstance().getDelay();
    }

    public static String getSurveyToken() {
        if (SurveyPreferences.getInstance() == null) {
            return null;
        }

        return SurveyManager.getInstance().getToken();
    }

    public static SurveyOptions getSurveyOptions() {
        
        // This is null at present, because SurveyManager.getSurveyOptions returns null.
        return SurveyManager.getInstance().getSurveyOptions();
    }

    public static OnFinishCallback getOnFinishCallback() {
        return SurveyManager.getInstance().getOnFinishCallback();
    }

    public static SurveyStyle getSurveyStyle() {
        
        return SurveyManager.getInstance().getSurveyStyle();
    }

    public static int getMaxSurveys() {
        // A fixed limit of 4; no setting changes it.
        return 4;
    }

    public static boolean isSurveyEnabled() {
        if (SurveyPreferences.getInstance() == null) {
            return false;
        }

        return SurveyPreferences.getInstance().isSurveyEnabled();
    }

    public static boolean isSurveyActive() {
        // Active only when SurveyManager reports the survey enabled (the override first, otherwise
        // forced) and it has not been dismissed.
        return SurveyManager.getInstance().isSurveyEnabled() && !SurveyManager.getInstance().isDismissed();
    }

    public static Boolean getOverride() {
        // Null unless an override has been set on SurveyManager; the constructor leaves it null.
        return SurveyManager.getInstance().getOverride();
    }

    public static boolean shouldShowRating() {
        // Both the shown flag and the named feature flag must be true.
        return SurveyManager.getInstance().isShown() && FeatureFlags.isFeatureEnabled("VZ_MESSAGES_CUSTOM_APPRATING_UI");
    }

    public static boolean areSurveysEnabled() {
        return SurveyManager.getInstance().areSurveysEnabled();
    }

    public static void markDismissed() {
        if (SurveyPreferences.getInstance() == null) {
            return;
        }

        SurveyPreferences.getInstance().markDismissed();
    }

    public static void markSessionBound() {
        SurveyManager.getInstance().markSessionBound();
    }

    public static Boolean isSessionBound() {
        // This boxes SurveyManager's primitive boolean, so the result is never null.
        return SurveyManager.getInstance().isSessionBound();
    }
}
