/*
 * Lists what the goal catalog screen must render: goals, a loading error and the progress state.
 */
package com.torrodex.coach.articles.programgoals

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.program.WorkoutNode

interface GoalsView : ScreenView {
    fun showGoals(goals: List<WorkoutNode>)
    fun showLoadingError()
    fun toggleProgress(inProgress: Boolean)
}
