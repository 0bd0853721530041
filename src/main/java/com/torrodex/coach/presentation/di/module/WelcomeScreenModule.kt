/*
 * Puts the given WelcomeViewModel into its scope, so injection returns that same object.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.authorization.welcome.WelcomeViewModel
import toothpick.config.Module

class WelcomeScreenModule(viewModel: WelcomeViewModel) : Module() {

	init {
		bind(WelcomeViewModel::class.java).toInstance(viewModel)
	}
}
