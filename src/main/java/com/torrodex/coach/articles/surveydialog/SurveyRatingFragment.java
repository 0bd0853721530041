/*
 * Shows the feedback and store-rating prompts as custom layouts through SurveyDialogBuilder rather
 * than plain alerts. Each prompt gets its own layout resource and its own callbacks object,
 * AppRatingFeedbackCallbacks or StoreRatingCallbacks. These hold this fragment and route the yes,
 * no and close clicks to its presenter.
 */
package com.torrodex.coach.articles.surveydialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torrodex.coach.articles.parcel.Survey;
import com.instabug.survey.R;

public class SurveyRatingFragment extends BaseSurveyFragment {


    /**
     * Stores the survey as a serializable argument under KEY_SURVEY_ARGUMENT, the same key
     * SurveyAlertFragment uses.
     */
    public static SurveyRatingFragment newInstance(Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_SURVEY_ARGUMENT", survey);
        SurveyRatingFragment fragment = new SurveyRatingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFeedbackDialog(String title, String question, String positiveText, String notText) {
        FragmentActivity currentActivity = getHostActivity();
        // Without a host activity, no dialog is shown and no callback can fire.
        if (currentActivity != null) {
            new SurveyDialogBuilder(currentActivity)
                    .setLayoutRes(R.layout.instabug_custom_app_rating_feedback)
                    .setQuestion(question)
                    .setYesText(positiveText)
                    .setNoText(notText)
                    .setListener(new AppRatingFeedbackCallbacks(this))
                    .show();
        }
    }

    @Override
    public void showStoreRatingDialog(String title, String question, String positiveText, String notText) {
        FragmentActivity currentActivity = getHostActivity();
        // Same guard as the feedback prompt; only the layout and the callbacks object differ.
        if (currentActivity != null) {
            new SurveyDialogBuilder(currentActivity)
                    .setLayoutRes(R.layout.instabug_custom_store_rating)
                    .setQuestion(question)
                    .setYesText(positiveText)
                    .setNoText(notText)
                    .setListener(new StoreRatingCallbacks(this))
                    .show();
        }
    }

}
