/*
 * Process-wide singleton that schedules survey checks and store-rating checks on the shared
 * TaskScheduler. It keeps a reference to the last task of each kind until clearPending drops them.
 * SurveyDisplayRunnable calls back into isSurveyAnswered and setShowing.
 */
package com.torrodex.coach.articles.surveys2;

import com.torrodex.coach.articles.message.AnnouncementCache;
import com.torrodex.coach.articles.instabugcore.TaskScheduler;
import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.surveystore.SurveyStore;

public class SurveyPresenter {

    private static SurveyPresenter instance;

    Runnable storeRatingTask;
    Runnable showSurveyTask;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SurveyPresenter getInstance() {
        if (instance == null) {
            instance = new SurveyPresenter();
        }
        return instance;
    }

    public void setShowing(boolean b) {

    }

    final boolean isSurveyAnswered(long id) {
        Survey survey = SurveyStore.getById(id);
        if (survey != null) {
            return survey.shouldShow();
        }
        return false;
    }

    public void scheduleSurvey(Survey survey) {
        SurveyCheckRunnable checkRunnable = new SurveyCheckRunnable(this, survey);
        showSurveyTask = checkRunnable;
        TaskScheduler.getInstance().schedule(checkRunnable);
    }

    public void scheduleStoreRating(AnnouncementCache cache) {
        AnnouncementCheckRunnable ratingRunnalbe = new AnnouncementCheckRunnable(this, cache);
        storeRatingTask = ratingRunnalbe;
        TaskScheduler.getInstance().schedule(ratingRunnalbe);
    }

    public void setEnabled(boolean b) {

    }


    /**
     * Only clears the fields; it makes no call on the scheduler, so tasks already scheduled are
     * not withdrawn here.
     */
    public void clearPending() {
        showSurveyTask = null;
        storeRatingTask = null;
    }
}
