/*
 * Contract for editing a manual session: Flowable streams report editor state such as enabled
 * flag, total, index, date and time. Single calls give one-off reads of results, samples, the
 * sample number and the saved flag. Completable calls change the sport, date, time, duration and
 * title, or create a session.
 */
package com.torrodex.coach.articles.sessions2

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.manualsession4.ManualSession
import com.torrodex.coach.articles.manualsession4.SessionItem
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

interface SessionEditor {
    fun observeEnabled(): Flowable<Boolean>
    fun observeTotal(): Flowable<Int>
    fun observeIndex(): Flowable<Int>
    fun observeDate(): Flowable<LocalDate>
    fun observeTime(): Flowable<LocalTime>
    fun observeSaved(): Single<Boolean>
    fun getSampleNumber(): Single<Pair<String, Int>>

    /* data */
    fun getSessionResults(): Single<SessionItem>
    fun getSamples(): Single<ManualSession>

    fun selectSport(sportId: Int): Completable

    /**
     * Title, date and duration are required, while distance, calories, cumulPlus, cumulMinus and
     * heartRate are nullable.
     */
    fun createSession(
        title: String,
        date: DateTime,
        duration: Int,
        distance: Double?,
        calories: Double?,
        cumulPlus: Double?,
        cumulMinus: Double?,
        heartRate: Double?
    ): Completable

    /* setters */
    fun setDate(localDate: LocalDate): Completable
    fun setStartTime(localTime: LocalTime): Completable
    fun setDuration(duration: Int): Completable
    fun setTitle(title: String): Completable
}
