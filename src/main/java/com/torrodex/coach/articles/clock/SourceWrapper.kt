/*
 * Holds a WorkerSource for each computable metric plus a filtered and a raw location source, all
 * supplied from outside. The init methods and addMarker forward restored data to a fixed subset of
 * those sources, and each source decides what it keeps. snapshotOf and getReadings are lookups
 * that return one of the held sources. reset restarts the raw location source and then starts the
 * filtered one.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.lifecycle2.MetricTracker
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.Metric.*
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sensor.Source
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.support.lazyLogger

/**
 * Maps each computable Metric to the WorkerSource that produces it, and seeds those sources
 * with restored measures, locations and summaries.
 */
class SourceWrapper internal constructor(
    private val rawLocationSource: Source<DCLocation>,
    private val locationSource: Source<DCLocation>,
    private val distanceSource: WorkerSource,
    private val instantHeartRateSource: WorkerSource,
    private val averageHeartRateSource: WorkerSource,
    private val relativeHeartRateSource: WorkerSource,

    private val instantVelocitySource: WorkerSource,
    private val maxVelocitySource: WorkerSource,
    private val averageVelocitySource: WorkerSource,
    private val paceSource: WorkerSource,
    private val averagePaceSource: WorkerSource,
    private val clockSource: WorkerSource,
    private val durationSource: WorkerSource,

    private val calorieSource: WorkerSource,
    private val elevationSource: WorkerSource,
    private val ascendingSource: WorkerSource,
    private val descendingSource: WorkerSource,
    private val uphillSource: WorkerSource,
    private val downhillSource: WorkerSource,
    private val ascendSpeedSource: WorkerSource,

    private val avgHrLastKmSource: WorkerSource,
    private val avgHrPercentLastKmSource: WorkerSource,
    private val avgVelocityLastKmSource: WorkerSource,
    private val avgPaceLastKmSource: WorkerSource,

) : MetricTracker {

    init {
        // Logging the identity hash lets separate instances be told apart in the log.
        logger.warn("CREATED SourceWrapper({})", System.identityHashCode(this))
    }

    override fun initMeasures(measures: List<DCMeasureBundle>) {
        // An empty list returns before logging, so no source receives an empty list.
        if (measures.isEmpty()) {
            return
        }
        logger.info("Init computed sources with measures: " + measures.size)
        // Only these three sources receive restored measures; every other source starts without
        // them.
        avgHrLastKmSource.onMeasures(measures)
        avgVelocityLastKmSource.onMeasures(measures)
        averageHeartRateSource.onMeasures(measures)
    }

    override fun initLocations(locations: List<DCLocation>) {
        if (locations.isEmpty()) {
            return
        }

        logger.info("Init computed sources with locations: " + locations.size)
        // The same list goes to every location-based source. DistanceComputedSource keeps only its
        // last element as the start of its next segment.
        distanceSource.onLocations(locations)
        ascendingSource.onLocations(locations)
        descendingSource.onLocations(locations)
        elevationSource.onLocations(locations)

        uphillSource.onLocations(locations)
        downhillSource.onLocations(locations)

        ascendSpeedSource.onLocations(locations)
    }

    override fun addMarker(summary: DCMeasureBundle) {
        // No empty check: each receiving source reads its own metric from the bundle and ignores
        // the bundle if that metric is absent.
        val summaries = summary.metrics

        logger.info("Init computed sources with summary: " + summaries.joinToString())
        durationSource.publishSummary(summary)
        distanceSource.publishSummary(summary)
        uphillSource.publishSummary(summary)
        downhillSource.publishSummary(summary)
        averageVelocitySource.publishSummary(summary)
    }


    companion object {

        /**
         * One lazily created logger, shared by every instance through the companion object.
         */
        private val logger by lazyLogger("SourceWrapper")
    }

    /**
     * The raw source is restarted before the filtered source is set to STARTED.
     */
    override fun reset() {
        rawLocationSource.restart()
        locationSource.setEnabled(SourceControlState.STARTED)
    }


    /**
     * The when is an exhaustive expression over Metric, so a new Metric constant fails to compile
     * until it is mapped here or added to the throwing branch. For example, DISTANCE returns
     * distanceSource, while LAP throws, so callers must pass only metrics mapped to a source.
     */
    override fun snapshotOf(metric: Metric): WorkerSource =
        when (metric) {
            DISTANCE -> distanceSource
            HEART_RATE_CURRENT -> instantHeartRateSource
            HEART_RATE_AVG -> averageHeartRateSource
            SPEED_MAX -> maxVelocitySource
            SPEED_CURRENT -> instantVelocitySource
            SPEED_AVG -> averageVelocitySource
            DURATION -> durationSource
            PACE -> paceSource
            PACE_AVG -> averagePaceSource
            TIME -> clockSource
            CALORIES -> calorieSource
            HEART_RATE_PERCENTAGE -> relativeHeartRateSource
            ELEVATION -> elevationSource
            ELEVATION_ASC -> ascendingSource
            ELEVATION_DESC -> descendingSource
            CUMUL_ELEVATION_GAIN -> uphillSource
            CUMUL_ELEVATION_LOSS -> downhillSource
            HEART_RATE_AVG_LAST_KM -> avgHrLastKmSource
            HEART_RATE_PERCENTAGE_AVG_LAST_KM -> avgHrPercentLastKmSource
            SPEED_ASC -> ascendSpeedSource
            SPEED_AVG_LAST_KM -> avgVelocityLastKmSource
            PACE_AVG_LAST_KM -> avgPaceLastKmSource
            HEART_RATE_MIN,
            HEART_RATE_MAX,
            LAP,
            HEART_RATE_REST,
            WEIGHT_KG,
            HEIGHT,
            WEIGHT_G,
            FAT_PERCENT,
            MUSCLE_PERCENT,
            UNDEFINED -> throw Exception("not computable source")
        }

    /**
     * true returns the filtered locationSource; false returns rawLocationSource.
     */
    override fun getReadings(filtered: Boolean): Source<DCLocation> {
        return when (filtered) {
            true -> locationSource
            false -> rawLocationSource
        }
    }
}
