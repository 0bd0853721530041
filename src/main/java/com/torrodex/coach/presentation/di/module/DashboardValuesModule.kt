/*
 * Exposes the caller-created ValuesViewModel, so classes injected from this scope receive that
 * instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.values.ValuesViewModel
import toothpick.config.Module

class DashboardValuesModule(viewModel: ValuesViewModel) : Module() {
    init {
        bind(ValuesViewModel::class.java).toInstance(viewModel)
    }
}
