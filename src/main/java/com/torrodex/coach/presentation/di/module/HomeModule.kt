/*
 * Sets up the home screen scope with the caller's HomeViewModel and three more objects: the home
 * controller, the navigation delegate and the deeplink controller. Each is built on first request
 * and reused for the rest of the scope, so they receive shared instances when injected into one
 * another.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.home.HomeViewModel
import com.torrodex.coach.presentation.main.home.controller.DeeplinkController
import com.torrodex.coach.presentation.main.home.controller.HomeController
import com.torrodex.coach.presentation.main.home.controller.HomeNavigationDelegate
import toothpick.config.Module

class HomeModule(viewModel: HomeViewModel) : Module() {

    init {
        bind(HomeViewModel::class.java).toInstance(viewModel)
        bind(HomeController::class.java).singleton()
        bind(HomeNavigationDelegate::class.java).singleton()
        bind(DeeplinkController::class.java).singleton()
    }
}
