/*
 * View contract for a screen that shows a list of workout nodes as goals.
 */
package com.torrodex.coach.articles.programsubgoal

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.program.WorkoutNode

interface SportSelectView : ScreenView {
    fun showGoals(goals: List<WorkoutNode>)
}
