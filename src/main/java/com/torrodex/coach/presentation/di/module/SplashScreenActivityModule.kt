/*
 * Wraps the splash delay in milliseconds into a SplashConfig and binds it, with the splash view
 * model, for the splash scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.splashscreen.SplashConfig
import com.torrodex.coach.presentation.splashscreen.SplashScreenViewModel
import toothpick.config.Module

class SplashScreenActivityModule(viewModel: SplashScreenViewModel, delayMillis: Long) : Module() {

    init {
        bind(SplashConfig::class.java).toInstance(SplashConfig(delayMillis))
        bind(SplashScreenViewModel::class.java).toInstance(viewModel)
    }
}
