/*
 * A view contract for the simple session goals catalog: it receives goals to list and switches a
 * progress indicator on or off.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog

import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.presentation.common.base.BaseView

interface SimpleSessionGoalsCatalogView : BaseView {
    fun showGoals(goals: List<SimpleSessionGoal>)

    fun toggleProgress(visible: Boolean)
}
