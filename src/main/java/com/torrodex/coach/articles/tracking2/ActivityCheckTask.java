/*
 * Handles one activity resume held in an ActivityResumeState. It registers the activity with
 * ActivityTracker and drops resumes that come too soon after the last one it handled. Otherwise it
 * records the activity as current and announces the change, unless a skip was requested.
 */
package com.torrodex.coach.articles.tracking2;

import android.os.SystemClock;

import com.torrodex.coach.articles.core.ActivityStateHolder;
import com.torrodex.coach.articles.core.UntrackedActivity;

class ActivityCheckTask implements Runnable {

    final ActivityResumeState state;

    ActivityCheckTask(ActivityResumeState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // This runs before the time check, so a resume dropped as too soon still reaches
        // trackActivity.
        ActivityTracker.getInstance().trackActivity(state.activity);

        // ignore a resume that follows the last handled one within 300 ms
        if (SystemClock.elapsedRealtime() - state.owner.lastResumeTime < 300)
            return;

        String activityName = ActivityStateHolder.getInstance().getCurrentActivityName();
        // The timestamp is refreshed only when the same activity resumes while a skip is pending,
        // so its follow-up resume within 300 ms is dropped.
        if (activityName.equalsIgnoreCase(state.activity.getLocalClassName()) && state.owner.skipNextResume) {
            state.owner.lastResumeTime = SystemClock.elapsedRealtime();
        }

        ActivityStateHolder.getInstance().setCurrentActivity(state.activity);
        // skipNextResume suppresses exactly one resume: the flag is cleared and onActivityChanged
        // is not called.
        if (state.owner.skipNextResume) {
            state.owner.skipNextResume = false;
        } else {
            if (!(state.activity instanceof UntrackedActivity)) {
                ActivityStateHolder.getInstance().onActivityChanged();
            }
        }
    }

}
