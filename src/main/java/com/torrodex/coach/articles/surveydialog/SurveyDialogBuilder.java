/*
 * Fluent collector of the layout, question, button texts and callbacks for the custom survey
 * dialog; show() passes them all to SurveyDialogHelper.showSurveyDialog. The activity is held only
 * through a WeakReference, so the builder does not keep it alive.
 */
package com.torrodex.coach.articles.surveydialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class SurveyDialogBuilder {


    /**
     * Untyped reference; show() casts its referent back to Activity.
     */
    private final WeakReference activityRef;
    /**
     * Fields left unset stay null, and layoutRes stays 0; show() passes them on as they are.
     */
    private String question;
    private int layoutRes;
    private String noText;
    private String yesText;
    private SurveyDialogCallbacks listener;


    public SurveyDialogBuilder(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public SurveyDialogBuilder setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public SurveyDialogBuilder setListener(SurveyDialogCallbacks listener) {
        this.listener = listener;
        return this;
    }

    public SurveyDialogBuilder setQuestion(String question) {
        this.question = question;
        return this;
    }

    public void show() {
        Activity activity = (Activity) activityRef.get();
        // If the activity has already been collected, show() returns without doing anything.
        if (activity != null) {
            SurveyDialogHelper.showSurveyDialog(activity, layoutRes, question, yesText, noText, listener);
        }
    }

    public SurveyDialogBuilder setNoText(String noText) {
        this.noText = noText;
        return this;
    }

    public SurveyDialogBuilder setYesText(String yesText) {
        this.yesText = yesText;
        return this;
    }
}
