/*
 * Turns a user session id into a CoachingData summary for a locale, passing on only the locale's
 * language code. getSessionSummary loads the user session and branches on its userProgramId. When
 * the session belongs to a program, getProgramData resolves the user program and its light program
 * model, and fills the first CoachingData slot. A standalone session goes through
 * getSimpleSessionData, which fills the second slot. Each result therefore has exactly one of the
 * two slots set.
 */
package com.torrodex.coach.articles.activities2

import com.torrodex.coach.articles.coaching3.CoachingData
import com.torrodex.coach.articles.coaching3.ProgramData
import com.torrodex.coach.articles.coaching3.SimpleSessionData
import com.torrodex.coach.articles.contract.SessionSummarySource
import com.torrodex.coach.articles.converter.SessionStateMapper
import com.torrodex.coach.articles.dcm.ArticlesRepository
import com.torrodex.coach.articles.repository.ProgramRepository
import com.torrodex.coach.articles.repository.SessionRepository
import io.reactivex.Single
import java.util.Locale

class CoachingDataRepository(
    private val manager: ArticlesRepository,
    private val userProgramsGateway: ProgramRepository,
    private val userSessionsGateway: SessionRepository
) : SessionSummarySource {

    private fun getProgramData(userProgramId: String, programSessionId: String, locale: Locale): Single<CoachingData> {
        // The user program only supplies its modelId, which is used to request the light program.
        // Only the first list entry is read, and first() throws NoSuchElementException on an empty
        // list.
        return userProgramsGateway.getUserProgram(userProgramId).C { userProgram ->
            manager.getProgramsLight(listOf(userProgram.modelId), locale.language)
        }.L {
            ProgramData(
                programTitle = it.first().title,
                programModelId = it.first().modelId,
                programSessionModelId = programSessionId,
                sessionState = SessionStateMapper.toSessionState(it.first().state)
            )
        }.L {
            CoachingData(it, null)
        }
    }

    private fun getSimpleSessionData(modelId: String, locale: Locale): Single<CoachingData> {
        // Only the session's own modelId is requested, and title, modelId and state are all read
        // from the first returned entry.
        return manager.getSimpleSessions(listOf(modelId), locale.language).L {
            SimpleSessionData(
                title = it.first().title,
                modelId = it.first().modelId,
                sessionState = SessionStateMapper.toSessionState(it.first().state)
            )
        }.L {
            CoachingData(null, it)
        }
    }

    override fun getSessionSummary(userSessionId: String, locale: Locale): Single<CoachingData> {
        return userSessionsGateway.getUserSession(userSessionId).C {
            val userProgramId = it.userProgramId
            // A null userProgramId selects the standalone branch. For example, a session with
            // userProgramId "p1" and modelId "s1" yields ProgramData whose programSessionModelId
            // is "s1".
            if (userProgramId == null) getSimpleSessionData(it.modelId, locale)
            else getProgramData(userProgramId, it.modelId, locale)
        }
    }
}
