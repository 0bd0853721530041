/*
 * Implements SessionSource mostly by delegation: fetching and deleting a session go to NoteStore,
 * a session's activities to ActivityListSource, and advice to AdviceRepository. Loading a session
 * is the one step with its own work. It transforms the session into SessionState values with
 * SessionTransformer, logs them, and saves them together with the session through
 * ActivityRecorder.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice3.AdviceRepository
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.contract.NoteStore
import com.torrodex.coach.articles.contracts.ActivityListSource
import com.torrodex.coach.articles.contracts.SessionSource
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.training.TrainingSession
import com.torrodex.coach.articles.states.SessionState
import com.torrodex.coach.articles.storage3.ActivityRecorder
import com.torrodex.coach.articles.transform.SessionTransformer
import org.slf4j.LoggerFactory

class SessionRepository(
    private val transformer: SessionTransformer,
    private val gateway: NoteStore,
    private val activityLoader: ActivityRecorder,
    private val historyProvider: ActivityListSource,
    private val articlesProvider: AdviceRepository
) : SessionSource {
    private val logger = LoggerFactory.getLogger(SessionRepository::class.java.simpleName)

    override fun getSession(sessionId: String): Single<TrainingSession> {
        return gateway.getSession(sessionId)
    }

    override fun deleteSession(sessionId: String): Completable {
        return gateway.deleteSession(sessionId)
    }

    override fun getSessionAdvice(brand: SportType): Flowable<List<Advice>> {
        // The category ids for the sport type are cut to their first three by takeFirstThree, and
        // fetchAdvicesByIds is then called with that shortened list.
        return articlesProvider.fetchCategoryIds(brand).i0().A0 { takeFirstThree(it) }.h0 { articlesProvider.fetchAdvicesByIds(it) }
    }

    override fun getSessionStates(sessionId: String): Single<List<DCActivity>> {
        return historyProvider.getActivities(sessionId)
    }

    override fun loadSession(session: TrainingSession): Completable {
        // fromCallable delays the transformation until subscription, so each subscribe transforms
        // and logs again before the states are saved.
        return Single.fromCallable { loadStates(session) }.flatMapCompletable { activityLoader.saveIntervalSession(session, it) }
    }

    /**
     * A list shorter than three comes back whole, so an empty list gives an empty list; for
     * example, [a, b, c, d] gives [a, b, c].
     */
    private fun takeFirstThree(uIds: List<String>) = uIds.toList().take(3)

    private fun loadStates(session: TrainingSession): List<SessionState> {
        // The session and each state are logged at error level.
        logger.error("$session\n\n")
        val states = transformer.transform(session).onEach { logger.error(it.toString()) }
        return states.toList()
    }

}
