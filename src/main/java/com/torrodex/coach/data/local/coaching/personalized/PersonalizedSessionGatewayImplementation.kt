/*
 * Stores and loads personalized sessions through the Room DAO from AppDatabase, wrapping each call
 * in a lazy Completable or Single that runs on the io scheduler. Saving converts the domain
 * session and its optional parts into DB entities, and loading reverses the conversion. Metric and
 * type are stored as strings via toString and restored with valueOf, so the stored text must be
 * something valueOf accepts. A session id is a date-time string, and its millis are the key passed
 * to the DAO.
 */
package com.torrodex.coach.data.local.coaching.personalized

import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionExercise
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRecovery
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRepetition
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionType
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionWarmup
import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import org.joda.time.DateTime

class PersonalizedSessionGatewayImplementation @Inject constructor(
    private val database: AppDatabase,
    private val schedulers: SchedulersWrapper
) : PersonalizedSessionGateway {
    /**
     * Nothing runs until subscription, and any exception thrown while converting or writing
     * reaches the subscriber as onError.
     */
    override fun saveSession(session: PersonalizedSession): Completable = Completable.fromAction {
        personalizedSessionDao.saveSession(toDBPersonalizedSession(session))
    }.subscribeOn(schedulers.io)

    /**
     * An id that DateTime.parse rejects fails the Completable with IllegalArgumentException, and
     * nothing is deleted.
     */
    override fun deleteSession(id: String): Completable = Completable.fromAction {
        personalizedSessionDao.deleteSession(toDateTime(id).millis)
    }.subscribeOn(schedulers.io)

    override fun deleteSessions(): Completable = Completable.fromAction {
        personalizedSessionDao.deleteAll()
    }.subscribeOn(schedulers.io)

    /**
     * Uses the same millis key as deleteSession. A stored metric or type string that valueOf
     * rejects makes the Single fail.
     */
    override fun getSession(id: String): Single<PersonalizedSession> = Single
        .fromCallable {
            personalizedSessionDao.getSession(toDateTime(id).millis)
        }
        .map { session: DBPersonalizedSession ->
            toPersonalizedSession(session)
        }
        .subscribeOn(schedulers.io)

    /**
     * Every row is converted, and one row that fails conversion fails the whole list rather than
     * being skipped.
     */
    override fun getStoredSessions(): Single<List<PersonalizedSession>> = Single
        .fromCallable {
            personalizedSessionDao.all
        }
        .map { list: List<DBPersonalizedSession> ->
            list.map { toPersonalizedSession(it) }
        }
        .subscribeOn(schedulers.io)

    /**
     * Fetched from the database on every access instead of being kept in a field.
     */
    private val personalizedSessionDao: PersonalizedSessionDao get() = database.getPersonalizedSessionDao()

    /**
     * The constructor is positional, so this argument order must follow DBPersonalizedSession's
     * parameters; brand is kept only as its sportId.
     */
    private fun toDBPersonalizedSession(session: PersonalizedSession): DBPersonalizedSession = with(session) {
        DBPersonalizedSession(
            creationDate.millis,
            modificationDate.millis,
            brand.sportId,
            type.toString(),
            toDBPersonalizedSessionWarmup(warmup),
            toDBPersonalizedSessionExercise(exercise),
            toDBPersonalizedSessionRepetition(repetition),
            toDBPersonalizedSessionRecovery(recovery)
        )
    }

    /**
     * A null input gives a null result, so an absent recovery stays absent; warmup and repetition
     * behave the same way, while exercise is always required.
     */
    private fun toDBPersonalizedSessionRecovery(recovery: PersonalizedSessionRecovery?): DBPersonalizedSessionRecovery? =
        recovery?.let { DBPersonalizedSessionRecovery(it.metric.toString(), recovery.value) }

    private fun toDBPersonalizedSessionRepetition(repetition: PersonalizedSessionRepetition?): DBPersonalizedSessionRepetition? =
        repetition?.let {
            DBPersonalizedSessionRepetition(
                it.metric.toString(), it.repetitionsCount, it.rest
            )
        }

    private fun toDBPersonalizedSessionExercise(exercise: PersonalizedSessionExercise): DBPersonalizedSessionExercise =
        with(exercise) {
            DBPersonalizedSessionExercise(metric.toString(), action, rest, repetition)
        }

    private fun toDBPersonalizedSessionWarmup(warmup: PersonalizedSessionWarmup?): DBPersonalizedSessionWarmup? =
        warmup?.let { DBPersonalizedSessionWarmup(it.metric.toString(), it.value) }

    /**
     * Reverses toDBPersonalizedSession: millis become DateTime again, and the brand is rebuilt
     * from sportId.
     */
    private fun toPersonalizedSession(session: DBPersonalizedSession): PersonalizedSession = with(session) {
        PersonalizedSession(
            DateTime(creationDate),
            DateTime(modificationDate),
            DCBrand.fromStdSportIdOrDefault(sportId),
            PersonalizedSessionType.valueOf(type),
            toPersonalizedSessionWarmup(warmup),
            toPersonalizedSessionExercise(exercise),
            toPersonalizedSessionRepetition(repetition),
            toPersonalizedSessionRecovery(recovery)
        )

    }

    private fun toPersonalizedSessionRecovery(recovery: DBPersonalizedSessionRecovery?): PersonalizedSessionRecovery? =
        recovery?.let { PersonalizedSessionRecovery(Metric.valueOf(it.metric), recovery.value) }

    private fun toPersonalizedSessionRepetition(repetition: DBPersonalizedSessionRepetition?): PersonalizedSessionRepetition? =
        repetition?.let {
            PersonalizedSessionRepetition(
                Metric.valueOf(
                    it.metric
                ), it.repetitionCount, it.rest
            )
        }

    private fun toPersonalizedSessionExercise(exercise: DBPersonalizedSessionExercise): PersonalizedSessionExercise =
        PersonalizedSessionExercise(
            Metric.valueOf(exercise.metric),
            exercise.action,
            exercise.rest,
            exercise.repetition
        )

    private fun toPersonalizedSessionWarmup(warmup: DBPersonalizedSessionWarmup?): PersonalizedSessionWarmup? =
        warmup?.let { PersonalizedSessionWarmup(Metric.valueOf(it.metric), warmup.value) }

    /**
     * Uses Joda's default ISO parser, and the millis of the parsed instant are what the DAO uses
     * as the key.
     */
    private fun toDateTime(id: String) = DateTime.parse(id)
}
