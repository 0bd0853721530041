/*
 * Passes a program's goals, a not-found event and a progress flag from callers to the bound view
 * through three observable sources. Callers post values with the three show/toggle methods, and
 * bind attaches one observer per source that forwards each value to the matching view method.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programGoals

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal

class ProgramGoalsViewModel :
    BaseViewModel<ProgramGoalsView, ProgramGoalsPresenter>() {

    private val goalsSource: LiveDataWrapper<List<ProgramGoal>> = lastEventOf()
    private val notFoundSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val progressSource: LiveDataWrapper<Boolean> = lastEventOf()

    fun showGoals(goals: List<ProgramGoal>) {
        goalsSource.postValue(goals)
    }

    fun showNotFound() {
        // Signal carries no data, so the view is only told that the event happened.
        notFoundSource.postValue(Signal)
    }

    fun toggleProgress(visible: Boolean) {
        progressSource.postValue(visible)
    }

    override fun bind(view: ProgramGoalsView) {
        super.bind(view)
        // The cast requires every ProgramGoalsView passed in to also be a LifecycleOwner;
        // otherwise it throws ClassCastException after super.bind has run and before any observer
        // is registered.
        val owner = view as LifecycleOwner
        goalsSource.observe(owner) { view.showGoals(it) }
        notFoundSource.observe(owner) { view.showNotFound() }
        progressSource.observe(owner) { view.toggleProgress(it) }
    }
}
