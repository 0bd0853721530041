/*
 * The exercise editor step's view model, binding ExerciseConfiguration to the exercise view and
 * exercise presenter types.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise

import com.torrodex.coach.presentation.main.coaching.personalized.editor.base.PersonalizedSessionBaseEditorViewModel

class PersonalizedSessionExerciseViewModel :
        PersonalizedSessionBaseEditorViewModel<ExerciseConfiguration, PersonalizedSessionExerciseView, PersonalizedSessionExercisePresenter>()
