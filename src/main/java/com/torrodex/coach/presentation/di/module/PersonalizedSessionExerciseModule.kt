/*
 * Registers the exercise editor view model passed in with the Toothpick scope, so every injection
 * of that type receives this instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExerciseViewModel
import toothpick.config.Module

class PersonalizedSessionExerciseModule(viewModel: PersonalizedSessionExerciseViewModel) : Module() {
    init {
        bind(PersonalizedSessionExerciseViewModel::class.java).toInstance(viewModel)
    }
}
