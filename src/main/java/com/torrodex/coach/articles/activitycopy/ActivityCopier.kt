/*
 * Copies a DCActivity into a new SimpleActivity and creates test activities whose IDs carry an
 * origin tag. copyShallow and copyFull both route to copyActivity, which takes identity, dates,
 * status, flags, metadata, summary and position from the source; only the full variant also passes
 * measures and segments. createWithPrefix builds a fresh activity with a tagged random ID, and
 * hasKnownOriginPrefix later detects such IDs by searching them for an origin tag.
 */
package com.torrodex.coach.articles.activitycopy

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.model.SimpleActivity
import org.joda.time.DateTime
import java.util.Locale
import java.util.UUID

/**
 * Utility class to copy activity data -> switching from activity interface to
 * [SimpleActivity] model.
 *
 * It handles different use cases for enhanced data copy.
 */
internal object ActivityCopier {

    /**
     * Leaves measures and segments unset, so the result carries only the per-activity fields set
     * in copyActivity.
     */
    fun copyShallow(source: DCActivity): SimpleActivity = copyActivity(source, fullCopy = false)

    @JvmStatic
    fun copyFull(source: DCActivity): SimpleActivity = copyActivity(source, fullCopy = true)

    /**
     * For INTERACTOR the ID becomes "ActivityInteractor__" followed by a random UUID, so repeated
     * calls with the same origin still yield distinct IDs.
     */
    @JvmStatic
    fun createWithPrefix(prefix: ActivityOrigin): SimpleActivity =
        SimpleActivity().apply {

            // Read once so the created date and the date shown in the name come from the same
            // instant.
            val now = DateTime.now()

            setId(
                prefix.tag.let { tag ->
                    // Just a test ID, but still need it to be unique -> generate it
                    "${tag}__${UUID.randomUUID()}"
                },
            )

            setCreatedDate(now)
            applyStatus(DCActivityStatus.CREATED)
            name = "Test V2 - Android - ${now.toString("dd MMMM yyyy", Locale.getDefault())}"
        }

    /**
     * Matches a tag anywhere in the ID, not only at the start: an ID containing
     * "SportDataConverter" returns true, and one with neither tag returns false.
     */
    @JvmStatic
    fun hasKnownOriginPrefix(activityId: String): Boolean =
        ActivityOrigin.values().any {
            activityId.contains(it.tag)
        }

    enum class ActivityOrigin(val tag: String) {
        INTERACTOR("ActivityInteractor"),
        CONVERTER("SportDataConverter"),
    }

    private fun copyActivity(source: DCActivity, fullCopy: Boolean): SimpleActivity {
        val newActivity = SimpleActivity().apply {
            setId(source.id)
            setName(source.name)
            setCreatedDate(source.createdDate)
            setStartDate(source.startDate)
            setSportId(source.sportId)
            applyStatus(source.status)

            setHasMeasures(source.hasMeasures)
            setHasLocations(source.hasLocations)
            setHasHeartRateData(source.hasHeartRateData)
            setHasProductLap(source.hasProductLap)
            setManual(source.isManual)
            setHasServerId(source.hasServerId)

            setThumbnail(source.thumbnail)
            setLabels(source.labels)
            setCoachingMeta(source.coachingMeta)

            setSummary(source.summary)
        }

        newActivity.behaviourIndex = source.behaviourIndex
        newActivity.tags = source.tags
        newActivity.userSessionId = source.userSessionId

        // Measures and segments are the only fields that differ between the two public copy
        // methods.
        if (fullCopy) {
            newActivity.setMeasures(source.measures)
            newActivity.setSegments(source.segments)
        }

        newActivity.position = source.position

        return newActivity
    }
}
