/*
 * Converts activities between the remote sports-tracking format and the app's DCActivity model, in
 * both directions. Incoming snapshots and full activities become SimpleActivity instances; full
 * ones also get one location segment and a time-sorted list of measure bundles. Outgoing
 * activities become an import builder or an update body. All speed scaling goes through
 * StdMeasureConverter: incoming speeds are divided by 3600 and outgoing speeds are multiplied by
 * it. Location tracks are thinned by the Douglas-Peucker simplifier and keyed by
 * ElapsedTimeNormalizer before export.
 */
package com.torrodex.coach.data.converter.activity

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCSegment
import com.torrodex.coach.domain.entities.live.LiveSegment
import com.torrodex.coach.domain.entities.simple.SimpleActivity
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.domain.utils.DouglasPeuckerSimplifier
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivity
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivitySnapshot
import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityImport

import org.joda.time.DateTime

import toothpick.InjectConstructor

import kotlin.math.max

@InjectConstructor
class StdActivityConverter(
    private val sportResourcesGatewayApi: SportResourcesGatewayApi
) {

    /**
     * Holds the session link for an import; the private constructor leaves the two factories as
     * the only way to build one, and each sets exactly one of the two ids.
     */
    class StdActivitySessionData private constructor(
        val dcmSimpleSessionId: String? = null,
        val stdProgramSessionId: String? = null
    ) {
        companion object {
            fun fromDcmSimpleSessionId(dcmSimpleSessionId: String) =
                StdActivitySessionData(dcmSimpleSessionId)

            fun fromStdProgramSessionId(stdProgramSessionId: String) =
                StdActivitySessionData(stdProgramSessionId = stdProgramSessionId)
        }
    }

    private val log by lazyLogger("StdActivityConverter")

    /**
     * Builds a list-level activity from a snapshot, so segments, measures and hasMeasures are left
     * at SimpleActivity defaults, unlike fromFullActivity.
     */
    fun fromRemoteActivity(full: StdActivitySnapshot): DCActivity = SimpleActivity().apply {
        id = full.id
        // An empty name falls back to the localized sport name looked up by sport id.
        name = if (full.name.isEmpty()) sportResourcesGatewayApi.getSportName(full.sportId)
        else full.name
        createdDateTime = full.createdAt
        startDateTime = full.startDate
        sportId = full.sportId
        isManual = full.manual
        hasServerId = true
        status = DCActivityStatus.SYNCHRONIZED
        hasLocations = full.trackFlag
        hasHeartRateData = full.availableMetrics.contains(Metric.HEART_RATE_CURRENT.id)
        hasProductLap = full.availableMetrics.contains(Metric.LAP.id)
        thumbnail = full.thumbnail
        images = full.images
        userSessionId = full.userSession
        tags = full.tags
        // Duration is read from the raw summary before speed scaling, truncated to Int, and is 0
        // when the summary has no duration entry.
        val duration: Int = full.summary[Metric.DURATION.id]?.toInt() ?: 0
        // Every summary value is truncated to Int before the speed metrics are divided by 3600, so
        // 36000.9 becomes 10.0.
        summary = SimpleMeasureBundle.ofValues(normalizeIncomingSpeed(full.summary), duration)
        comment = full.comment ?: ""
    }

    /**
     * Builds a complete activity, including the track as a single segment and the per-elapsed-time
     * measure bundles; a null thumbnail or comment becomes an empty string.
     */
    fun fromFullActivity(full: StdActivity): DCActivity = SimpleActivity().apply {
        id = full.id
        name = if (full.name.isEmpty()) sportResourcesGatewayApi.getSportName(full.sportId)
        else full.name
        createdDateTime = full.creationDate
        startDateTime = full.startDate
        sportId = full.sportId
        isManual = full.manual
        hasServerId = true
        status = DCActivityStatus.SYNCHRONIZED
        hasLocations = full.trackFlag
        hasMeasures = full.datastreamFlag
        hasHeartRateData = full.availableMetrics.contains(Metric.HEART_RATE_CURRENT.id)
        hasProductLap = full.availableMetrics.contains(Metric.LAP.id)
        thumbnail = full.thumbnail ?: ""
        images = full.images
        userSessionId = full.userSessionId
        tags = full.tags
        val duration: Int = full.summary[Metric.DURATION.id]?.toInt() ?: 0
        summary = SimpleMeasureBundle.ofValues(normalizeIncomingSpeed(full.summary), duration)
        comment = full.comment ?: ""
        segmentList = extractSegments(full)
        measuresList = extractMeasures(full)
    }

    /**
     * Returns the builder rather than a built import, so callers can still set further fields
     * before building.
     */
    fun toActivityImport(
        activity: DCActivity,
        sessionData: StdActivitySessionData?,
        deviceId: String,
        connector: Int
    ): StdActivityImport.Builder {
        val builder = StdActivityImport.Builder(
            activity.name,
            activity.bestPracticeTime,
            max(1L, StdMeasureConverter.extractDuration(activity.summary)),
            activity.sportId,
            StdMeasureConverter.normalizeSummary(activity.summary).mapValues { it.value.toDouble() }.toMutableMap(),
            connector
        )
        builder.setManual(activity.isManual)
        builder.setDeviceId(deviceId)

        // With a null sessionData neither session setter is called; each id is applied only when
        // present.
        if (sessionData != null) {
            sessionData.dcmSimpleSessionId?.let { builder.setSimpleSessionData(it) }
            sessionData.stdProgramSessionId?.let { builder.setProgramSessionData(it) }
        }

        // The earliest location key is used as the start point; for an activity with no locations,
        // setLocation is skipped but an empty map is still passed to setLocations.
        collectLocations(activity).apply {
            // The earliest location is used as the activity start location
            entries.minByOrNull { it.key }?.let {
                builder.setLocation(it.value.latitude, it.value.longitude, it.value.elevation)
            }
            builder.setLocations(this)
        }
        // Each datastream value is widened from Int to Double, with speeds already multiplied by
        // 3600.
        builder.setFullDatastream(collectMeasures(activity).mapValues { (_, values) -> values.mapValues { it.value.toDouble() } })

        return builder
    }

    /**
     * The summary goes through the same outgoing speed scaling as an import, and bestPracticeTime
     * is sent as the date.
     */
    fun toActivityUpdateBody(activity: DCActivity) = StdActivityUpdateFields(
        activity.name,
        StdMeasureConverter.normalizeSummary(activity.summary),
        activity.sportId,
        activity.bestPracticeTime
    )

    data class StdActivityUpdateFields(
        val name: String,
        val summary: Map<Short, Int>,
        val sportId: Int,
        val date: DateTime
    )

    /**
     * A null location map gives no segments; otherwise all points form one LiveSegment in the
     * map's iteration order, each key becoming the point's time and a missing elevation becoming
     * 0.
     */
    private fun extractSegments(source: StdActivity): List<DCSegment> =
        source.locations?.map { (key, value) ->
            SimpleLocation(value.latitude, value.longitude).apply {
                elevation = value.elevation?.toInt() ?: 0
                time = key
            }
        }?.let { listOf(LiveSegment(it)) } ?: emptyList()

    /**
     * Empty entries are dropped and the rest are sorted by elapsed time, so the bundles come out
     * in ascending time order, each with a DURATION measure equal to its key plus the speed-scaled
     * values.
     */
    private fun extractMeasures(source: StdActivity): List<SimpleMeasureBundle> =
        source.datastream?.filter { it.value.isNotEmpty() }
            ?.toSortedMap()
            ?.map { (elapsedTime, values) ->
                SimpleMeasureBundle(elapsedTime, HashMap())
                    .concatWithMeasuresFrom(SimpleMeasureBundle.ofValue(Metric.DURATION.id, elapsedTime))
                    .concatWithMeasuresFrom(
                        SimpleMeasureBundle.ofValues(normalizeIncomingSpeed(values))
                    )
            } ?: emptyList()

    /**
     * Each segment is simplified on its own before all points are merged into one list for key
     * normalization.
     */
    private fun collectLocations(activity: DCActivity): Map<Long, StdLocation> {
        return activity.segmentList
            .flatMap { DouglasPeuckerSimplifier.simplifyLocations(it.locationList) }
            .toImportLocations(activity)
    }

    private fun List<DCLocation>.toImportLocations(activity: DCActivity): Map<Long, StdLocation> {
        return ElapsedTimeNormalizer(activity, this).toStdImportLocations()
    }

    /**
     * Truncates every value to Int, then divides the three speed metrics by 3600; other metrics
     * keep their Int value.
     */
    private fun normalizeIncomingSpeed(summary: Map<Short, Number>): Map<Short, Number> {
        return StdMeasureConverter.normalizeIncomingMeasures(summary.mapValues { it.value.toInt() })
    }

    /**
     * Keys each bundle by its duration and drops DURATION from its values; if two bundles share a
     * duration, toMap keeps the later one.
     */
    private fun collectMeasures(activity: DCActivity): Map<Long, Map<Short, Int>> {
        return activity.measuresList.map { StdMeasureConverter.convertMeasureBundle(it) }.toMap()
    }

}
