/*
 * Converts sports-tracking sessions into the articles layer's session models, either one at a time
 * or as a list. Both single-item converters route status through CoachingStatusMapper and type
 * through the private enum mapping below, so a session with no type becomes UNKNOWN.
 */
package com.torrodex.coach.articles.programmapping

import com.torrodex.coach.articles.programs2.UserSession
import com.torrodex.coach.articles.programs2.UserSessionLight
import com.torrodex.coach.articles.model.UserSessionType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSession
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSessionLight
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType

object SessionConverter {

    /**
     * Arguments are positional, so their order must match the UserSession constructor. A null type
     * falls back to UNKNOWN instead of failing.
     */
    fun toSessionModel(stdSession: StdSession) = UserSession(
        stdSession.id, stdSession.dcmModelId, stdSession.createdAt, stdSession.updatedAt, stdSession.completeDate, stdSession.position, CoachingStatusMapper.toDomainStatus(stdSession.status), stdSession.type?.toSessionType() ?: UserSessionType.UNKNOWN, stdSession.stdProgramId
    )

    fun toSessionLightModel(stdSessionLight: StdSessionLight) = UserSessionLight(
        stdSessionLight.id, stdSessionLight.dcmModelId, stdSessionLight.position, CoachingStatusMapper.toDomainStatus(stdSessionLight.status), stdSessionLight.type?.toSessionType() ?: UserSessionType.UNKNOWN, stdSessionLight.scheduledDate, stdSessionLight.completeDate
    )

    fun toSessionModels(stdSessions: List<StdSession>) = stdSessions.map { toSessionModel(it) }

    /**
     * The when has no else branch, so adding a constant to StdUserSessionType stops compilation
     * until that constant is mapped here.
     */
    private fun StdUserSessionType.toSessionType() = when (this) {
        StdUserSessionType.SIMPLE_SESSION -> UserSessionType.SIMPLE_SESSION
        StdUserSessionType.PROGRAM_SESSION -> UserSessionType.PROGRAM_SESSION
        StdUserSessionType.UNKNOWN -> UserSessionType.UNKNOWN
    }
}
