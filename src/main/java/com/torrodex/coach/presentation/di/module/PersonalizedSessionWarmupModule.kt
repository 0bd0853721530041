/*
 * Binds the warm-up editor view model passed in as a fixed instance, so injections of that type in
 * this scope resolve to it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup.PersonalizedSessionWarmUpViewModel
import toothpick.config.Module

class PersonalizedSessionWarmupModule(viewModel: PersonalizedSessionWarmUpViewModel) : Module() {
    init {
        bind(PersonalizedSessionWarmUpViewModel::class.java).toInstance(viewModel)
    }
}
