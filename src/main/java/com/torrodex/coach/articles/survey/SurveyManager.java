/*
 * A process-wide holder of runtime survey flags. getInstance creates it lazily, and reset discards
 * it so the next getInstance builds a fresh one with the default values. isSurveyEnabled prefers
 * the nullable override and falls back to forced.
 */
package com.torrodex.coach.articles.survey;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.surveyconfig.SurveyOptions;
import com.torrodex.coach.articles.surveyconfig.SurveyStyle;
import com.instabug.survey.callbacks.OnFinishCallback;

public class SurveyManager {
    private static SurveyManager instance = null;
    private OnFinishCallback onFinishCallback;
    private String token;
    private boolean forced;
    private Boolean override;
    private boolean shown;
    private boolean dismissed;
    private boolean sessionBound;
    private boolean surveysEnabled;

    /**
     * Defaults: surveys are enabled, every other flag is off, and there is no override.
     */
    private SurveyManager() {
        surveysEnabled = true;
        sessionBound = false;
        forced = false;
        override = null;
        shown = false;
        dismissed = false;
    }

    public synchronized static SurveyManager getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    /**
     * Re-checks for null so that a direct call never replaces an existing instance.
     */
    synchronized static void createInstance() {

        if (instance == null) instance = new SurveyManager();
    }

    @SuppressLint("ERADICATE_FIELD_NOT_NULLABLE")
    public synchronized static void reset() {
        // Callers that still hold the old object keep it, along with its flags.
        instance = null;
    }

    public void setToken(String token) {
        this.token = token;
    }


    void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getToken() {
        return token;
    }

    public SurveyOptions getSurveyOptions() {
        return null;
    }

    public OnFinishCallback getOnFinishCallback() {
        return onFinishCallback;
    }

    public SurveyStyle getSurveyStyle() {
        return null;
    }

    /**
     * A non-null override wins outright. For example, override FALSE with forced true gives false;
     * with override null, the result is forced.
     */
    public boolean isSurveyEnabled() {
        if (override != null) {
            return override;
        }
        else {
            return forced;
        }

    }

    public Boolean getOverride() {
        return override;
    }

    public boolean isShown() {
        return shown;
    }
    
    public boolean isDismissed() {
        return dismissed;
    }

    public boolean areSurveysEnabled() {
        return surveysEnabled;
    }

    public void markDismissed() {
        dismissed = true;
    }

    public void markSessionBound() {
        sessionBound = true;
    }

    public boolean isSessionBound() {
        return sessionBound;
    }
}
