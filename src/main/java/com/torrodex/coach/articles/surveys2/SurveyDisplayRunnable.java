/*
 * Second step of showing a survey, posted by SurveyCheckRunnable. It checks the survey against the
 * store again. If a current activity exists, it marks the presenter as showing, may reset the
 * survey's answers, marks the survey shown and starts SurveyActivity with the survey as an extra.
 */
package com.torrodex.coach.articles.surveys2;

import android.app.Activity;
import android.content.Intent;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.surveysettings.SurveySettings;
import com.torrodex.coach.articles.tracking2.ActivityTracker;
import com.instabug.survey.e;
import com.instabug.survey.ui.SurveyActivity;

class SurveyDisplayRunnable implements Runnable {

    final SurveyCheckRunnable owner;

    SurveyDisplayRunnable(SurveyCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // isSurveyAnswered returns the stored survey's shouldShow(), or false when the id is not
        // in the store, so such surveys stop here.
        if (!owner.manager.isSurveyAnswered(owner.survey.getId())) {
            Logger2.log(SurveyPresenter.class.getSimpleName(), "this survey " + owner.survey.getId() + " is answered and outdated");
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null && e.v() != null) {
            e.v().E();
            SurveySettings.onSurveyShown();
            if (owner.survey.isResettable()) {
                // Answers are reset only for a resettable survey that has at least one event and
                // has not been submitted yet.
                if (owner.survey.getEvents() != null && owner.survey.getEvents().size() > 0 && !owner.survey.isSubmitted()) {
                    owner.survey.resetAnswers();
                }
            }
            owner.manager.setShowing(true);

            owner.survey.markShown();
            Intent intent = new Intent(activity, SurveyActivity.class);
            intent.putExtra("survey", owner.survey);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }
}
