/*
 * Exposes the given screen lock view model to injection in its scope as that same instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockViewModel
import toothpick.config.Module

class ScreenLockModule(
    viewModel: ScreenLockViewModel
) : Module(){
    init {
        bind(ScreenLockViewModel::class.java).toInstance(viewModel)
    }
}
