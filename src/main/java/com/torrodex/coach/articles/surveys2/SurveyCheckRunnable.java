/*
 * First step of showing a survey: when the scheduler runs it, it posts a SurveyDisplayRunnable,
 * which reads this object's presenter and survey.
 */
package com.torrodex.coach.articles.surveys2;

import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.parcel.Survey;

class SurveyCheckRunnable implements Runnable {

    final SurveyPresenter manager;
    final Survey survey;

    SurveyCheckRunnable(SurveyPresenter manager, Survey survey) {
        this.manager = manager;
        this.survey = survey;
    }

    @Override
    public synchronized void run() {
        TaskRunner.post(new SurveyDisplayRunnable(this));
    }
}
