/*
 * Empty ConfigurablePresenter subclass fixed to ExerciseConfiguration and
 * PersonalizedSessionExercisePresenter; the fragment obtains it through viewModels() and the
 * presenter receives it as a constructor argument.
 */
package com.torrodex.coach.articles.injection

import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExercisePresenter

import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.ExerciseConfiguration

import com.torrodex.coach.articles.configurable.ConfigurablePresenter

class PersonalizedSessionExerciseViewModel : ConfigurablePresenter<ExerciseConfiguration, Any, PersonalizedSessionExercisePresenter>()
