/*
 * Binds the plan session view model passed in and one SessionReplanInteractor, shared across
 * injections in this scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.SessionReplanInteractor
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionViewModel
import toothpick.config.Module

class PlanSessionModule(viewModel: PlanSessionViewModel) : Module() {

    init {
        bind(PlanSessionViewModel::class.java).toInstance(viewModel)
        bind(SessionReplanInteractor::class.java).singleton()
    }
}
