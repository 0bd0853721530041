package com.torrodex.coach.device.sources

import com.torrodex.coach.device.sources.calories.CalorieComputedSource
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.boundaries.SelectedSportProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.DCApplication
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.Connection
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceControlState
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick

/** The computed sources of a session, fed with readings as the sensors give them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingSourcesTest {

    private val schedulers = Schedulers.trampoline().let { SchedulersWrapper(it, it, it, it, it) }

    /** Readings pushed by the test, with the sensor connected. */
    private class FedSource<T>(metric: Metric) : Source<T>(metric, "fed $metric") {
        val readings: BehaviorProcessor<PrimitiveWrapper<T>> = BehaviorProcessor.create()
        override fun setEnabled(state: SourceControlState) = Unit
        override fun release() = Unit
        override fun getMandatorySensors(): List<MeasureSensor> = emptyList()
        override fun rawValues(): Flowable<PrimitiveWrapper<T>> = readings
        override fun rawStates(): Flowable<ResultState> = Flowable.just(ResultState.connectionState(Connection.CONNECTED))
    }

    private class FedMeasures(metric: Metric) : AbstractMeasureSource(metric, "fed $metric", true) {
        val readings: BehaviorProcessor<PrimitiveWrapper<DCMeasure>> = BehaviorProcessor.create()
        override fun getMandatorySensors(): List<MeasureSensor> = emptyList()
        override fun rawValues(): Flowable<PrimitiveWrapper<DCMeasure>> = readings
    }

    private fun location(latitude: Double, longitude: Double, time: Long): DCLocation =
        SimpleLocation(latitude, longitude).apply { setTime(time) }

    @Test
    fun distanceAddsUpTheSegmentsBetweenFixes() {
        val locations = FedSource<DCLocation>(Metric.UNDEFINED)
        val distance = DistanceComputedSource(locations, schedulers)
        val totals = distance.values().filter { it.isOk }.map { it.extractIfOk().value.toDouble() }.test()
        distance.setEnabled(SourceControlState.STARTED)

        // A measure is told apart by its time stamp, so the fixes come a few milliseconds apart.
        listOf(48.8566, 48.8576, 48.8586).forEachIndexed { i, latitude ->
            locations.readings.onNext(PrimitiveWrapper(location(latitude, 2.3522, i * 10_000L)))
            Thread.sleep(5)
        }

        // 0.001° of latitude is about 111 m there.
        val values = totals.values()
        assertEquals(0.0, values.first(), 0.001)
        assertEquals(111.2, values[values.size - 2], 0.5)
        assertEquals(222.4, values.last(), 1.0)
    }

    @Test
    fun paceFollowsTheVelocityInMinutesPerKilometre() {
        val velocity = FedMeasures(Metric.SPEED_CURRENT)
        val pace = PaceComputedSource(velocity)
        val paces = pace.values().filter { it.isOk }.map { it.extractIfOk().value.toDouble() }.test()
        pace.setEnabled(SourceControlState.STARTED)

        velocity.readings.onNext(PrimitiveWrapper(DCMeasure(12.0, 1_000, Metric.SPEED_CURRENT)))

        assertEquals(5.0, paces.values().last(), 0.0001)
    }

    /**
     * Calories of a run for the guest (male, 30 years, 75 kg, 175 cm, heart rate 60 to 190), with the app's own
     * sport table, user and heart-rate sensor state: MET by speed while no belt is paired, the heart-rate formula
     * once one is. Worked out by hand from the formulas in CalorieComputedSource.
     */
    @Test
    @Config(application = DCApplication::class)
    fun caloriesGoFromSpeedToHeartRateWhenTheBeltIsPaired() {
        val app = Toothpick.openScope(Scopes.APP_SCOPE)
        app.getInstance(SelectedSportProvider::class.java).selectedSportId = 121 // running
        val duration = FedMeasures(Metric.DURATION)
        val velocity = FedMeasures(Metric.SPEED_AVG)
        val heartRate = FedMeasures(Metric.HEART_RATE_AVG)
        val sensors = app.getInstance(TrackerSensorController::class.java)
        val calories = CalorieComputedSource(app.getInstance(BuildConfiguration::class.java),
            app.getInstance(DCSportGatewayApi::class.java), app.getInstance(SelectedSportProvider::class.java),
            app.getInstance(UserProfileEntry::class.java), sensors, duration, velocity, heartRate, schedulers)
        val published = calories.values().filter { it.isOk }.map { it.extractIfOk().value.toInt() }.test()
        calories.setEnabled(SourceControlState.STARTED)

        // Duration ticks are throttled to one a second, so a tick is fed again until the calories follow it.
        fun tick(seconds: Long, expected: Int) {
            repeat(300) {
                duration.readings.onNext(PrimitiveWrapper(DCMeasure(seconds * 1000, seconds * 1000, Metric.DURATION)))
                if (published.values().lastOrNull() == expected) return
                Thread.sleep(50)
            }
            assertEquals(expected, published.values().lastOrNull())
        }

        // 10 km/h gives MET 9.8: 784.49 kcal an hour. Under 5 s nothing is counted.
        velocity.readings.onNext(PrimitiveWrapper(DCMeasure(10 / 3.6, 4_000, Metric.SPEED_AVG)))
        tick(4, 0)
        velocity.readings.onNext(PrimitiveWrapper(DCMeasure(10 / 3.6, 600_000, Metric.SPEED_AVG)))
        tick(600, 131)

        // A paired belt makes the heart rate meaningful: at 150 bpm, 749.80 kcal an hour.
        app.getInstance(DCPreferredSensor::class.java).set("belt", "00:11:22:33:44:55")
        sensors.reset()
        heartRate.readings.onNext(PrimitiveWrapper(DCMeasure(150, 1_200_000, Metric.HEART_RATE_AVG)))
        tick(1200, 249)
    }
}
