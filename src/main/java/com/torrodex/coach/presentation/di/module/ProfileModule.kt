/*
 * Binds the profile settings view model passed in as a fixed instance in this scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.user.ProfileViewModel
import toothpick.config.Module

class ProfileModule(viewModel: ProfileViewModel) : Module() {

    init {
        bind(ProfileViewModel::class.java).toInstance(viewModel)
    }
}
