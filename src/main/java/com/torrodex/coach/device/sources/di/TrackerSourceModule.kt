/*
 * Registers each source listed here with the Toothpick injector so that it can be injected by its
 * concrete class or, under a string name, as a shared base type. Each source gets two bindings:
 * the class bound to itself, and a named binding of Source or AbstractMeasureSource produced by
 * that class's nested Provider. The loader installs this module into the sources scope and then
 * asks it for the unnamed SourceWrapper binding.
 */
package com.torrodex.coach.device.sources.di

import com.torrodex.coach.device.sources.ClockTimeSource
import com.torrodex.coach.device.sources.DistanceComputedSource
import com.torrodex.coach.device.sources.DurationComputedSource
import com.torrodex.coach.device.sources.HeartRateRelativeComputedSource
import com.torrodex.coach.device.sources.InstantVelocityComputedSource
import com.torrodex.coach.device.sources.LocationComputedSource
import com.torrodex.coach.device.sources.MaxVelocitySource
import com.torrodex.coach.device.sources.PaceComputedSource
import com.torrodex.coach.device.sources.SourceWrapperImplementation
import com.torrodex.coach.device.sources.avg.AverageHeartRateComputedSource
import com.torrodex.coach.device.sources.avg.AveragePaceComputedSource
import com.torrodex.coach.device.sources.avg.AverageVelocityComputedSource
import com.torrodex.coach.device.sources.avg.km.AverageHeartRateLastKmSource
import com.torrodex.coach.device.sources.avg.km.AverageHeartRateRelativeLastKmSource
import com.torrodex.coach.device.sources.avg.km.AveragePaceLastKmSource
import com.torrodex.coach.device.sources.avg.km.AverageVelocityLastKmSource
import com.torrodex.coach.device.sources.calories.CalorieComputedSource
import com.torrodex.coach.device.sources.elevation.ElevationComputedSource
import com.torrodex.coach.device.sources.elevation.altitude.AscendValueComputedSource
import com.torrodex.coach.device.sources.elevation.altitude.DescendValueComputedSource
import com.torrodex.coach.device.sources.elevation.gain.ElevationNegativeGainComputedSource
import com.torrodex.coach.device.sources.elevation.gain.ElevationPositiveGainComputedSource
import com.torrodex.coach.device.sources.elevation.speed.AscendSpeedComputedSource
import com.torrodex.coach.domain.tracking.SourceWrapper
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.Source
import toothpick.config.Module

/**
 * Holds no state of its own; all work happens in the init block, which runs each time the module
 * is constructed, so every new instance installed repeats every binding.
 */
class TrackerSourceModule : Module() {

    init {
        // Binding the class to itself with singleton() keeps one instance of it in the scope that
        // installs this module, for anything injecting LocationComputedSource by its concrete
        // type.
        bind(LocationComputedSource::class.java).singleton()
        // Unlike the other sources, location is exposed as the wider Source type rather than
        // AbstractMeasureSource, so a consumer must request Source with the name location source
        // to receive it.
        bind(Source::class.java).withName("location source").toProvider(LocationComputedSource.Provider::class.java).singleton()

        bind(ClockTimeSource::class.java).singleton()
        // The name strings are free text matched exactly, spaces and case included, so renaming
        // one means changing every @Named site that asks for it.
        bind(AbstractMeasureSource::class.java).withName("time current clock source").toProvider(ClockTimeSource.Provider::class.java).singleton()

        bind(DurationComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("duration source").toProvider(DurationComputedSource.Provider::class.java).singleton()

        bind(DistanceComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("distance source").toProvider(DistanceComputedSource.Provider::class.java).singleton()

        bind(InstantVelocityComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("instant velocity source").toProvider(InstantVelocityComputedSource.Provider::class.java).singleton()

        bind(AverageVelocityComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("average velocity source").toProvider(AverageVelocityComputedSource.Provider::class.java).singleton()

        bind(MaxVelocitySource::class.java).singleton()
        // This named binding and the two for pace and average pace below it have no singleton()
        // call, unlike the other named bindings in this module, so their scoping differs from the
        // rest.
        bind(AbstractMeasureSource::class.java).withName("max velocity source").toProvider(MaxVelocitySource.Provider::class.java)

        bind(PaceComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("pace source").toProvider(PaceComputedSource.Provider::class.java)

        bind(AveragePaceComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("average pace source").toProvider(AveragePaceComputedSource.Provider::class.java)

        bind(AverageHeartRateComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("average heart rate source").toProvider(AverageHeartRateComputedSource.Provider::class.java).singleton()

        bind(HeartRateRelativeComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("relative heart rate source").toProvider(HeartRateRelativeComputedSource.Provider::class.java).singleton()

        bind(CalorieComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("calories source").toProvider(CalorieComputedSource.Provider::class.java).singleton()

        bind(ElevationComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("elevation source").toProvider(ElevationComputedSource.Provider::class.java).singleton()

        bind(AscendValueComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("ascend source").toProvider(AscendValueComputedSource.Provider::class.java).singleton()

        bind(DescendValueComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("descend source").toProvider(DescendValueComputedSource.Provider::class.java).singleton()

        bind(ElevationPositiveGainComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("uphill source").toProvider(ElevationPositiveGainComputedSource.Provider::class.java).singleton()

        bind(ElevationNegativeGainComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("downhill source").toProvider(ElevationNegativeGainComputedSource.Provider::class.java).singleton()

        bind(AscendSpeedComputedSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("ascend speed source").toProvider(AscendSpeedComputedSource.Provider::class.java).singleton()

        // The four last-km sources follow the same two-binding pattern; each name spells out the
        // full phrase ending in for the last km source, which callers must reproduce.
        bind(AverageHeartRateLastKmSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("average hr for the last km source").toProvider(AverageHeartRateLastKmSource.Provider::class.java).singleton()

        bind(AverageHeartRateRelativeLastKmSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("average relative hr for the last km source").toProvider(AverageHeartRateRelativeLastKmSource.Provider::class.java).singleton()

        bind(AverageVelocityLastKmSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("average velocity for the last km source").toProvider(AverageVelocityLastKmSource.Provider::class.java).singleton()

        bind(AveragePaceLastKmSource::class.java).singleton()
        bind(AbstractMeasureSource::class.java).withName("average pace for the last km source").toProvider(AveragePaceLastKmSource.Provider::class.java).singleton()

        // SourceWrapperImplementation is bound twice like the sources: once as itself and once as
        // SourceWrapper through its Provider.
        bind(SourceWrapperImplementation::class.java).singleton()
        // SourceWrapper is the only binding here without a name, so it is fetched by type alone;
        // the loader requests exactly this binding after installing the module.
        bind(SourceWrapper::class.java).toProvider(SourceWrapperImplementation.Provider::class.java).singleton()

    }
}
