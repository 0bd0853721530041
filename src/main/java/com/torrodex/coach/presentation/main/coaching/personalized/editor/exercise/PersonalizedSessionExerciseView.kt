/*
 * The exercise editor view: the base editor view contract, specialised to ExerciseConfiguration.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise

import com.torrodex.coach.presentation.main.coaching.personalized.editor.base.PersonalizedSessionBaseEditorView

interface PersonalizedSessionExerciseView : PersonalizedSessionBaseEditorView<ExerciseConfiguration>
