/*
 * Stores TrainingSession objects in the Room session table and reads them back, serving as the
 * NoteStore. Each public call wraps one DAO call in a Single or Completable that runs on the io
 * scheduler once subscribed, so nothing touches the database before then. String ids are parsed as
 * Joda dates and reduced to the millisecond creationDate key. Private mappers convert each step in
 * both directions: enums are saved as their string form and looked up by name on load.
 */
package com.torrodex.coach.articles.personalizedsession2

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.contract.NoteStore
import com.torrodex.coach.domain.Metric
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.training.ExerciseStep
import com.torrodex.coach.articles.training.RecoveryStep
import com.torrodex.coach.articles.training.RepetitionStep
import com.torrodex.coach.articles.training.SessionType
import com.torrodex.coach.articles.training.TrainingSession
import com.torrodex.coach.articles.training.WarmupStep
import com.torrodex.coach.data.local.AppDatabase
import org.joda.time.DateTime

class PersonalizedSessionRepository(
        private val database: AppDatabase,
        private val schedulers: SchedulersWrapper) : NoteStore {


    /**
     * Malformed text makes Joda throw IllegalArgumentException inside the callable, so it reaches
     * subscribers as an error of the returned Single or Completable.
     */
    private fun parseDateTime(string: String): DateTime {
        return DateTime.parse(string)
    }

    private fun getDao(): PersonalizedSessionDao {
        return database.personalizedSessionDao()
    }

    /**
     * Stored enum names go through valueOf, which throws IllegalArgumentException for a name no
     * longer in SessionType or Metric.
     */
    private fun toSession(entity: PersonalizedSession): TrainingSession {
        // creationDate and modificationDate become startTime and endTime, the reverse of toEntity,
        // so a session's start time is its key.
        return TrainingSession(
                DateTime(entity.creationDate),
                DateTime(entity.modificationDate),
                SportType.findByCodeOrRunning(entity.sportId),
                SessionType.valueOf(entity.type),
                toWarmup(entity.warmup),
                toExercise(entity.exercise),
                toRepetition(entity.repetition),
                toRecovery(entity.recovery))
    }

    // A warmup without a positive value is treated as absent.
    private fun toWarmup(entity: PersonalizedSessionWarmup?): WarmupStep? {
        // toWarmupEntity stores any value, so a warmup saved with value 0 comes back from here as
        // null.
        return entity?.takeIf { it.value > 0 }?.let {
            WarmupStep(Metric.valueOf(it.metric), it.value)
        }
    }

    private fun toExercise(entity: PersonalizedSessionExercise): ExerciseStep {
        return ExerciseStep(Metric.valueOf(entity.metric), entity.action, entity.rest, entity.repetition)
    }

    private fun toRepetition(entity: PersonalizedSessionRepetition?): RepetitionStep? {
        return entity?.let {
            RepetitionStep(Metric.valueOf(it.metric), it.repetitionCount, it.rest)
        }
    }

    private fun toRecovery(entity: PersonalizedSessionRecovery?): RecoveryStep? {
        return entity?.let {
            RecoveryStep(Metric.valueOf(it.metric), it.value)
        }
    }

    private fun toEntity(item: TrainingSession): PersonalizedSession {
        // The start time becomes the primary key, so two sessions starting in the same millisecond
        // overwrite each other on insert.
        return PersonalizedSession(
                item.startTime.millis,
                item.endTime.millis,
                item.sport.code,
                item.sessionType.toString(),
                toWarmupEntity(item.warmup),
                toExerciseEntity(item.exercise),
                toRepetitionEntity(item.repetition),
                toRecoveryEntity(item.recovery)
        )
    }

    private fun toWarmupEntity(warmup: WarmupStep?): PersonalizedSessionWarmup? {
        return warmup?.let { PersonalizedSessionWarmup(warmup.metric.toString(), warmup.value) }
    }

    private fun toExerciseEntity(exercise: ExerciseStep): PersonalizedSessionExercise {
        // exercise.repetitions goes into the column named repetition, and toExercise passes it
        // back in the same position.
        return PersonalizedSessionExercise(exercise.metric.toString(), exercise.action, exercise.rest, exercise.repetitions)
    }

    private fun toRepetitionEntity(exercising: RepetitionStep?): PersonalizedSessionRepetition? {
        return exercising?.let { PersonalizedSessionRepetition(exercising.metric.toString(), exercising.repetitions, exercising.rest) }
    }

    private fun toRecoveryEntity(recovery: RecoveryStep?): PersonalizedSessionRecovery? {
        return recovery?.let { PersonalizedSessionRecovery(recovery.metric.toString(), recovery.value) }
    }


    override fun loadNote(id: String): Single<TrainingSession> {
        // Only the parsed instant's milliseconds are used, so two id strings in different time
        // zones that name the same instant load the same row.
        return Single.fromCallable { getDao().getByDate(parseDateTime(id).millis) }
                .map { toSession(it) }
                .subscribeOn(schedulers.io)
    }


    override fun loadNotes(): Single<List<TrainingSession>> {
        // Rows are converted one by one; a single row with an unknown enum name fails the whole
        // list.
        return Single.fromCallable { getDao().getAll() }
                .map { l -> l.map { toSession(it) } }
                .subscribeOn(schedulers.io)
    }

    override fun saveNote(item: TrainingSession): Completable {
        // Because insert replaces on conflict, saving a session with an existing start time is
        // also how it gets updated.
        return Completable.fromAction { getDao().insert(toEntity(item)) }.subscribeOn(schedulers.io)
    }

    override fun deleteNote(id: String): Completable {
        // A date with no matching row deletes nothing and still completes; an unparsable id fails
        // the Completable.
        return Completable.fromAction { getDao().deleteByDate(parseDateTime(id).millis) }.subscribeOn(schedulers.io)
    }

    override fun clearNotes(): Completable {
        return Completable.fromAction { getDao().deleteAll() }.subscribeOn(schedulers.io)
    }

}
