package com.torrodex.coach.articles.manualsession

import com.torrodex.coach.articles.activity3.Activity
import com.torrodex.coach.articles.s21.b
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Edits to the manual session being built. The presenter wraps each edit in b.C and returns that
 * value.
 */
interface ManualSessionActions {
    fun fromActivity(activity: Activity): b

    /**
     * Replaces title, duration and the five summary metrics together. Null metrics are stored as
     * null.
     */
    fun setSessionDetails(
            title: String,
            date: DateTime,
            duration: Int,
            distance: Double?,
            calories: Double?,
            cumulPlus: Double?,
            cumulMinus: Double?,
            heartRate: Double?
    ): b

    fun setSport(sportId: Int): b

    fun setDate(localDate: LocalDate): b

    fun setDuration(duration: Int): b

    fun setTitle(title: String): b

    fun setTime(localTime: LocalTime): b

    fun reset(): b
}
