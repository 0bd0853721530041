package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.network2.ReferenceDataService
import com.torrodex.coach.articles.network2.UserApi
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import com.torrodex.coach.sportstrackingdata.appendErrorHandling
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.ProgramPreferences
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.StdProgram
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.StdProgramPost
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.ranking.StdCoachingRanking
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSession
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSessionPost
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.torrodex.coach.sportstrackingdata.manager.param.CoachingRankingFilter
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.ProgramFilter
import com.torrodex.coach.sportstrackingdata.manager.param.SessionFilter
import com.torrodex.coach.sportstrackingdata.manager.param.StdProgramSession
import org.joda.time.DateTime

/**
 * Wraps the coaching endpoints of the user API and the reference-data API, and every call goes
 * through appendErrorHandling(logger). Only createProgram and createSession look up the user id
 * first, so only they wait on userIdRetriever and stamp that id on the posted program and
 * sessions. The update, end, get and delete calls send no user id and address resources directly
 * by id or token. Sessions built from StdProgramSession always go out as PROGRAM_SESSION with
 * provider DCM, whatever the caller's provider argument is.
 */
class StdCoachingManager internal constructor(private val logger: InternalLogger,
                         private val stdReferentialApi: ReferenceDataService,
                         private val stdUserApi: UserApi,
                         private val userIdRetriever: UserIdRetriever) {

  /**
   * Create a new user's program
   *
   * @param dcmModelId       DCM model ID
   * @param programSessions  the program sessions
   * @param current          the current specifier for the current program
   * @param language         culture locale
   * @param preferences      preferences from the DCM program
   * @param provider         name of the source where the resource was created
   * @param status           specific status
   * @param endedAt          date of the ending
   * @return stdProgram
   */
  fun createProgram(dcmModelId: String, programSessions: List<StdProgramSession>, current: Boolean, language: String? = null,
                    preferences: ProgramPreferences? = null, provider: StdProviderType = StdProviderType.DCM, status: StdCoachingStatus? = null,
                    endedAt: DateTime? = null): Single<StdProgram> =
    userIdRetriever.userId("createProgram()")
        .flatMap { userId ->
          stdUserApi.createProgram(StdProgramPost(modelId = dcmModelId,
              userId = userId,
              sessions = programSessions.map { it.toSessionPost(userId) },
              current = current,
              language = language,
              preferences = preferences,
              provider = provider,
              status = status,
              endedAt = endedAt))
        }
        .appendErrorHandling(logger)

  /**
   * Create a new user's session
   *
   * @param dcmModelId          DCM model ID
   * @param stdProgramId        StdProgram ID
   * @param position            position of the user session
   * @param sessionType         type of the session
   * @param provider            name of the source where the resource was created
   * @param status              specific status
   * @param completeDate        date of the user session completing
   * @param scheduledDate       planned date of the user session
   * @return stdSession
   */
  fun createSession(dcmModelId: String, stdProgramId: String? = null, position: Int? = null, sessionType: StdUserSessionType? = null,
                    provider: StdProviderType = StdProviderType.DCM, status: StdCoachingStatus? = null, completeDate: DateTime? = null,
                    scheduledDate: DateTime? = null): Single<StdSession> =
    userIdRetriever.userId("createSession()")
        .flatMap { userId ->
          stdUserApi.createSession(StdSessionPost(modelId = dcmModelId,
              userProgramId = stdProgramId,
              userId = userId,
              position = position,
              type = sessionType,
              provider = provider,
              status = status,
              completeDate = completeDate,
              scheduledDate = scheduledDate))
        }
        .appendErrorHandling(logger)

  /**
   * Delete a program
   *
   * @param userProgramId the id of the program to delete
   */
  fun deleteProgram(userProgramId: String): Completable =
      stdUserApi.deleteProgram(userProgramId)
          .appendErrorHandling(logger)

  /**
   * Delete a session
   *
   * @param userSessionId the id of the session to delete
   */
  fun deleteSession(userSessionId: String): Completable =
      stdUserApi.deleteSession(userSessionId)
          .appendErrorHandling(logger)

  /**
   * End a program
   *
   * @param programToken program token
   * @param status end status
   * @param programSessions sessions of the program
   * @return stdProgram
   */
  fun endProgram(programToken: String, status: StdCoachingStatus, programSessions: List<StdProgramSession>?): Single<StdProgram> {
    // Sessions are posted with a null user id here, unlike createProgram, which stamps the
    // retrieved id on each one. A null list stays null, so no sessions are passed to the post. An
    // empty list is sent as an empty list. These are two distinct requests, so a caller that wants
    // the sessions left out must pass null, not emptyList().
    val sessionsPost = programSessions?.map { it.toSessionPost(null) }
    // The end date is read from the device clock when this method runs, not when the request
    // reaches the server. It is read before the request is built, so with a delayed subscription
    // the recorded end can come earlier than the actual call.
    val currentDateTime = DateTime.now()
    // Updates by program token rather than by program id. current = false is what removes the
    // program from getMostRecentPrograms, which keeps only items whose current flag is true. Model
    // id, language, preferences and provider are not passed, so the post leaves them at whatever
    // StdProgramPost defaults to.
    return stdUserApi.updateProgramByToken(programToken, StdProgramPost(sessions = sessionsPost, current = false, status = status, endedAt = currentDateTime))
        .appendErrorHandling(logger)
  }

  /**
   * Get a coaching ranking
   *
   * @param coachingRankingId ranking ID
   * @return std coaching ranking Single
   */
  fun getCoachingRanking(coachingRankingId: Int): Single<StdCoachingRanking> =
      stdReferentialApi.getCoachingRanking(coachingRankingId)
          .appendErrorHandling(logger)

  /**
   * Get the list of coaching rankings
   *
   * @param page   page number
   * @param filter ranking filtering parameters
   * @return std response of std coaching ranking
   */
  fun getCoachingRankings(page: Int, filter: CoachingRankingFilter? = null): Single<StdResponse<StdCoachingRanking>> =
      stdReferentialApi.getCoachingRankings(page, filter?.sportsList, filter?.typesList, filter?.modelList, filter?.providersList)
          .map { it.toStdResponse() }
          .appendErrorHandling(logger)

  /**
   * Get the most recent programs
   *
   * @return the current programs among the first page sorted by current program
   */
  fun getMostRecentPrograms(): Single<List<StdProgram>> =
      getPrograms(1, ProgramFilter.builder { sortCurrent(FilterOrder.DESCENDING) })
          .map { it.items.filter { program -> program.current } }


  /**
   * Get a program
   *
   * @param userProgramId the ID of the program to retrieve
   * @return StdProgram Single
   */
  fun getProgram(userProgramId: String): Single<StdProgram> =
      stdUserApi.getProgram(userProgramId)
          .appendErrorHandling(logger)

  /**
   * Get the list of the user's programs
   *
   * @param page   page number
   * @param filter program filtering parameters
   * @return the list of the user's programs
   */
  fun getPrograms(page: Int, filter: ProgramFilter? = null): Single<StdResponse<StdProgram>> =
      stdUserApi.listPrograms(page, filter?.statusList, filter?.queryMap ?: emptyMap())
          .map { it.toStdResponse() }
          .appendErrorHandling(logger)

  /**
   * Get a session
   *
   * @param userSessionId the ID of the session to retrieve
   */
  fun getSession(userSessionId: String): Single<StdSession> =
      stdUserApi.getSession(userSessionId)
          .appendErrorHandling(logger)

  /**
   * Get the list of the user's sessions
   *
   * @param page   page number
   * @param filter session filtering parameters
   * @return the list of the user's sessions Single
   */
  fun getSessions(page: Int, filter: SessionFilter? = null): Single<StdResponse<StdSession>> =
      stdUserApi.listSessions(page, filter?.usersList, filter?.modelList, filter?.programsList, filter?.queryMap ?: emptyMap())
          .map { it.toStdResponse() }
          .appendErrorHandling(logger)

  /**
   * Start a program
   *
   * @param programModelId  DCM Model id
   * @param programSessions sessions of the program
   * @param language        culture locale
   * @param preferences     preferences from the DCM program
   * @param status          program status
   * @return stdProgram
   */
  fun startProgram(programModelId: String, programSessions: List<StdProgramSession>, language: String, preferences: ProgramPreferences, status: StdCoachingStatus = StdCoachingStatus.PENDING): Single<StdProgram> =
      createProgram(programModelId, programSessions, true, language, preferences, status = status)

  /**
   * Update the user's program
   *
   * @param stdProgramId    StdProgram ID
   * @param dcmModelId      DCM model ID
   * @param programSessions sessions from the DCM program
   * @param current         the current specifier for the current program
   * @param language        culture locale
   * @param preferences     preferences from the DCM program
   * @param provider        name of the source where the resource was created
   * @param status          specific status
   * @param endedAt         date of the ending
   * @return stdProgram
   */
  fun updateProgram(stdProgramId: String, dcmModelId: String? = null, programSessions: List<StdProgramSession>? = null, current: Boolean? = null,
                    language: String? = null, preferences: ProgramPreferences? = null, provider: StdProviderType? = null,
                    status: StdCoachingStatus? = null, endedAt: DateTime? = null): Single<StdProgram> =
      stdUserApi.updateProgram(stdProgramId, StdProgramPost(modelId = dcmModelId,
          sessions = programSessions?.map { it.toSessionPost(null) },
          current = current,
          language = language,
          preferences = preferences,
          provider = provider,
          status = status,
          endedAt = endedAt))
          .appendErrorHandling(logger)

  /**
   * Update the user's session
   *
   * @param stdSessionId        StdSession ID
   * @param dcmModelId          DCM model ID
   * @param stdProgramId        StdProgram ID
   * @param position            position of the user session
   * @param sessionType         type of the session
   * @param provider            name of the source where the resource was created
   * @param status              specific status
   * @param completeDate        date of the user session completing
   * @param scheduledDate       planned date of the user session
   * @return stdSession
   */
  fun updateSession(stdSessionId: String, dcmModelId: String? = null, stdProgramId: String? = null, position: Int? = null, sessionType: StdUserSessionType? = null,
                    provider: StdProviderType? = null, status: StdCoachingStatus? = null, completeDate: DateTime? = null, scheduledDate: DateTime? = null): Single<StdSession> =
      stdUserApi.updateSession(stdSessionId, StdSessionPost(modelId = dcmModelId,
          userProgramId = stdProgramId,
          position = position,
          type = sessionType,
          provider = provider,
          status = status,
          completeDate = completeDate,
          scheduledDate = scheduledDate))
          .appendErrorHandling(logger)

  /**
   * Convert StdProgramSession to StdSessionPost
   *
   * @param userId user ID
   * @return DCM session post
   */
  private fun StdProgramSession.toSessionPost(userId: String?) =
      StdSessionPost(id = sessionStdId,
          modelId = sessionDcmId,
          userId = userId,
          position = position,
          type = StdUserSessionType.PROGRAM_SESSION,
          provider = StdProviderType.DCM,
          status = status,
          completeDate = completeDate,
          scheduledDate = scheduledDate)
}
