/*
 * Builds DCActivity objects from server snapshots and full activities, and builds update fields
 * and import builders from a DCActivity to send back. On the way in, summary and datastream values
 * pass through MetricMapper.unscaleSpeeds. A full activity's locations become a single segment,
 * and location elevations fill gaps in its datastream. On the way out, MetricMapper scales speeds
 * again. Segments are simplified and resolved into time-keyed locations, and each measure bundle
 * becomes a datastream entry keyed by its duration. An empty name falls back to the sport name
 * supplied by the injected formatter.
 */
package com.torrodex.coach.articles.activityconvert

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model.SimpleActivity
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.articles.model.SimpleMeasureBundle
import com.torrodex.coach.articles.model.SimpleSegment
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.tracking.RouteSimplifier
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivity
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivitySnapshot
import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityImport
import org.joda.time.DateTime
import kotlin.math.max

/**
 * Maps sports-tracking entities to DCActivity and back. Both inbound conversions always mark the
 * activity as held on the server and synchronized.
 */
class StdActivityConverter (
    private val sportResourcesGatewayApi: Formatter
) {

    private val logger by lazyLogger("StdActivityConverter")

    fun fromSnapshot(full: StdActivitySnapshot): DCActivity = SimpleActivity().apply {
        id = full.id
        name = full.name.ifEmpty { sportResourcesGatewayApi.getSportName(full.sportId) }
        createdDate = full.createdAt
        startDate = full.startDate
        sportId = full.sportId
        position = full.connectorId
        manual = full.manual
        hasServerId = true
        applyStatus(DCActivityStatus.SYNCHRONIZED)
        hasLocations = full.trackFlag
        // A snapshot carries no samples, so the heart-rate and lap flags come from its list of
        // available metrics rather than from data.
        hasHeartRateData = full.availableMetrics.contains(Metric.HEART_RATE_CURRENT.code)
        hasProductLap = full.availableMetrics.contains(Metric.LAP.code)
        thumbnail = full.thumbnail
        labels = full.images
        userSessionId = full.userSession
        tags = full.tags
        // The bundle's timestamp is the summary's duration truncated to Long, or 0 when the
        // summary has none.
        summary = SimpleMeasureBundle.fromMapAt(
            full.summary.toNumberMeasures(),
            full.summary[Metric.DURATION.code]?.toLong() ?: 0
        )
        comment = full.comment ?: ""
    }

    fun fromActivity(full: StdActivity): DCActivity = SimpleActivity().apply {
        id = full.id
        name = full.name.ifEmpty { sportResourcesGatewayApi.getSportName(full.sportId) }
        createdDate = full.creationDate
        startDate = full.startDate
        sportId = full.sportId
        manual = full.manual
        hasServerId = true
        applyStatus(DCActivityStatus.SYNCHRONIZED)
        hasLocations = full.trackFlag
        thumbnail = full.thumbnail ?: ""
        labels = full.images
        userSessionId = full.userSessionId
        tags = full.tags
        comment = full.comment ?: ""
        position = full.connectorId
        // This is empty when the activity has no locations.
        segments = buildSegments(full)
        summary = SimpleMeasureBundle.fromMapAt(
            full.summary.toNumberMeasures(),
            full.summary[Metric.DURATION.code]?.toLong() ?: 0
        )
        // The samples are built once and reused. Each flag is true only if at least one sample
        // holds a value for that metric.
        val samples = buildSamples(full)
        measures = samples
        hasMeasures = samples.isNotEmpty()
        hasHeartRateData = hasMetricValues(samples, Metric.HEART_RATE_CURRENT)
        hasProductLap = hasMetricValues(samples, Metric.LAP)
    }

    fun toUpdateFields(activity: DCActivity) =
        activity.run { StdActivityUpdateFields(name, MetricMapper.toMeasureMap(summary), sportId, bestPracticeTime) }

    @Suppress("LoopToCallChain")
    fun toImportBuilder(
        activity: DCActivity,
        sessionData: SessionData?,
        deviceId: String,
        connector: Int
    ) = activity.run {
        // The duration argument is clamped to at least 1, so a summary with no duration or a
        // duration of 0 sends 1.
        StdActivityImport.Builder(
            name,
            bestPracticeTime,
            max(1L, MetricMapper.getDuration(summary)),
            sportId,
            MetricMapper.toMeasureMap(summary).toMutableMap(),
            connector
        ).apply {
            setDeviceId(deviceId)
            setManual(activity.manual)
            // Each session id is applied only when present. The SessionData factories set exactly
            // one of them.
            sessionData?.let {
                it.simpleSessionId?.let { simpleSessionId -> setSimpleSessionData(simpleSessionId) }
                it.programSessionId?.let { programSessionId -> setProgramSessionData(programSessionId) }
            }
            val locations = collectLocations(activity)
            // The earliest location is used as the activity's starting point
            locations
                .minByOrNull { it.key }
                ?.value?.let { first ->
                    setLocation(first.latitude, first.longitude, first.elevation)
                }
            // The full resolved map is sent, including the location also used as the starting
            // point above.
            setLocations(locations)
            setFullDatastream(buildDatastream(activity))
        }
    }

    /**
     * A null location map gives an empty list. Otherwise, all locations go into one segment in map
     * order, and elevation is truncated to Int and left unset when null.
     */
    private fun buildSegments(activity: StdActivity): List<SimpleSegment> {
        return activity.locations?.map { (time, location) ->
            SimpleLocation(location.latitude, location.longitude).apply {
                location.elevation?.let { elevation = it.toInt() }
                this.time = time
            }
        }?.let { locationList ->
            listOf(SimpleSegment(locationList))
        } ?: emptyList()
    }

    /**
     * Timestamps with empty metric maps are dropped and the rest are sorted by time. Each sample
     * combines the raw values, a duration sample equal to its timestamp, and the unscaled values.
     */
    private fun buildSamples(activity: StdActivity): List<SimpleMeasureBundle> {
        return resolveDatastream(activity)?.let {
            it
                .filterValues(Map<Short, Double>::isNotEmpty)
                .toSortedMap()
                .map { (time, value) ->
                    SimpleMeasureBundle(time, value) merge
                        SimpleMeasureBundle.singleSample(Metric.DURATION.code, time) merge
                        SimpleMeasureBundle.fromMap(value.toNumberMeasures())
                }
        } ?: emptyList()
    }

    private fun hasMetricValues(measures: List<SimpleMeasureBundle>, metric: Metric) =
        measures.mapNotNull { it[metric.code] }.isNotEmpty()

    /**
     * Only speed metrics change; every other value passes through as it is.
     */
    private fun Map<Short, Double>.toNumberMeasures() =
        MetricMapper.unscaleSpeeds(this)

    private fun resolveLocations(
        track: List<DCLocation>,
        activity: DCActivity
    ) = LocationResolver(activity, track).resolve()

    /**
     * Each segment is simplified on its own. The results are flattened in segment order into one
     * track, which is then resolved against the activity.
     */
    private fun collectLocations(activity: DCActivity): Map<Long, StdLocation> {
        return activity.segmentList.map { segment ->
            RouteSimplifier.simplify(segment.locationList)
        }.flatten().let { track ->
            resolveLocations(track, activity)
        }
    }

    private fun buildDatastream(activity: DCActivity): Map<Long, Map<Short, Double>> {
        // Entries are keyed by each bundle's duration, so when two bundles share a duration the
        // later one wins.
        return activity.measuresList.associate { sample ->
            val (time, value) = MetricMapper.toDatastreamEntry(sample)
            time to value
        }
    }

    // Adds location elevations to the datastream when elevation isn't already an available metric
    private fun resolveDatastream(activity: StdActivity): Map<Long, Map<Short, Double>>? {
        // The datastream is returned unchanged, and may be null, when elevation is already an
        // available metric or there are no locations.
        return when {
            activity.availableMetrics.contains(Metric.ELEVATION.code) -> {
                activity.datastream
            }
            activity.locations == null -> {
                activity.datastream
            }
            else -> {
                // Only locations with an elevation are kept, so the requireNotNull below cannot
                // fail.
                val locationsWithElevation = activity.locations!!.filterValues {
                    it.elevation != null
                }.map { (time, location) ->
                    time to mapOf(Metric.ELEVATION.code to requireNotNull(location.elevation) {
                        "null elevations should have been previously filtered"
                    })
                }.toMap()
                if (activity.datastream == null) {
                    locationsWithElevation
                } else {
                    // At shared timestamps the location elevation replaces any elevation key. For
                    // example, {10: {hr: 120}} with elevations 55 at 10 and 60 at 20 merges to
                    // {10: {hr: 120, elev: 55}, 20: {elev: 60}}.
                    val merged: Map<Long, Map<Short, Double>> = activity.datastream!!.map { (time, metrics) ->
                        val dsMetricsMap = metrics.toMap()
                        time to if (locationsWithElevation.contains(time)) {
                            dsMetricsMap + locationsWithElevation.getValue(time)
                        } else {
                            dsMetricsMap
                        }
                    }.toMap()
                    // Timestamps found only among the locations are added as elevation-only
                    // entries.
                    val remains = locationsWithElevation.filter { (time, _) ->
                        time !in activity.datastream!!
                    }
                    merged + remains
                }
            }
        }
    }

    data class StdActivityUpdateFields(
        val name: String,
        val summary: Map<Short, Double>,
        val sportId: Int,
        val date: DateTime
    )

    /**
     * The constructor is private, so instances come only from the factories, and each of those
     * sets exactly one of the two ids.
     */
    class SessionData private constructor(
        val simpleSessionId: String?,
        val programSessionId: String?
    ) {
        companion object {
            fun ofSimpleSession(dcmSimpleSessionId: String): SessionData {
                return SessionData(
                    simpleSessionId = dcmSimpleSessionId,
                    programSessionId = null
                )
            }

            fun ofProgramSession(stdProgramSessionId: String): SessionData {
                return SessionData(
                    simpleSessionId = null,
                    programSessionId = stdProgramSessionId
                )
            }
        }
    }
}
