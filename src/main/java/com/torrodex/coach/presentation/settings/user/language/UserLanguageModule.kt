/*
 * Registers the given view model instance with Toothpick, so injection hands out that same object.
 */
package com.torrodex.coach.presentation.settings.user.language

import toothpick.config.Module

class UserLanguageModule(viewModel: UserLanguageViewModel) : Module() {
    init {
        bind(UserLanguageViewModel::class.java).toInstance(viewModel)
    }
}
