package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.programplan.WeekReplanData
import io.reactivex.Single

/**
 * Returns one week of a program, chosen by its index.
 */
interface ProgramWeekRepository {
    fun getProgramWeek(programId: String, weekIndex: Int): Single<WeekReplanData>
}
