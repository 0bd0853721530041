/*
 * Packs the four session flags into one SessionSettingsArguments object and binds it together with
 * the view model for the session settings scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.SessionSettingsArguments
import com.torrodex.coach.presentation.settings.session.SessionSettingsViewModel
import toothpick.config.Module

class SessionSettingsActivityModule(
    viewModel: SessionSettingsViewModel,
    isGlobal: Boolean,
    isCoaching: Boolean,
    isIndoor: Boolean,
    isUser: Boolean
) : Module() {
    init {
        // The flags are passed by position, so their order must match the SessionSettingsArguments
        // constructor.
        bind(SessionSettingsArguments::class.java).toInstance(
            SessionSettingsArguments(isGlobal, isCoaching, isIndoor, isUser)
        )
        bind(SessionSettingsViewModel::class.java).toInstance(viewModel)
    }
}
