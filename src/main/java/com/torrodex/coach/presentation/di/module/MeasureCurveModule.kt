/*
 * Binds the caller's MeasureCurveViewModel into the scope of the measure curve report screen.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveViewModel
import toothpick.config.Module

class MeasureCurveModule(viewModel: MeasureCurveViewModel) : Module() {
    init {
        bind(MeasureCurveViewModel::class.java).toInstance(viewModel)
    }
}
