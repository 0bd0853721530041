/*
 * Binds the privacy settings view model passed in as a fixed instance in this scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.privacy.PrivacyViewModel
import toothpick.config.Module

class PrivacyModule(viewModel: PrivacyViewModel) : Module() {

    init {
        bind(PrivacyViewModel::class.java).toInstance(viewModel)
    }
}
