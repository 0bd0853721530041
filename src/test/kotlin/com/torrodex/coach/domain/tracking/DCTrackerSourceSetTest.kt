/*
 * Tests DCTrackerSourceSet's replacement of sources and Source's gating of values by connection
 * state. FixedSource always yields 7 and records each setEnabled call, so the tests can see which
 * sources were started and with what state.
 */
package com.torrodex.coach.domain.tracking

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.tracking.source.Connection
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceControlState
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: the slf4j backend (logback-android) needs Android.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DCTrackerSourceSetTest {

    /**
     * States default to an empty stream; a given stream lets a test drive the connection state.
     */
    private class FixedSource(metric: Metric, name: String, private val states: Flowable<ResultState> = Flowable.empty()) :
        Source<Int>(metric, name) {
        /**
         * Each setEnabled call is appended here, so a test can check both which states were
         * applied and how many times.
         */
        val enabled = mutableListOf<SourceControlState>()
        override fun setEnabled(state: SourceControlState) { enabled += state }
        override fun release() = Unit
        override fun getMandatorySensors(): List<MeasureSensor> = emptyList()
        override fun rawValues(): Flowable<PrimitiveWrapper<Int>> = Flowable.just(PrimitiveWrapper.of(7))
        override fun rawStates(): Flowable<ResultState> = states
    }

    @Test
    fun replacingReturnsTheDroppedSourcesAndStartsTheNewOnesInTheCurrentState() {
        val set = DCTrackerSourceSet()
        val distance = FixedSource(Metric.DISTANCE, "gps distance")
        val location = FixedSource(Metric.UNDEFINED, "location")
        set.replaceAndGetDiff(listOf(distance, location))
        // The state set here is the one handed to sources added by later replacements.
        set.changeState(SourceControlState.STARTED)

        // Same metric: same source. UNDEFINED metric: the names must match too.
        val newDistance = FixedSource(Metric.DISTANCE, "other distance")
        val heartRate = FixedSource(Metric.UNDEFINED, "heart rate")
        // Returns the sources of the old set that no new source matches.
        val dropped = set.replaceAndGetDiff(listOf(newDistance, heartRate))

        // The old distance source is not returned, since DISTANCE matches on metric alone;
        // location is dropped because the UNDEFINED names differ.
        assertEquals(listOf(location), dropped)
        // The new heart-rate source is enabled once, with the STARTED state the set already held.
        assertEquals(listOf(SourceControlState.STARTED), heartRate.enabled)
    }

    @Test
    fun sourceValuesAreEmptyUntilTheSourceIsConnected() {
        // The stream holds two states: the initial one, then CONNECTED.
        val states = Flowable.just(ResultState.initialState(), ResultState.connectionState(Connection.CONNECTED))
        // values() pairs the raw value with the states; the Flowable is finite, so
        // toList().blockingGet() gathers every result.
        val results = FixedSource(Metric.SPEED_CURRENT, "speed", states).values().toList().blockingGet()

        // Under the initial state the value is withheld as null; once connected, the raw 7 passes.
        assertNull(results[0].result.value)
        assertEquals(7, results[1].result.value)
    }
}
