/*
 * Declares the plan-editing operations. Four of them return the updated ProgramPlan as a Single,
 * and the notification settings change returns only a Completable.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalDate

interface ProgramPlanUpdater {

    /**
     * The day array is passed on unchanged with weekIndex and start.
     */
    fun replanWeek(
            programId: String,
            start: LocalDate,
            weekIndex: Int,
            days: IntArray
    ): Single<ProgramPlan>

    fun replanSession(programId: String,
                      sessionIndex: Int,
                      sessionDate: LocalDate
    ): Single<ProgramPlan>

    fun shiftProgram(programId: String,
                     startSessionIndex: Int,
                     sessionDate: LocalDate
    ): Single<ProgramPlan>

    fun resetDays(programId: String, days: List<Int>): Single<ProgramPlan>

    /**
     * Completes without a plan, so callers must fetch the plan again to see the new config.
     */
    fun updateNotificationSettings(
            programId: String,
            notificationsConfig: ProgramPlanNotificationsConfig
    ): Completable
}
