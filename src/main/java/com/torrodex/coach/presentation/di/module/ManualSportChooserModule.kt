/*
 * Makes the manual sport chooser's existing view model injectable, so its dependents receive that
 * same object.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserViewModel
import toothpick.config.Module

class ManualSportChooserModule(viewModel: ManualSportChooserViewModel) : Module() {

    init {
        bind(ManualSportChooserViewModel::class.java).toInstance(viewModel)
    }
}
