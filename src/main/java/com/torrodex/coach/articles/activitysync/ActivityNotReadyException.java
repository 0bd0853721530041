/*
 * Checked exception for an activity whose status rules out syncing; it copies the activity's id
 * and status into its message and into two fields.
 */
package com.torrodex.coach.articles.activitysync;

import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCActivity;
public class ActivityNotReadyException extends Exception {

    private final String activityId;
    private final DCActivityStatus status;

    public ActivityNotReadyException(DCActivity activity) {
        // The message reads the activity before the fields are set, so a null activity throws
        // here.
        super("Activity(" + activity.getId() + ") not ready for sync. Its status is " + activity.getStatus());
        activityId = activity.getId();
        status = activity.getStatus();
    }

}
