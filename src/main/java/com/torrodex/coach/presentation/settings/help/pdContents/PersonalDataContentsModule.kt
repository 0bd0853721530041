/*
 * Toothpick module that binds a given PersonalDataContentsViewModel instance so scope lookups of
 * that type return it.
 */
package com.torrodex.coach.presentation.settings.help.pdContents

import toothpick.config.Module

class PersonalDataContentsModule(
    viewModel: PersonalDataContentsViewModel
) : Module() {
    init {
        bind(PersonalDataContentsViewModel::class.java).toInstance(viewModel)
    }
}
