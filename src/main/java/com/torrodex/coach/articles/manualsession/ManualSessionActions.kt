/*
 * Declares the edits that can be made to a manual session being built. Each returns a Completable,
 * so an edit takes effect only when the caller subscribes. ManualSessionPresenter implements these
 * edits on one in-memory session and republishes that session and its validity after every change.
 */
package com.torrodex.coach.articles.manualsession

import com.torrodex.coach.articles.activity3.Activity
import io.reactivex.Completable
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Edits to the manual session being built. The presenter wraps each edit in Completable.fromAction and returns that
 * value.
 */
interface ManualSessionActions {
    fun fromActivity(activity: Activity): Completable

    fun setSessionDetails(
            title: String,
            date: DateTime,
            duration: Int,
            distance: Double?,
            calories: Double?,
            cumulPlus: Double?,
            cumulMinus: Double?,
            heartRate: Double?
    ): Completable

    fun setSport(sportId: Int): Completable

    fun setDate(localDate: LocalDate): Completable

    fun setDuration(duration: Int): Completable

    fun setTitle(title: String): Completable

    fun setTime(localTime: LocalTime): Completable

    /**
     * Puts the session back to its empty starting value.
     */
    fun reset(): Completable
}
