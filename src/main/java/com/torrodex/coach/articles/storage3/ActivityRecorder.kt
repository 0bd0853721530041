/*
 * Persists the current coached activity in two stores: a record store for the
 * StoredCoachedActivity and a value series mapping an index to a time. Each save method builds the
 * record from a different session type and clears the value series first, so values from an
 * earlier activity are not kept with the new one. Every write except saveState runs lazily inside
 * Completable.defer, so nothing happens until subscription.
 */
package com.torrodex.coach.articles.storage3

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.articles.contract.SessionRecordStore
import com.torrodex.coach.articles.contract.ValueSeries
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.articles.training.TrainingSession
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.ProgramSession
import com.torrodex.coach.articles.tracking.a0
import io.reactivex.Completable
import io.reactivex.Maybe
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession

class ActivityRecorder(
    private val contentSaver: SessionRecordStore,
    private val stateSaver: ValueSeries
)
{
    /**
     * The value series is cleared synchronously on subscription, and then the record store clear
     * completes the returned Completable.
     */
    fun clear(): Completable = Completable.defer {
        stateSaver.clear()
        contentSaver.clear()
    }

    val savedState: a0<Int, Double>
        get() {
            return stateSaver.savedState
        }

    /**
     * Runs immediately, not deferred, and a later save of any session clears these values.
     */
    fun saveState(index: Int, time: Double) {
        stateSaver.putValue(index, time)
    }

    // Saving a new activity always resets the previously stored state.
    fun saveIntervalSession(session: TrainingSession, states: List<CoachedActivityState>): Completable = Completable.defer {
        // Clearing happens at subscription time, before the record save is subscribed, so if
        // saveRecord then fails the old state is already gone.
        stateSaver.clear()
        // Interval sessions carry no program id, coach, message or advice, and take the sport id
        // from the brand.
        contentSaver.saveRecord(
            StoredCoachedActivity(
                sessionId = session.id,
                programModelId = null,
                brand = session.brand,
                sportId = session.brand.id,
                type = SessionKind.PERSONALIZED_INTERVAL_SESSION,
                states = states,
                afterSessionMessage = null,
                adviceList = emptyList(),
                coach = null
            )
        )
    }

    fun saveProgramSession(program: Program, session: ProgramSession): Completable = Completable.defer {
        stateSaver.clear()
        // Only program sessions set programModelId. Advice is stored as article uids, and the
        // coach comes from the enclosing program.
        contentSaver.saveRecord(
            StoredCoachedActivity(
                sessionId = session.name,
                programModelId = session.modelId,
                brand = session.brand,
                sportId = session.sportId,
                type = SessionKind.PROGRAM_SESSION,
                states = session.states,
                afterSessionMessage = session.otherContent.message,
                adviceList = session.otherContent.articles.map { it.uid },
                coach = program.coach
            )
        )
    }

    fun saveSimpleSession(session: SimpleSession): Completable = Completable.defer {
        stateSaver.clear()
        // Like the program case, but without a model id and with the coach taken from the session
        // itself.
        contentSaver.saveRecord(
            StoredCoachedActivity(
                sessionId = session.name,
                programModelId = null,
                brand = session.brand,
                sportId = session.sportId,
                type = SessionKind.SIMPLE_SESSION,
                states = session.states,
                afterSessionMessage = session.otherContent.message,
                adviceList = session.otherContent.articles.map { it.uid },
                coach = session.coach
            )
        )
    }

    val activity: Maybe<StoredCoachedActivity>
        get() = contentSaver.activity
}
