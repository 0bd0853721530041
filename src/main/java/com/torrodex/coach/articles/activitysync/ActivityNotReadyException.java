package com.torrodex.coach.articles.activitysync;

import com.torrodex.coach.articles.activity3.ActivityStatus;
import com.torrodex.coach.articles.activity3.Activity2;

public class ActivityNotReadyException extends Exception {

    private final String activityId;
    private final ActivityStatus status;

    /**
     * Takes the id and status at construction, so later status changes are not reflected. The
     * activity must not be null.
     */
    public ActivityNotReadyException(Activity2 activity) {
        super("Activity(" + activity.getId() + ") not ready for sync. Its status is " + activity.getStatus());
        activityId = activity.getId();
        status = activity.getStatus();
    }

}
