/*
 * Runnable that submits pending announcements using the application context from AppContextHolder,
 * logging a warning when no context is set and logging, not rethrowing, any exception from the
 * submitter.
 */
package com.torrodex.coach.articles.surveys;

import com.torrodex.coach.articles.appcontext.AppContextHolder;
import com.torrodex.coach.articles.instabug.Logger2;

class AnnouncementSubmitTask implements Runnable {

    @Override
    public void run() {
        if (AppContextHolder.getAppContext() != null) {
            try {
                AnnouncementSubmitter.submit(AppContextHolder.getAppContext());
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Error ");
                sb.append(e.getMessage());
                sb.append(" occurred while submitting announcements");
                Logger2.logException("IBG-Surveys", sb.toString(), e);
            }
        } else {
            Logger2.logWarning("IBG-Surveys", "Context was null while trying to submit announcements");
        }
    }

    // The submitter is passed by the caller but not needed here.
    AnnouncementSubmitTask(AnnouncementSubmitter submitter) {}
}
