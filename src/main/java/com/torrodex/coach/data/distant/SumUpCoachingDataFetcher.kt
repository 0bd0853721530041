/*
 * Builds the summary of a coaching session. It reads the stored user session, then fetches the
 * localized title and model id of either its program or, when there is no program, the simple
 * session itself. The locale's language code is passed to the coaching API. The result fills
 * exactly one of its two parts and leaves the other null.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.CoachingApiManager
import com.torrodex.coach.domain.entities.sumup.ProgramData
import com.torrodex.coach.domain.entities.sumup.SimpleSessionData
import com.torrodex.coach.domain.entities.sumup.SumUpCoachingData
import com.torrodex.coach.domain.gateways.SumUpCoachingDataGateway
import com.torrodex.coach.sportstrackingdata.StdManager

import io.reactivex.Single

import java.util.Locale

import javax.inject.Inject

class SumUpCoachingDataFetcher @Inject constructor(private val stdManager: StdManager,
                                                   private val manager: CoachingApiManager)
    : SumUpCoachingDataGateway {

    override fun readUserSession(userSessionId: String, locale: Locale): Single<SumUpCoachingData> =
        stdManager.coachingData.getSession(userSessionId)
            .flatMap { userSession ->
                val stdProgramId = userSession.stdProgramId
                // A null program id marks a standalone session, so only that session's catalogue
                // entry is fetched.
                if (stdProgramId == null) {
                    getSimpleSessionData(userSession.dcmModelId, locale)
                } else {
                    getProgramData(stdProgramId, userSession.dcmModelId, locale)
                }
            }

    /**
     * The caller passes the session's dcmModelId as programSessionId, and it becomes
     * sessionModelId. The program's own dcmModelId is the only id requested. first() throws when
     * no program comes back, which turns the Single into an error.
     */
    private fun getProgramData(userProgramId: String, programSessionId: String, locale: Locale): Single<SumUpCoachingData> {
        return stdManager.coachingData.getProgram(userProgramId)
            .flatMap {
                manager.getProgramsLight(programIds = listOf(it.dcmModelId), languageCode = locale.language)
            }.map {
                ProgramData(
                    title = it.programs.first().title,
                    modelId = it.programs.first().modelId,
                    sessionModelId = programSessionId)
            }.map { SumUpCoachingData(it, null) }
    }

    /**
     * As above, first() fails the Single when no session is returned.
     */
    private fun getSimpleSessionData(modelId: String, locale: Locale): Single<SumUpCoachingData> =
        manager.getSimpleSessionsLight(sessionIds = listOf(modelId), languageCode = locale.language)
            .map { SimpleSessionData(
                title = it.simpleSessions.first().title,
                modelId = it.simpleSessions.first().modelId) }
            .map { SumUpCoachingData(null, it) }

}
