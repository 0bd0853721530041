/*
 * Registers the preferred sensor and statistics filter classes once per scope, and exposes their
 * DC boundary types through each class's nested Provider.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.preferences.settings.PreferredSensor
import com.torrodex.coach.data.preferences.settings.PreferredStatisticsFilter
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter
import toothpick.config.Module

class PreferrencesModule : Module() {

    init {
        bind(PreferredSensor::class.java).singleton()
        // singleton() on a provider binding keeps one Provider; the value it returns is not marked
        // providesSingleton().
        bind(DCPreferredSensor::class.java).toProvider(PreferredSensor.Provider::class.java).singleton()
        bind(PreferredStatisticsFilter::class.java).singleton()
        bind(DCPreferredStatisticsFilter::class.java).toProvider(PreferredStatisticsFilter.Provider::class.java).singleton()
    }
}
