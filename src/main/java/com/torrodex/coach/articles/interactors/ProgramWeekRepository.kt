package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData
import com.torrodex.coach.articles.s21.b0

/**
 * Returns one week of a program, chosen by its index.
 */
interface ProgramWeekRepository {
    fun getProgramWeek(programId: String, weekIndex: Int): b0<WeekReplanData>
}
