/*
 * Binds UserInfoSelectorViewModel to the given instance, so Toothpick injection in this scope
 * resolves to that object.
 */
package com.torrodex.coach.presentation.settings.user.selector

import toothpick.config.Module

class UserInfoSelectorModule(viewModel: UserInfoSelectorViewModel) : Module()
{
    init
    {
        bind(UserInfoSelectorViewModel::class.java).toInstance(viewModel)
    }
}
