/*
 * Configures the weight screen scope around the existing MyWeightViewModel. The weight publisher,
 * data pool and interactor are single instances per scope, so every injector in it shares the same
 * objects and any state they hold.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.entities.weight.WeightInteractor
import com.torrodex.coach.domain.entities.weight.entity.WeightDataPool
import com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher
import com.torrodex.coach.presentation.main.report.followup.weight.MyWeightViewModel
import toothpick.config.Module

class MyWeightModule(viewModel: MyWeightViewModel) : Module() {

    init {
        bind(MyWeightViewModel::class.java).toInstance(viewModel)

        bind(WeightDataPublisher::class.java).singleton()
        bind(WeightDataPool::class.java).singleton()
        bind(WeightInteractor::class.java).singleton()
    }
}
