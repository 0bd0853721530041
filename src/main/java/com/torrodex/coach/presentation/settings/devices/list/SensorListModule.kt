/*
 * Binds one given view model instance into a Toothpick scope.
 */
package com.torrodex.coach.presentation.settings.devices.list

import toothpick.config.Module

class SensorListModule(viewModel: SensorListViewModel) : Module() {

    init {
        bind(SensorListViewModel::class.java).toInstance(viewModel)
    }

}
