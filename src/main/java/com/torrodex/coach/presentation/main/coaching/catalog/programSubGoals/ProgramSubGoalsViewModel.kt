/*
 * Keeps the latest sub-goal list and progress flag, and replays them to a bound view through
 * lifecycle-aware observers.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ProgramSubGoalsViewModel : BaseViewModel<ProgramSubGoalsView, ProgramSubGoalsPresenter>() {


    private val subgoalsSource = lastEventOf<List<ProgramGoal>>()
    private val progressSource = lastEventOf<Boolean>()

    fun showSubgoals(subgoals: List<ProgramGoal>) = subgoalsSource.postValue(subgoals)


    fun toggleProgress(visible: Boolean) = progressSource.postValue(visible)

    override fun bind(view: ProgramSubGoalsView) {
        super.bind(view)
        // The cast makes bind fail for a view that is not a LifecycleOwner; once it succeeds,
        // Kotlin smart-casts view, so the next line passes it without a cast.
        subgoalsSource.observe(view as LifecycleOwner) { view.showSubgoals(it) }
        progressSource.observe(view) { view.toggleProgress(it) }

    }
}
