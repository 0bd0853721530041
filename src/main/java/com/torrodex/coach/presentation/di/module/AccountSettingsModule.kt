/*
 * Toothpick module that binds one given AccountViewModel instance for injection within its scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.account.AccountViewModel
import toothpick.config.Module

class AccountSettingsModule(viewModel: AccountViewModel) : Module() {

    init {
        bind(AccountViewModel::class.java).toInstance(viewModel)
    }
}
