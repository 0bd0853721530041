/*
 * Wraps a Survey in a Runnable so SurveyManager.process runs on whichever thread executes it.
 */
package com.torrodex.coach.articles.viewer;

import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.survey.SurveyManager;

class ActionRunner implements Runnable {

    final Survey action;

    ActionRunner(ViewerController host, Survey action) {
        this.action = action;
    }

    @Override
    public void run() {
        SurveyManager.process(action);
    }
}
