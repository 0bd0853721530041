/*
 * Converts activities in both directions between the domain model and the LinkData import and
 * parse types. Outgoing, toActivityImport fills a caller-supplied ActivityImport in place, and
 * toImportLocations hands locations to ElapsedTimeNormalizer. Incoming, fromActivityItem and
 * fromFullActivity each build a SimpleActivity marked as synchronized with a server id, but only
 * fromFullActivity also fills the comment, segments and measures. Both directions send summaries
 * through LinkDataMeasureConverter, which divides or multiplies speed values by a fixed factor.
 * Coaching metadata maps a simple session id or a program and session id pair to and from the
 * training header.
 */
package com.torrodex.coach.data.converter.activity

import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.activity.DCCoachingMeta
import com.torrodex.coach.domain.entities.simple.SimpleActivity
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle
import com.torrodex.coach.domain.entities.simple.SimpleSegment
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.linkdata.parser.ActivityFull
import com.torrodex.coach.linkdata.parser.ActivityImport
import com.torrodex.coach.linkdata.parser.ActivityImportHeaderTraining
import com.torrodex.coach.linkdata.parser.ActivityItem
import com.torrodex.coach.linkdata.parser.ActivityMeasure
import com.torrodex.coach.linkdata.parser.ActivityTraining
import com.torrodex.coach.linkdata.parser.Location
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import javax.inject.Inject
import kotlin.math.max

/**
 * Converts activities:
 * LinkData <-> Domain
 */
class LinkDataActivityConverter @Inject constructor(
    private val sportResourcesGatewayApi: SportResourcesGatewayApi
) {
    private val log by lazyLogger("LinkDataActivityConverter")

    /**
     * Domain -> LinkData
     */
    fun toActivityImport(activity: DCActivity,
                         sport: DCSport,
                         activityMeasures: List<ActivityMeasure>,
                         locations: List<Location>,
                         activityImport: ActivityImport): ActivityImport {
        // The duration is floored at 1, so a summary with no duration gives 1 rather than 0. The
        // header and the track summary both get this same value.
        val duration = max(1, LinkDataMeasureConverter.extractDuration(activity.summary))
        activityImport.header.let {
            it.name = activity.name
            it.date = activity.bestPracticeTime.toDate()
            it.training = activity.coachingMeta?.toTrainingHeader()
            it.duration = duration
            it.manual = activity.isManual
        }
        // For indoor sports the track is dropped and the header gets no location. For outdoor
        // sports the header location is the first point, or null when the list is empty.
        if (!sport.isIndoor) {
            activityImport.header.location = locations.firstOrNull()
            activityImport.track?.let {
                it.summary.duration = duration
                it.locations.addAll(locations)
            }
        } else {
            activityImport.track = null
        }
        // These calls append, so entries already in the supplied import stay. The same instance is
        // mutated and returned.
        activityImport.measures.addAll(activityMeasures)
        activityImport.dataSummary.putAll(LinkDataMeasureConverter.normalizeOutgoingMeasures(activity.summary))
        return activityImport
    }

    /**
     * Domain -> LinkData
     */
    fun toImportLocations(locations: List<DCLocation>, activity: DCActivity): List<Location> {
        return ElapsedTimeNormalizer(activity, locations).toImportLocations()
    }

    /**
     * LinkData -> Domain
     */
    fun fromActivityItem(item: ActivityItem): DCActivity = SimpleActivity().apply {
        id = item.id
        // A missing label falls back to the sport name. A missing sportId is looked up as -1 here
        // but stored as 0 below.
        name = item.label ?: sportResourcesGatewayApi.getSportName(item.sportId ?: -1)
        createdDateTime = DateTime(item.creationDate)
        startDateTime = DateTime(item.startDate)
        // The offset is read as milliseconds, and a null offset gives UTC.
        timeZone = asDateTimeZone(item.timezone)
        sportId = item.sportId ?: 0
        isManual = item.manual == 1
        hasServerId = true
        status = DCActivityStatus.SYNCHRONIZED
        hasMeasures = item.about?.dataStream ?: false
        hasLocations = item.about?.track ?: false
        hasHeartRateData = item.about?.heartrate ?: false
        hasProductLap = item.about?.lap ?: false
        image = item.image

        coachingMeta = item.training?.let { convertCoachingMeta(it) }
        tags = item.tags

        // This summary is keyed by Int, so the keys are converted to Short below. A missing
        // distance or duration becomes 0.
        val distance = item.dataSummary[Metric.DISTANCE.id.toInt()] as Int? ?: 0
        val duration = item.dataSummary[Metric.DURATION.id.toInt()] as Int? ?: 0
        summary = normalizeIncomingSpeed(
            item.dataSummary.mapKeys { it.key.toShort() },
            distance,
            duration
        )
    }

    /**
     * LinkData -> Domain
     */
    fun fromFullActivity(full: ActivityFull): DCActivity = SimpleActivity().apply {
        id = full.id
        name = full.label ?: sportResourcesGatewayApi.getSportName(full.sportId ?: -1)
        createdDateTime = DateTime(full.creationDate)
        startDateTime = DateTime(full.startDate)
        timeZone = asDateTimeZone(full.timezone?.timezoneOffset)
        sportId = full.sportId ?: 0
        isManual = full.manual == 1
        hasServerId = true
        status = DCActivityStatus.SYNCHRONIZED
        hasMeasures = full.about?.dataStream ?: false
        hasLocations = full.about?.track ?: false
        hasHeartRateData = full.about?.heartrate ?: false
        hasProductLap = full.about?.lap ?: false
        image = full.thumbnail

        coachingMeta = full.training?.let { convertCoachingMeta(it) }
        tags = full.tags

        // This summary is already keyed by Short and holds Double values, which are truncated
        // toward zero for distance and duration. For example, 1234.9 becomes 1234.
        val distance = full.dataSummary[Metric.DISTANCE.id] as Double?
        val duration = full.dataSummary[Metric.DURATION.id] as Double?
        summary = normalizeIncomingSpeed(full.dataSummary, distance?.toInt() ?: 0, duration?.toInt() ?: 0)

        comment = full.comment
        segmentList = extractSegments(full)
        measuresList = extractMeasures(full, distance?.toInt() ?: 0, duration?.toInt() ?: 0)
    }

    private fun simpleHeader(id: String?) = ActivityImportHeaderTraining().apply {
        simpleSessionId = requireNotNull(id)
    }

    private fun programHeader(programModelId: String?, sessionModelId: String?) = ActivityImportHeaderTraining().apply {
        programId = requireNotNull(programModelId)
        programSessionId = requireNotNull(sessionModelId)
    }

    private fun normalizeIncomingSpeed(measures: Map<Short, Number>, distance: Int, duration: Int): SimpleMeasureBundle =
        SimpleMeasureBundle.ofValues(LinkDataMeasureConverter.normalizeIncomingMeasures(measures, distance, duration))

    /**
     * A simple session id wins over a program id, and null is returned when neither is set. A
     * program id with a null session id makes programHeader throw IllegalArgumentException through
     * requireNotNull.
     */
    private fun DCCoachingMeta.toTrainingHeader() =
        simpleSessionModelId?.run { simpleHeader(this) } ?: programModelId?.run { programHeader(this, programSessionModelId) }

    private fun asDateTimeZone(offset: Int?): DateTimeZone =
        offset?.run { DateTimeZone.forOffsetMillis(this) } ?: DateTimeZone.UTC

    /**
     * Blank ids count as absent. A simple session id is checked first, so it takes precedence over
     * a program id.
     */
    private fun convertCoachingMeta(activityTraining: ActivityTraining): DCCoachingMeta? {
        return when {
            activityTraining.simpleSessionId.isNullOrBlank().not() -> DCCoachingMeta(activityTraining.simpleSessionId)
            activityTraining.programId.isNullOrBlank().not() -> DCCoachingMeta(
                activityTraining.programId,
                activityTraining.programSessionId
            )
            else -> null
        }
    }

    /**
     * All locations go into one segment, and elevation is truncated to Int.
     */
    private fun extractSegments(activityFull: ActivityFull): List<SimpleSegment> {
        val locations = activityFull.locations.map { item ->
            SimpleLocation(item.latitude, item.longitude).apply {
                time = item.elapsedTime
                elevation = item.elevation.toInt()
            }
        }
        return listOf(SimpleSegment(locations))
    }

    /**
     * Samples with no values are dropped and the rest are sorted by elapsed time. Each bundle
     * carries its elapsed time, a DURATION measure equal to it, and the sample's values with speed
     * scaled down.
     */
    private fun extractMeasures(activityFull: ActivityFull, distance: Int, duration: Int): List<SimpleMeasureBundle> {
        return activityFull.measures
            .filterNot { it.values.isEmpty() }
            .sortedBy { it.elapsedTime }
            .map {
                SimpleMeasureBundle(it.elapsedTime)
                    .concatWithMeasuresFrom(SimpleMeasureBundle.ofValue(Metric.DURATION.id, it.elapsedTime))
                    .concatWithMeasuresFrom(normalizeIncomingSpeed(it.values, distance, duration))
            }
    }
}
