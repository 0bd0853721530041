/*
 * Binds the given view model instance so that every injection of PersonalDataContentsViewModel in
 * this scope receives that exact object.
 */
package com.torrodex.coach.presentation.common.pdContents

import toothpick.config.Module

class PersonalDataContentsModule(viewModel: PersonalDataContentsViewModel) : Module() {

    init {
        bind(PersonalDataContentsViewModel::class.java).toInstance(viewModel)
    }

}
