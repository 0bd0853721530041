package com.torrodex.coach.domain.entities.activity

import com.torrodex.coach.domain.entities.DCActivity

/**
 * Thrown when an activity that isn't finished is asked to be synchronized.
 */
class ActivityNotFinishedException(val activity: DCActivity) :
        Exception("Activity ${activity.id} is not finished: ${activity.status}")
