/*
 * Keeps one in-progress IntervalSetup and exposes it through the SessionEditor contract, filling
 * it with a stored session or a default one and saving the built result through the NoteStore.
 * startSession must come first, because it creates the editor that hasChanges and the observe
 * methods dereference with !!, while the setters do nothing when no editor exists. saveSession and
 * clear both drop the editor, so another startSession is needed before editing again. Loading and
 * saving run on the io scheduler.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contract.NoteStore
import com.torrodex.coach.articles.contracts.SessionEditor
import com.torrodex.coach.articles.interval.IntervalSetup
import com.torrodex.coach.articles.training.ExerciseStep
import com.torrodex.coach.articles.training.TrainingSession
import com.torrodex.coach.domain.Metric
import io.reactivex.Completable
import io.reactivex.Observable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SessionEditorRepository(
    private val gateway: NoteStore,
    private val schedulers: SchedulersWrapper
) : SessionEditor {

  /**
   * Null outside an editing session; startSession sets it, and clear and saveSession reset it
   * inside synchronized bodies.
   */
  private var editor: IntervalSetup? = null

  /**
   * Starts editing a new session, replacing any editor in progress,
   * and fills it with a stored session or with a default one.
   *
   * @param key The id of the stored session to load, or null or empty for a new one.
   */
  @Synchronized
  override fun startSession(key: String?) = if (key.isNullOrEmpty()) {
    // The new editor is assigned at call time, but filling it waits for subscription on the io
    // scheduler; the lambda reads editor only then, so a clear() before subscription leaves
    // nothing to fill.
    editor = IntervalSetup()
    Completable.fromAction { editor?.apply(TrainingSession.createDefault()) }
        .subscribeOn(schedulers.io)
  } else {
    editor = IntervalSetup()
    // The loaded note is applied to whichever editor is current when it arrives, and ignoreElement
    // keeps only completion or the load error for the caller.
    gateway.loadNote(key)
        .map { editor?.apply(it) }
        .ignoreElement()
        .subscribeOn(schedulers.io)
  }

  /**
   * Throws NullPointerException when called before startSession or after clear or saveSession.
   */
  override fun hasChanges() = editor!!.hasChanges()

  @Synchronized
  override fun clear(): Completable {
    editor = null
    return Completable.complete()
  }

  @Synchronized
  override fun saveSession(): Completable {
    logger.info("about to create a personalized session")
    // buildConfig is read before the editor is dropped; with no editor, session is null and that
    // null is passed on to saveSession.
    val session = editor?.buildConfig()
    editor = null
    logger.info("about to save created session with id = ${session?.startTimeText}")
    return gateway.saveSession(session).subscribeOn(schedulers.io)
  }

  /**
   * Each observer returns the stream owned by the current editor, so subscribers stay attached to
   * that IntervalSetup even after startSession replaces it; all of them throw if no editor exists.
   */
  override fun observeWarmUpEnabled() = editor!!.isWarmUpEnabled
  override fun observeExercise(): Observable<ExerciseStep> = editor!!.exercise
  override fun observeRecovery() = editor!!.recovery
  override fun observeRepetition() = editor!!.repetition
  override fun observeWarmUp() = editor!!.warmUp
  override fun observeRepetitionEnabled() = editor!!.isRepetitionEnabled
  override fun observeRecoveryEnabled() = editor!!.isRecoveryEnabled

  /**
   * These setters return Unit without effect when no session is being edited, so input arriving
   * after clear or save is dropped.
   */
  override fun setWarmUpEnabled(v: Boolean) = editor.let { it?.setCooldownEnabled(v) } ?: Unit
  override fun setRepetitionEnabled(v: Boolean) = editor.let { it?.setRecoveryEnabled(v) } ?: Unit
  override fun setRecoveryEnabled(v: Boolean) = editor.let { it?.setRestEnabled(v) } ?: Unit

  override fun setWarmUpProgress(v: Int) = editor?.setCooldownValue(v) ?: Unit
  override fun setRepetitionCount(v: Int) = editor?.setRecoverySecondary(v) ?: Unit
  override fun setExerciseCount(v: Int) = editor?.setWorkTertiary(v) ?: Unit
  override fun setRecoveryCount(v: Int) = editor?.setRecoveryTertiary(v) ?: Unit
  /**
   * Unlike the other setters, this one has a block body and logs each value at error level before
   * forwarding it.
   */
  override fun setRecoveryValue(v: Int) {
    logger.error("setRecoveryValue($v)")
    editor?.setRestValue(v)
  }

  override fun setRepetitionStep(v: Int) = editor?.setRecoveryPrimary(v) ?: Unit
  override fun setExerciseIndex(v: Int) = editor?.setWorkPrimary(v) ?: Unit

  /**
   * The metric setters follow the same rule and are ignored when no editor is present.
   */
  override fun recordRecoveryMetric(recoveryMetric: Metric) = editor?.setRestUnit(recoveryMetric) ?: Unit
  override fun recordWarmUpMetric(warmUpMetric: Metric) = editor?.setCooldownUnit(warmUpMetric) ?: Unit
  override fun recordExerciseMetric(exerciseMetric: Metric) = editor?.setWorkUnit(exerciseMetric) ?: Unit
  override fun recordRepetitionMetric(repetitionMetric: Metric) = editor?.setRecoveryUnit(repetitionMetric) ?: Unit

  companion object {
    private val logger : Logger = LoggerFactory.getLogger(SessionEditorRepository::class.java)
  }
}
