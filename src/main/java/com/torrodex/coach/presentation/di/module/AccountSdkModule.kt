/*
 * Makes the passed AccountSdkViewModel the object injected for that type in the scope installing
 * this module.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.authorization.sdk.AccountSdkViewModel
import toothpick.config.Module

internal class AccountSdkModule(viewModel: AccountSdkViewModel) : Module() {
    init {
        bind(AccountSdkViewModel::class.java).toInstance(viewModel)
    }
}
