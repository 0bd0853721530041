/*
 * Shows the feedback and store-rating prompts as plain alert dialogs built by AlertDialogBuilder
 * on the host activity, each non-cancelable, with one positive and one negative button. The four
 * private handlers are the button targets. Each reads presenter at click time and skips the call
 * when it is null. newInstance is the factory that puts the survey into the fragment's arguments.
 */
package com.torrodex.coach.articles.surveydialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torrodex.coach.articles.dialog3.AlertDialogBuilder;
import com.torrodex.coach.articles.parcel.Survey;

public class SurveyAlertFragment extends BaseSurveyFragment {



    /**
     * Negative button of the store-rating dialog; it reports onRatingNegative.
     */
    private void onLaterClicked(DialogInterface dialog, int whichButton) {
        SurveyDialogPresenter listener = presenter;
        if (listener != null) {
            listener.onRatingNegative();
        }
    }

    /**
     * Positive button of the feedback dialog; it reports onFeedbackPositive.
     */
    private void onNoClicked(DialogInterface dialog, int whichButton) {
        SurveyDialogPresenter listener = presenter;
        if (listener != null) {
            listener.onFeedbackPositive();
        }
    }

    /**
     * Negative button of the feedback dialog; it reports onFeedbackNegative.
     */
    private void onYesClicked(DialogInterface dialog, int whichButton) {
        SurveyDialogPresenter listener = presenter;
        if (listener != null) {
            listener.onFeedbackNegative();
        }
    }

    /**
     * Stores the survey as a serializable argument under KEY_SURVEY_ARGUMENT, the same key
     * SurveyRatingFragment uses.
     */
    public static SurveyAlertFragment newInstance(Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_SURVEY_ARGUMENT", survey);
        SurveyAlertFragment fragment = new SurveyAlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Positive button of the store-rating dialog; it reports onRatingPositive.
     */
    private void onRateClicked(DialogInterface dialog, int whichButton) {
        SurveyDialogPresenter listener = presenter;
        if (listener != null) {
            listener.onRatingPositive();
        }
    }

    @Override
    public void showFeedbackDialog(final String title, final String message, final String positiveText, final String notText) {
        FragmentActivity host = getHostActivity();
        // With no host activity, no dialog is built and no handler can fire.
        if (host != null) {
            // The button lambdas call the private handlers on this fragment through this
            // reference.
            final SurveyAlertFragment fragment = this;
            new AlertDialogBuilder(host)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positiveText, (dialog, whichButton) -> fragment.onNoClicked(dialog, whichButton))
                    .setNegativeButton(notText, (dialog, whichButton) -> fragment.onYesClicked(dialog, whichButton))
                    .create();
        }
    }

    @Override
    public void showStoreRatingDialog(final String title, final String message, final String positiveText, final String notText) {

        FragmentActivity host = getHostActivity();
        // Same guard as the feedback dialog: without a host activity, nothing is built.
        if (host != null) {
            final SurveyAlertFragment fragment = this;
            new AlertDialogBuilder(host)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positiveText, (dialog, whichButton) -> fragment.onRateClicked(dialog, whichButton))
                    .setNegativeButton(notText, (dialog, whichButton) -> fragment.onLaterClicked(dialog, whichButton))
                    .create();
        }
    }
}
