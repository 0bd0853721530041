/*
 * Maps each fetched program Goal to a ProgramGoal via GoalsConverter, keeping the size and order
 * of the list; an empty list gives an empty list.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.program.Goal
import com.torrodex.coach.data.converter.coaching.GoalsConverter
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import io.reactivex.functions.Function

private object ProgramGoalsMapper : Function<List<Goal>, List<ProgramGoal>> {
    override fun apply(goals: List<Goal>): List<ProgramGoal> = goals.map { GoalsConverter.convertGoal(it) }
}
