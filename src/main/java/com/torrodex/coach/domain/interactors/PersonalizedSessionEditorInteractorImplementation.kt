/*
 * Keeps editing state per editor id: a concurrent map holds one BehaviorSubject per id, and
 * initialize pushes a PersonalizedSessionEditor into it. Getters subscribe through switchMap onto
 * that subject, so they emit nothing until initialize has pushed an editor. Setters change the
 * current editor in place and do nothing when there is none. createAndSave builds the session
 * stamped with the current time and drops the entry once the gateway has saved it; clear drops the
 * entry without saving.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionExercise
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRecovery
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRepetition
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionWarmup
import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway
import com.torrodex.coach.domain.realEntities.personalized.editor.PersonalizedSessionEditor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * The personalized sessions being edited, one editor per editor id (the screens of one editing
 * flow share it). Changes stay in the editor until createAndSave stores the session.
 */
class PersonalizedSessionEditorInteractorImplementation @Inject constructor(
    private val sessionGateway: PersonalizedSessionGateway
) : PersonalizedSessionEditorInteractor {

    /**
     * Any lookup through subject adds an empty subject under an unknown id, whether it comes from
     * a getter, a setter or hasSessionChanged.
     */
    private val editors = ConcurrentHashMap<String, BehaviorSubject<PersonalizedSessionEditor>>()

    private fun subject(id: String) = editors.getOrPut(id) { BehaviorSubject.create() }

    /**
     * Null until initialize has pushed an editor, since subjects are created without a value.
     */
    private fun editor(id: String): PersonalizedSessionEditor? = subject(id).value

    /**
     * Each subscriber follows the editor the subject currently holds. If another editor were
     * pushed under the same id, the stream would switch to it and drop the old part stream.
     */
    private fun <T> observe(id: String, part: (PersonalizedSessionEditor) -> Observable<T>): Observable<T> =
        subject(id).switchMap { part(it) }

    /**
     * Loads the stored session into a new editor; an empty session id starts a new session. An
     * editor already open under the id is kept.
     */
    override fun initialize(id: String, exerciseId: String): Completable = Completable.defer {
        // An editor already open wins over exerciseId, so the edits made so far are not reloaded
        // away.
        if (editor(id) != null) return@defer Completable.complete()
        // A gateway error ends the Completable with that error and nothing is pushed, so the id
        // stays without an editor.
        val session = if (exerciseId.isEmpty()) Single.just(PersonalizedSessionEditor(null))
        else sessionGateway.getSession(exerciseId).map { PersonalizedSessionEditor(it) }
        session.doOnSuccess { subject(id).onNext(it) }.ignoreElement()
    }

    /**
     * Subscribers already on the removed subject stay attached to it and get nothing more; the
     * next call under the id starts from a new empty subject.
     */
    override fun clear(id: String): Completable = Completable.fromAction { editors.remove(id) }

    override fun createAndSave(id: String): Completable = Completable.defer {
        val editor = editor(id) ?: return@defer Completable.error(IllegalStateException("no session edited under $id"))
        // The entry is removed only when the save completes, so a failed save keeps the editor and
        // its changes for another try.
        sessionGateway.saveSession(editor.build(DateTime.now())).doOnComplete { editors.remove(id) }
    }

    /**
     * False as well when no editor is open under the id.
     */
    override fun hasSessionChanged(id: String): Boolean = editor(id)?.hasChanged() ?: false

    override fun getWarmUp(sessionId: String): Observable<PersonalizedSessionWarmup> = observe(sessionId) { it.observeWarmUp() }

    override fun getRecovery(sessionId: String): Observable<PersonalizedSessionRecovery> = observe(sessionId) { it.observeRecovery() }

    override fun getRepetition(sessionId: String): Observable<PersonalizedSessionRepetition> = observe(sessionId) { it.observeRepetition() }

    override fun getExercise(sessionId: String): Observable<PersonalizedSessionExercise> = observe(sessionId) { it.observeExercise() }

    override fun isWarmUpEnabled(sessionId: String): Observable<Boolean> = observe(sessionId) { it.observeWarmUpEnabled() }

    override fun isRepetitionEnabled(sessionId: String): Observable<Boolean> = observe(sessionId) { it.observeRepetitionEnabled() }

    override fun isRecoveryEnabled(id: String): Observable<Boolean> = observe(id) { it.observeRecoveryEnabled() }

    /**
     * Each setter acts on the editor in place rather than pushing a new editor onto the subject.
     */
    override fun setWarmUpEnabled(id: String, newState: Boolean) { editor(id)?.setWarmUpEnabled(newState) }

    override fun setWarmUpMetric(id: String, metric: Metric) { editor(id)?.setWarmUpMetric(metric) }

    override fun setWarmUpValue(id: String, newValue: Int) { editor(id)?.setWarmUpValue(newValue) }

    override fun setRepetitionEnabled(id: String, newState: Boolean) { editor(id)?.setRepetitionEnabled(newState) }

    override fun setRepetitionCount(id: String, count: Int) { editor(id)?.setRepetitionCount(count) }

    override fun setRepetitionRest(id: String, count: Int) { editor(id)?.setRepetitionRest(count) }

    override fun setRepetitionMetric(id: String, metric: Metric) { editor(id)?.setRepetitionMetric(metric) }

    override fun setRecoveryEnabled(id: String, newState: Boolean) { editor(id)?.setRecoveryEnabled(newState) }

    override fun setRecoveryMetric(id: String, metric: Metric) { editor(id)?.setRecoveryMetric(metric) }

    override fun setRecoveryValue(id: String, count: Int) { editor(id)?.setRecoveryValue(count) }

    override fun setExerciseAction(id: String, action: Int) { editor(id)?.setExerciseAction(action) }

    override fun setExerciseMetric(id: String, metric: Metric) { editor(id)?.setExerciseMetric(metric) }

    override fun setExerciseRepetition(id: String, count: Int) { editor(id)?.setExerciseRepetition(count) }

    override fun setExerciseRest(id: String, count: Int) { editor(id)?.setExerciseRest(count) }

    class Provider @Inject constructor(it: PersonalizedSessionEditorInteractorImplementation) :
        DIProvider<PersonalizedSessionEditorInteractorImplementation>(it)
}
