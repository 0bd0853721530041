/*
 * Keeps a subgoal list and a progress flag and binds them to showSubgoals and toggleProgress when
 * a ProgramSubGoalsView attaches. setSubgoals posts a new list, which reaches the view through the
 * observer registered with the view as owner.
 */
package com.torrodex.coach.articles.programsubgoals

import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsPresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.program.WorkoutNode

class SubgoalsPresenter : BaseViewPresenter<ProgramSubGoalsView, ProgramSubGoalsPresenter>() {
    private val subgoals = createLiveData<List<WorkoutNode>>()
    private val progress = createLiveData<Boolean>()

    override fun attachView(view: ProgramSubGoalsView) {
        super.attachView(view)
        subgoals.observe(view, view::showSubgoals)
        progress.observe(view, view::toggleProgress)
    }

    fun setSubgoals(subgoals: List<WorkoutNode>) {
        this.subgoals.postValue(subgoals)
    }
}
