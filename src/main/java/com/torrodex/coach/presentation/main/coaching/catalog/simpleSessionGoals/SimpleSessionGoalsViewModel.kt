/*
 * Holds the latest sub-goal list and delivers it to the bound view when that view's lifecycle
 * allows.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.common.base.BaseViewModel

class SimpleSessionGoalsViewModel : BaseViewModel<SimpleSessionGoalsView, SimpleSessionGoalsPresenter>() {

    private val subgoalsSource = lastEventOf<List<ProgramGoal>>()

    fun showSubgoals(subgoals: List<ProgramGoal>) {
        subgoalsSource.postValue(subgoals)
    }

    override fun bind(view: SimpleSessionGoalsView) {
        super.bind(view)

        // The view must also be a LifecycleOwner, otherwise this cast throws.
        subgoalsSource.observe(view as LifecycleOwner, view::showSubgoals)
    }
}
