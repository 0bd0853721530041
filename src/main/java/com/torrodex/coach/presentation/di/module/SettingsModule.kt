/*
 * Binds the settings view model as given and resolves SettingsCoachingProvider to a single
 * SettingsCoachingInteractor created inside this scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.SettingsCoachingProvider
import com.torrodex.coach.domain.interactors.SettingsCoachingInteractor
import com.torrodex.coach.presentation.settings.SettingsViewModel
import toothpick.config.Module

class SettingsModule(
    viewModel: SettingsViewModel
) : Module() {
    init {
        bind(SettingsViewModel::class.java).toInstance(viewModel)
        bind(SettingsCoachingProvider::class.java).to(SettingsCoachingInteractor::class.java).singleton()
    }
}
