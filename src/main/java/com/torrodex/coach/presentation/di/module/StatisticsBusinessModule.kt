/*
 * Wires the statistics logic for a scope. The interactor and the activity cache implementation are
 * each built once. Their abstract types are served through the nested Provider of each class
 * rather than bound to the classes directly.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.distant.ActivityCacheImplementation
import com.torrodex.coach.domain.boundaries.StatisticsProvider
import com.torrodex.coach.domain.gateways.ActivityCache
import com.torrodex.coach.domain.interactors.StatisticsInteractor
import toothpick.config.Module

class StatisticsBusinessModule(): Module() {
    init {
        bind(StatisticsInteractor::class.java).singleton()
        // StatisticsProvider comes from StatisticsInteractor.Provider, not from a direct to()
        // binding.
        bind(StatisticsProvider::class.java).toProvider(StatisticsInteractor.Provider::class.java).singleton()
        bind(ActivityCacheImplementation::class.java).singleton()
        bind(ActivityCache::class.java).toProvider(ActivityCacheImplementation.Provider::class.java).singleton()
    }
}
