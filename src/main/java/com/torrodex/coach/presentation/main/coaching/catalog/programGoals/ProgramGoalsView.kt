/*
 * View contract of the program goals screen: a goal list, a not-found state, and a progress
 * toggle.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programGoals

import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.common.base.BaseView

interface ProgramGoalsView : BaseView {
    fun showGoals(goals: List<ProgramGoal>)

    fun showNotFound()

    fun toggleProgress(visible: Boolean)
}
