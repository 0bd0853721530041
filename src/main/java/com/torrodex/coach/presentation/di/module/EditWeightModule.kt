/*
 * Supplies the view model and its arguments as fixed instances and adds an EditWeightInteractor
 * that is created once per scope installing this module and then shared by everything injected
 * there.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.entities.weight.EditWeightInteractor
import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightViewModel
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightArguments
import toothpick.config.Module

class EditWeightModule(viewModel: EditWeightViewModel, arguments: EditWeightArguments) : Module() {
    init {
        bind(EditWeightArguments::class.java).toInstance(arguments)
        bind(EditWeightViewModel::class.java).toInstance(viewModel)
        bind(EditWeightInteractor::class.java).singleton()
    }
}
