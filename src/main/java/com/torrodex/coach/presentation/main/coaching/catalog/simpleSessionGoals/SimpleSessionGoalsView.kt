/*
 * Contract through which the view model delivers sub-goal lists to the screen.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals

import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.common.base.BaseView

interface SimpleSessionGoalsView : BaseView {

    fun showSubgoals(subgoals: List<ProgramGoal>)

}
