/*
 * Contract for a survey host view: one display call per survey stage, each taking the Survey, plus
 * two prompt dialogs that take a title, a question and two button labels.
 */
package com.torrodex.coach.articles.surveydialog;

import com.torrodex.coach.articles.base.HostView;
import com.torrodex.coach.articles.parcel.Survey;

public interface SurveyDialogView extends HostView {

    void showSurveyResults(Survey survey);

    void showSurveyQuestion(Survey survey);

    void showSurveyThanks( Survey survey);

    void showSurveyClosed(Survey survey);

    void showSurveyIntro(Survey survey);

    void showDismissedSurvey(Survey survey);

    void showFeedbackDialog(String title, String question, String positiveText, String notText);
    void showStoreRatingDialog(String title, String question, String positiveText, String notText);
}
