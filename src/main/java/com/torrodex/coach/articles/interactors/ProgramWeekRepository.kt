/*
 * Declares a lookup of one week's replan data for a program, by program id and week index, as a
 * Single.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Single
import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData

interface ProgramWeekRepository {
    fun getProgramWeek(programId: String, weekIndex: Int): Single<WeekReplanData>
}
