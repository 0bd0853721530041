/*
 * Binds the setting list view model as given and lets Toothpick build one
 * SessionSettingsValueFactory that is shared across the scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.home.SessionSettingListViewModel
import com.torrodex.coach.presentation.settings.session.home.SessionSettingsValueFactory
import toothpick.config.Module

class SessionSettingListModule(viewModel: SessionSettingListViewModel) : Module() {
    init {
        bind(SessionSettingListViewModel::class.java).toInstance(viewModel)
        bind(SessionSettingsValueFactory::class.java).singleton()
    }
}
