/*
 * Screen contract the fragment implements: toggling a progress indicator and displaying a list of
 * sub-goals.
 */
package com.torrodex.coach.articles.programsubgoals

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal

interface ProgramSubGoalsView : ScreenView {

    fun setLoading(loading: Boolean)

    fun showSubGoals(subgoals: List<ProgramGoal>)
}
