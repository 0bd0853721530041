/*
 * Checks how SimpleActivity.concatSummary merges a measure bundle into the summary. A value
 * present in the new bundle replaces the old one, a value missing from it is kept, and the time
 * comes from the latest bundle. It also checks that laps are found in the measures list even when
 * the summary has none.
 */
package com.torrodex.coach.domain.entities.simple

import com.torrodex.coach.domain.Metric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: Metric's lookups reach Android classes.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SimpleActivityTest {

    @Test
    fun summaryTakesTheNewValuesAndKeepsTheOthers() {
        val activity = SimpleActivity()
        activity.concatSummary(SimpleMeasureBundle(10L, mapOf(Metric.DISTANCE.id to 100, Metric.CALORIES.id to 5)))

        // The second bundle carries distance only, so calories must survive from the first.
        activity.concatSummary(SimpleMeasureBundle(20L, mapOf(Metric.DISTANCE.id to 250)))

        assertEquals(250, activity.summary.getValueOf(Metric.DISTANCE))
        assertEquals(5, activity.summary.getValueOf(Metric.CALORIES))
        // The summary's time follows the last bundle merged (20), not the first (10).
        assertEquals(20L, activity.summary.time)
    }

    @Test
    fun lapsCountFromTheSummaryOrAnyMeasure() {
        val activity = SimpleActivity()
        // Only the measures list carries a LAP value, and the summary is left as built.
        activity.measuresList = listOf(SimpleMeasureBundle.ofValue(Metric.LAP.id, 1))

        // The summary holds no lap, so only the check over all measures finds one.
        assertEquals(false, activity.hasSummaryProductLaps())
        assertEquals(true, activity.hasProductLaps())
    }
}
