/*
 * Binds the home screen view model passed in as a fixed instance, so injections in this scope
 * resolve to it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomeViewModel
import toothpick.config.Module

class PersonalizedSessionHomeModule(viewModel: PersonalizedSessionHomeViewModel) : Module() {
    init {
        bind(PersonalizedSessionHomeViewModel::class.java).toInstance(viewModel)
    }
}
