/*
 * Collects the named location and measure sources that Toothpick injects and puts them behind the
 * SourceWrapper interface. Callers look up a source by Metric, or by whether they want filtered
 * locations. The three init methods seed chosen computed sources from a stored activity summary,
 * recorded locations or measure bundles. The location and measure variants skip empty lists.
 * restartLocationSource restarts the raw location stream and re-enables the filtered one.
 */
package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.tracking.SourceWrapper
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceControlState
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class SourceWrapperImplementation(
    @Named("raw location source")
    private val rawLocationSource: Source<DCLocation>,
    @Named("location source")
    private val locationSource: Source<DCLocation>,
    @Named("distance source")
    private val distanceSource: AbstractMeasureSource,
    @Named("instant heart rate source")
    private val instantHeartRateSource: AbstractMeasureSource,
    @Named("average heart rate source")
    private val averageHeartRateSource: AbstractMeasureSource,
    @Named("relative heart rate source")
    private val relativeHeartRateSource: AbstractMeasureSource,
    @Named("instant velocity source")
    private val instantVelocitySource: AbstractMeasureSource,
    @Named("max velocity source")
    private val maxVelocitySource: AbstractMeasureSource,
    @Named("average velocity source")
    private val averageVelocitySource: AbstractMeasureSource,
    @Named("pace source")
    private val paceSource: AbstractMeasureSource,
    @Named("average pace source")
    private val averagePaceSource: AbstractMeasureSource,
    @Named("time current clock source")
    private val clockSource: AbstractMeasureSource,
    @Named("duration source")
    private val durationSource: AbstractMeasureSource,
    @Named("calories source")
    private val calorieSource: AbstractMeasureSource,
    @Named("elevation source")
    private val elevationSource: AbstractMeasureSource,
    @Named("ascend source")
    private val ascendingSource: AbstractMeasureSource,
    @Named("descend source")
    private val descendingSource: AbstractMeasureSource,
    @Named("uphill source")
    private val uphillSource: AbstractMeasureSource,
    @Named("downhill source")
    private val downhillSource: AbstractMeasureSource,
    @Named("ascend speed source")
    private val ascendSpeedSource: AbstractMeasureSource,
    @Named("average hr for the last km source")
    private val avgHrLastKmSource: AbstractMeasureSource,
    @Named("average relative hr for the last km source")
    private val avgHrPercentLastKmSource: AbstractMeasureSource,
    @Named("average velocity for the last km source")
    private val avgVelocityLastKmSource: AbstractMeasureSource,
    @Named("average pace for the last km source")
    private val avgPaceLastKmSource: AbstractMeasureSource
) :
    SourceWrapper {

    init {
        // Logs the identity hash at warn level, so separate instances can be told apart in the
        // log.
        logger.warn("CREATED SourceWrapper({})", System.identityHashCode(this))
    }

    // Each branch returns the same injected field every time, so repeated calls with one flag
    // share one object.
    override fun findLocationSource(filtered: Boolean): Source<DCLocation> =
        if (filtered) locationSource else rawLocationSource

    // Maps each Metric to exactly one injected source. The when is an expression with no else
    // branch, so adding a Metric value stops compilation until that value is handled here.
    override fun findMeasureSource(metric: Metric): AbstractMeasureSource {
        return when (metric) {
            Metric.TIME -> clockSource
            Metric.DURATION -> durationSource
            Metric.HEART_RATE_CURRENT -> instantHeartRateSource
            Metric.HEART_RATE_AVG -> averageHeartRateSource
            Metric.HEART_RATE_PERCENTAGE -> relativeHeartRateSource
            Metric.DISTANCE -> distanceSource
            Metric.SPEED_CURRENT -> instantVelocitySource
            Metric.SPEED_MAX -> maxVelocitySource
            Metric.SPEED_AVG -> averageVelocitySource
            Metric.PACE -> paceSource
            Metric.PACE_AVG -> averagePaceSource
            Metric.CALORIES -> calorieSource
            Metric.ELEVATION -> elevationSource
            Metric.ELEVATION_ASC -> ascendingSource
            Metric.ELEVATION_DESC -> descendingSource
            Metric.CUMUL_ELEVATION_GAIN -> uphillSource
            Metric.CUMUL_ELEVATION_LOSS -> downhillSource
            Metric.HEART_RATE_AVG_LAST_KM -> avgHrLastKmSource
            Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM -> avgHrPercentLastKmSource
            Metric.SPEED_ASC -> ascendSpeedSource
            Metric.SPEED_AVG_LAST_KM -> avgVelocityLastKmSource
            Metric.PACE_AVG_LAST_KM -> avgPaceLastKmSource

            // These metrics have no computed source and throw a plain Exception, so callers must
            // ask only for the metrics mapped above.
            Metric.HEART_RATE_MIN, Metric.HEART_RATE_MAX, Metric.LAP, Metric.HEART_RATE_REST, Metric.WEIGHT_KG, Metric.HEIGHT, Metric.WEIGHT_G, Metric.FAT_PERCENT, Metric.MUSCLE_PERCENT, Metric.UNDEFINED -> throw Exception(
                "not computable source"
            )
        }
    }

    // Seeds duration, distance, uphill, downhill and average velocity from a stored summary.
    // Unlike the other two init methods, it has no emptiness check, so it runs even when the
    // summary holds no metrics.
    override fun initComputedSourcesWithSummary(summary: DCMeasureBundle) {
        logger.info("Init computed sources with summary: ${summary.metrics.joinToString()}")
        durationSource.initWithActivitySummary(summary)
        distanceSource.initWithActivitySummary(summary)
        uphillSource.initWithActivitySummary(summary)
        downhillSource.initWithActivitySummary(summary)
        averageVelocitySource.initWithActivitySummary(summary)
    }

    // Feeds one location history to distance, elevation, ascent, descent, uphill, downhill and
    // ascend speed. Distance, uphill and downhill may also be seeded from a summary.
    override fun initComputedSourcesWithLocations(locations: List<DCLocation>) {
        // An empty list logs nothing and leaves every source untouched.
        if (locations.isNotEmpty()) {
            logger.info("Init computed sources with locations: ${locations.size}")
            distanceSource.initWithLocations(locations)
            ascendingSource.initWithLocations(locations)
            descendingSource.initWithLocations(locations)
            elevationSource.initWithLocations(locations)
            uphillSource.initWithLocations(locations)
            downhillSource.initWithLocations(locations)
            ascendSpeedSource.initWithLocations(locations)
        }
    }

    // Only the last-km heart rate, last-km velocity and average heart rate sources take measure
    // history. avgHrPercentLastKmSource and avgPaceLastKmSource are not seeded here.
    override fun initComputedSourcesWithMeasures(measures: List<DCMeasureBundle>) {
        // As with locations, an empty list skips both the log line and the seeding.
        if (measures.isNotEmpty()) {
            logger.info("Init computed sources with measures: ${measures.size}")
            avgHrLastKmSource.initWithMeasures(measures)
            avgVelocityLastKmSource.initWithMeasures(measures)
            averageHeartRateSource.initWithMeasures(measures)
        }
    }

    // Restarts the raw stream first. It then sets the filtered source's control state to STARTED
    // through setEnabled rather than restart.
    override fun restartLocationSource() {
        rawLocationSource.restart()
        locationSource.setEnabled(SourceControlState.STARTED)
    }

    companion object {
        /**
         * One logger is shared by every instance under the name SourceWrapper, so its log lines do
         * not carry the class's full name.
         */
        private val logger by lazyLogger("SourceWrapper")
    }

    // Wraps the injected SourceWrapperImplementation in a DIProvider, so it can be handed out as a
    // provider binding.
    @InjectConstructor
    class Provider(it: SourceWrapperImplementation) : DIProvider<SourceWrapperImplementation>(it)
}
