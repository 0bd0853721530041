/*
 * Implemented by a subgoals screen: one method receives the ProgramGoal subgoals, and the other
 * shows or hides progress.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals

import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.common.base.BaseView

interface ProgramSubGoalsView : BaseView {
    fun showSubgoals(subgoals: List<ProgramGoal>)

    fun toggleProgress(visible: Boolean)
}
