/*
 * Maps stored DCActivity records to editable ManualSession values and writes edits back. Reading
 * copies every SportFieldType present in the summary and turns distance from meters into
 * kilometers. Both createActivity and updateActivity pass through fillActivity, which starts from
 * either a freshly created SimpleActivity or a full copy of the original. It sets identity, sport,
 * name, the manual flag and status, and may replace the created date. It then merges a measure
 * bundle in which distance goes back to meters and average speed is derived. A session without a
 * sport ID ends with ArticleException.
 */
package com.torrodex.coach.articles.sessions2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.config.Timeouts
import com.torrodex.coach.articles.error.ArticleException
import com.torrodex.coach.articles.activitycopy.ActivityCopier
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model.SimpleActivity
import com.torrodex.coach.articles.model.SimpleMeasureBundle
import com.torrodex.coach.articles.manualsession4.ManualSession
import com.torrodex.coach.domain.entities.sport.SportFieldType
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.DateTimeZone
import java.util.EnumMap

/**
 * Converts in both directions between stored DCActivity records and editable ManualSession values.
 */
class ManualSessionConverter {
    companion object
    private val logger by lazyLogger()

    fun toManualSession(
        activity: DCActivity
    ): ManualSession {
        val summary = activity.summary
        // When the summary has no DURATION value, Timeouts.TIMEOUT_MS is used as the duration.
        val duration = summary.getValueOf(Metric.DURATION)?.toInt() ?: Timeouts.TIMEOUT_MS.toInt()
        return ManualSession(
            activityId = activity.id,
            title = activity.name,
            startDate = activity.dateWithoutTimeZone,
            duration = duration,
            sportId = activity.sportId,
            dataSet = convertSummary(summary),
        )
    }

    fun createActivity(
        manualSession: ManualSession,
        status: DCActivityStatus
    ): DCActivity = fillActivity(ActivityCopier.createWithPrefix42(ActivityCopier.Origin.CONVERTER), manualSession, status)

    fun updateActivity(
        original: DCActivity,
        manualSession: ManualSession,
        status: DCActivityStatus
    ): DCActivity = fillActivity(ActivityCopier.copyFull(original), manualSession, status)

    private fun fillActivity(
        target: SimpleActivity,
        source: ManualSession,
        status: DCActivityStatus
    ) = target.apply {
        // The id is copied only when the session has one; otherwise the target keeps its own id.
        source.activityId?.let { activityId = it }
        // A null sportId throws ArticleException before any sensor data is written.
        sportId = source.sportId?.toInt() ?: throw ArticleException("Manual session has no sport ID")
        name = source.title
        isManual = true
        applyStatus(status)

        // the start date replaces the creation date when it changed
        val originCreatedDate = dateWithoutTimeZone
        source.startDate.let {
            if (it != originCreatedDate) {
                createdDate = it.u()
                    .H0(DateTimeZone.n())
            }
        }

        fillSensorData(target, source)
    }

    private fun fillSensorData(target: SimpleActivity, source: ManualSession) = target.apply {
        // Keyed by metric code, with the session's values stored as Float.
        val dataSet = hashMapOf<Short, Number>()
        SportFieldType.values().forEach { key ->
            source.dataSet[key]?.let { dataSet[key.metric.code] = it.toFloat() }
        }
        // Set after the loop, so the session's Int duration replaces any DURATION value the loop
        // wrote.
        dataSet[Metric.DURATION.code] = source.duration

        // distance in meters and average speed
        source.dataSet[SportFieldType.DISTANCE]?.let { distanceKm ->
            if (distanceKm > 0.0) {
                val durationSec = source.duration.toFloat()
                val distanceM = distanceKm.toFloat() * 1000
                dataSet[Metric.DISTANCE.code] = distanceM
                dataSet[Metric.SPEED_AVG.code] = distanceM / durationSec
            }
        }
        // The bundle carries the duration along with the collected values into the activity's
        // summary.
        mergeSummary(SimpleMeasureBundle(source.duration, dataSet))
    }

    /**
     * Only metrics the summary actually holds get entries, so the EnumMap may be empty.
     */
    private fun convertSummary(summary: DCMeasureBundle): Map<SportFieldType, Double> {
        logger.debug("[MANUAL FIX] convertDataSet: $summary")
        val map = EnumMap<SportFieldType, Double>(SportFieldType::class.java)
        SportFieldType.values().forEach { metric ->
            summary.getValueOf(metric.metric)?.let { value ->
                map[metric] = value.toDouble()
            }
        }
        // distance from meter to kilometer
        map[SportFieldType.DISTANCE]?.let {
            // Stored meters become kilometers, for example 4200 becomes 4.2, the inverse of the
            // later multiply by 1000.
            map[SportFieldType.DISTANCE] = it / 1000
        }
        return map
    }

}
