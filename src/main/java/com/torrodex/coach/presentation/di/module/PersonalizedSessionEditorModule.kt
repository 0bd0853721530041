/*
 * Configures the personalized session editor scope from a session id, an editor id and the
 * existing view model, and provides the editor interactor.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor
import com.torrodex.coach.domain.di.qualifier.PersonalizedSessionId
import com.torrodex.coach.domain.interactors.PersonalizedSessionEditorInteractorImplementation
import com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorViewModel
import toothpick.config.Module

class PersonalizedSessionEditorModule(sessionId: String, editorId: String,
                                      viewModel: PersonalizedSessionEditorViewModel) : Module() {

    init {
        bind(String::class.java).withName(PersonalizedSessionId::class.java).toInstance(sessionId)
        // This binding is named by a plain string, so an injection point must use exactly the name
        // "editor key" to receive the editor id.
        bind(String::class.java).withName("editor key").toInstance(editorId)
        bind(PersonalizedSessionEditorViewModel::class.java).toInstance(viewModel)
        bind(PersonalizedSessionEditorInteractorImplementation::class.java).singleton()
        // Consumers ask for the PersonalizedSessionEditorInteractor type and receive whatever
        // PersonalizedSessionEditorInteractorImplementation.Provider returns. The implementation
        // class is also bound above as a singleton in its own right.
        bind(PersonalizedSessionEditorInteractor::class.java)
                .toProvider(PersonalizedSessionEditorInteractorImplementation.Provider::class.java)
                .singleton()
    }
}
