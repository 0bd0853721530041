/*
 * Ties the generic base editor view model to the repetition configuration type, view and
 * presenter, with no members of its own.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition

import com.torrodex.coach.presentation.main.coaching.personalized.editor.base.PersonalizedSessionBaseEditorViewModel

class PersonalizedSessionRepetitionViewModel :
        PersonalizedSessionBaseEditorViewModel<RepetitionConfiguration, PersonalizedSessionRepetitionView, PersonalizedSessionRepetitionPresenter>()
