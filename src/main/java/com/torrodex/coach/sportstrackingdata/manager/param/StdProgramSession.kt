package com.torrodex.coach.sportstrackingdata.manager.param

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import org.joda.time.DateTime

/**
 * Session of a standard program
 * @param sessionStdId the STD id
 * @param sessionDcmId the DCM id
 * @param position of the session
 * @param status of the session
 * @param completeDate completion date of the session
 * @param scheduledDate scheduled date of the session
 */
data class StdProgramSession (
    val sessionStdId : String?,
    val sessionDcmId : String?,
    val position : Int?,
    val status : StdCoachingStatus?,
    val completeDate : DateTime?,
    val scheduledDate : DateTime?
)
