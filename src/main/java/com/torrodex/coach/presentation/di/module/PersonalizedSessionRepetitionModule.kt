/*
 * Binds the repetition editor view model passed in as a fixed instance, so injections of that type
 * in this scope resolve to it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.PersonalizedSessionRepetitionViewModel
import toothpick.config.Module

class PersonalizedSessionRepetitionModule(viewModel: PersonalizedSessionRepetitionViewModel) : Module() {
    init {
        bind(PersonalizedSessionRepetitionViewModel::class.java).toInstance(viewModel)
    }
}
