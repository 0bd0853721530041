/*
 * Registers the tracking graph with Toothpick: the location and heart-rate sources, the tracker,
 * the measure provider, the value transformers and the sensor controller, each held once in the
 * scope that installs this module. The two sensor classes are bound directly. Under names, they
 * are also bound behind the generic Source and AbstractMeasureSource types through their nested
 * Provider classes. Code that needs them asks for that name rather than the concrete class.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.device.heartrate.SensorHeartRateSource
import com.torrodex.coach.device.position.AndroidLocationSource
import com.torrodex.coach.device.sources.di.TrackerSourceModuleLoaderImplementation
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider
import com.torrodex.coach.domain.dashboard.metrics.ValueTransformerHolder
import com.torrodex.coach.domain.tracking.DCTracker
import com.torrodex.coach.domain.tracking.TrackerSourceModuleLoader
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.Source
import toothpick.config.Module

class TrackerModule : Module() {

    init {
        bind(AndroidLocationSource::class.java).singleton()
        bind(Source::class.java).withName("raw location source").toProvider(
            AndroidLocationSource.Provider::class.java
        ).singleton()
        bind(SensorHeartRateSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("instant heart rate source")
            .toProvider(SensorHeartRateSource.Provider::class.java).singleton()
        // Injecting a String named "app scope name" yields the literal "application scope"; the
        // name must match exactly where it is injected.
        bind(String::class.java).withName("app scope name").toInstance("application scope")
        bind(TrackerSourceModuleLoader::class.java).to(TrackerSourceModuleLoaderImplementation::class.java).singleton()
        bind(DCTracker::class.java).singleton()
        bind(ValueTransformerHolder::class.java).singleton()
        bind(MeasureProvider::class.java).singleton()
        bind(TrackerSensorController::class.java).singleton()
    }
}
