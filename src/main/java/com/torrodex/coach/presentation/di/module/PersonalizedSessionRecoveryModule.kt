/*
 * Puts the recovery editor view model passed in into the Toothpick scope, so injections of that
 * type get this same instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryViewModel
import toothpick.config.Module

class PersonalizedSessionRecoveryModule(viewModel: PersonalizedSessionRecoveryViewModel) : Module() {
    init {
        bind(PersonalizedSessionRecoveryViewModel::class.java).toInstance(viewModel)
    }
}
