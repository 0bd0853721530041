/*
 * Holds the goals list and a progress flag for the session goals catalog and forwards them to a
 * bound view. Callers push values through showGoals and toggleProgress, and bind subscribes the
 * view's matching methods to both sources under the view's lifecycle.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper

class SimpleSessionGoalsCatalogViewModel : BaseViewModel<SimpleSessionGoalsCatalogView, SimpleSessionGoalsCatalogPresenter>() {

    // region Fields

    private val goalsSource: LiveDataWrapper<List<SimpleSessionGoal>> = lastEventOf()
    private val progressSource: LiveDataWrapper<Boolean> = lastEventOf()

    // endregion

    // region Show

    fun showGoals(goals: List<SimpleSessionGoal>) {
        goalsSource.postValue(goals)
    }

    // endregion

    // region Progress state

    fun toggleProgress(visible: Boolean) {
        progressSource.postValue(visible)
    }

    // endregion

    override fun bind(view: SimpleSessionGoalsCatalogView) {
        super.bind(view)
        // The cast requires the bound view to be a LifecycleOwner, or bind throws
        // ClassCastException. After the cast Kotlin smart-casts view, so the next observe call
        // needs no cast.
        goalsSource.observe(view as LifecycleOwner) { view.showGoals(it) }
        progressSource.observe(view) { view.toggleProgress(it) }
    }
}
