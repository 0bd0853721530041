/*
 * Computes a running calorie count for the selected sport and emits it as a CALORIES measure. The
 * worker combines the user profile, the selected sport and that sport's MET table, then picks an
 * algorithm. The heart-rate formula is used while the sensor controller reports meaningful heart
 * rate, and the MET formula based on average speed is used otherwise. Each algorithm is driven by
 * throttled duration ticks paired with the latest heart-rate or velocity result. Negative sentinel
 * values mark invalid or skipped ticks, and the worker replaces them with an earlier value.
 */
package com.torrodex.coach.device.sources.calories

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController
import com.torrodex.coach.domain.boundaries.SelectedSportProvider
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.SourceResult
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Named
import kotlin.math.abs
import kotlin.math.max
import toothpick.InjectConstructor

@InjectConstructor
class CalorieComputedSource(
    private val configuration: BuildConfiguration,
    private val sportGateway: DCSportGatewayApi,
    private val selectedSportProvider: SelectedSportProvider,
    private val userProfileEntry: UserProfileEntry,
    private val sensorController: TrackerSensorController,
    @Named("duration source") private val durationSource: AbstractMeasureSource,
    @Named("average velocity source") private val avgVelocitySource: AbstractMeasureSource,
    @Named("average heart rate source") private val avgHeartRateSource: AbstractMeasureSource,
    internal val schedulers: SchedulersWrapper
) : AbstractMeasureSource(Metric.CALORIES, "CalorieComputedSource", true) {

    /**
     * Wraps the already-built source so the DI container can hand it out as a provider.
     */
    @InjectConstructor
    class Provider(it: CalorieComputedSource) : DIProvider<CalorieComputedSource>(it)

    /**
     * The source computes from other sources rather than a sensor, so it demands none.
     */
    override fun getMandatorySensors(): List<MeasureSensor> = emptyList()

    /**
     * A single instance serves every MET lookup made by this source.
     */
    private val speedMetValueProvider = SpeedMetValueProvider()

    /**
     * The getter builds a new chain on each access, so each algorithm gets its own duration
     * subscription. throttleFirst lets through at most one tick per UPDATE_PERIOD, and failed
     * results are dropped.
     */
    private val nonInitialDuration: Flowable<DCMeasure>
        get() = durationSource.values()
            .throttleFirst(UPDATE_PERIOD, TimeUnit.MILLISECONDS)
            .filter { it.isOk }
            .map { it.extractIfOk() }

    init {
        registerWorker(javax.inject.Provider {
            // Holds the last non-negative value. It starts at 0, so an early invalid tick still
            // yields a measure of 0.
            val map = AtomicReference<Int>(0)
            getUserSportMet()
                .observeOn(schedulers.computation)
                .switchMap { (user, sport, met) -> selectAlgorithm(user, sport, met) }
                .timestamp()
                .map {
                    val value = it.value()
                    val time = it.time()
                    // INVALID_CALORIES (-100) falls back to the stored value. Another negative
                    // value, such as SKIP_MEASURE (-200), prefers the source's current value. Only
                    // non-negative results update the store.
                    val actualValue = if (value == INVALID_CALORIES) {
                        null
                    } else if (value < 0) {
                        currentValueOr(null)
                    } else {
                        map.set(value)
                        value
                    }

                    val measureValue = actualValue ?: map.get()
                    PrimitiveWrapper(
                        if (measureValue != null) DCMeasure(measureValue, time, metric) else null
                    )
                }
        })
    }

    internal fun getUserSportMet(): Flowable<Triple<DCUser, DCSport, Map<Double, Double>>> {
        // The startWith defaults let combineLatest emit at once instead of waiting for both
        // streams to produce real values.
        val user = userProfileEntry.observeUserChanges().startWith(DCUser.GUEST)
        val sport = selectedSportProvider.observeSelectedSport().startWith(DCSport.NONE)

        // switchMapSingle drops a pending MET lookup when the user or sport changes, so an
        // outdated table is never used.
        return Flowables.combineLatest(user, sport)
            .switchMapSingle { (user, sport) ->
                sportGateway.getSportMet(sport.id).map { Triple(user, sport, it.toMap()) }
            }
    }

    internal fun selectAlgorithm(user: DCUser, sport: DCSport, met: Map<Double, Double>): Flowable<Int> {
        // defer creates fresh Maximizers on each subscription. Each algorithm keeps its own
        // maximum across heart-rate on/off switches, and distinctUntilChanged then suppresses
        // repeated totals.
        return Flowable.defer<Int> {
            log.info("start selecting algorithms for sport ${sport.id}")

            val hrAlgorithm = hrCaloriesAlgorithm(user, Maximizer())
            val speedAlgorithm = metCaloriesAlgorithm(met, user, Maximizer())

            sensorController.hasMeaningfulHr().switchMap { hasHr ->
                if (hasHr) hrAlgorithm else speedAlgorithm
            }
        }.distinctUntilChanged()
    }

    /**
     * Example: a duration at 10000 ms and a speed at 10600 ms differ by 600 ms, which counts as
     * valid. A 1500 ms gap does not.
     */
    private fun isTimeGapLessThenPeriod(durationMeasureTime: Long, speedMeasureTime: Long) =
        abs(durationMeasureTime - speedMeasureTime) < UPDATE_PERIOD

    private fun metCaloriesAlgorithm(
        met: Map<Double, Double>,
        user: DCUser,
        maximizer: Maximizer
    ) = speedCaloriesAlgorithm(false) { executionTimeInSeconds, speedKmH ->
        val metValue = met.getClosestMETValue(speedKmH)
        maximizer.process(user.calculateCaloriesWithMET(executionTimeInSeconds, metValue))
    }

    private fun speedCaloriesAlgorithm(
        invalidStateEnabled: Boolean,
        body: (durationSeconds: Int, speedKmH: Double) -> Int
    ) = processDurationWith(
        "V",
        avgVelocitySource,
        { if (invalidStateEnabled) INVALID_CALORIES else body(it.millis, 0.0) },
        { duration, speed -> body(duration.millis, speed.value.toDouble() * 3.6) }
    )

    private fun hrCaloriesAlgorithm(user: DCUser, maximizer: Maximizer) =
        processDurationWith(
            "HR",
            avgHeartRateSource,
            { INVALID_CALORIES },
            { duration, hr -> maximizer.process(user.calculateCaloriesWithHR(hr.value.toInt(), duration.millis)) }
        )

    private fun processDurationWith(
        tag: String,
        source: AbstractMeasureSource,
        onInvalidResult: (duration: DCMeasure) -> Int,
        onValidResult: (duration: DCMeasure, speedOrHR: DCMeasure) -> Int
    ): Flowable<Int> {
        // withLatestFrom emits only on duration ticks. The initial-state placeholder makes sure
        // early ticks are paired with something and take the invalid branch.
        return nonInitialDuration.withLatestFrom(
            source.values().startWith(
                SourceResult(
                    source.metric,
                    null,
                    ResultState.initialState()
                )
            )
        )
            .map { (duration, actionResult) ->
                when {
                    // Durations below DURATION_THRESHOLD seconds report 0 calories.
                    duration.millis < DURATION_THRESHOLD -> 0
                    // A result whose timestamp is more than a period away from the duration is
                    // treated as stale, and the tick becomes SKIP_MEASURE.
                    actionResult.isOk -> {
                        val actionMeasure = actionResult.extractIfOk()
                        if (isTimeGapLessThenPeriod(duration.time, actionMeasure.time)) {
                            onValidResult(duration, actionMeasure)
                        } else {
                            SKIP_MEASURE
                        }
                    }
                    else -> onInvalidResult(duration)
                }
            }
            .doOnNext {
                // Logging happens only in debug builds. Skipped ticks are silent, and invalid ones
                // log at warn level.
                if (configuration.type.isDebug) {
                    when {
                        it == SKIP_MEASURE -> {
                            // skip log info this case
                        }
                        it == INVALID_CALORIES -> log.warn("Computed calories ($tag) : {}", it)
                        else -> log.trace("Computed calories ($tag) : {}", it)
                    }
                }
            }
    }

    /**
     * Keeps emitted totals from decreasing. For example, process(10) returns 10, and a following
     * process(7) still returns 10.
     */
    class Maximizer(initial: Int = 0) {
        private val reference = AtomicReference<Int>(initial)
        fun process(current: Int): Int {
            reference.set(max(reference.get(), current))
            return reference.get()
        }
    }

    /**
     * Calories burned on duration using HR
     *
     * @param heartRate HR value in beats per minute
     * @param duration  the session duration in seconds
     * @return the number of calories burned
     */
    private fun DCUser.calculateCaloriesWithHR(heartRate: Int, duration: Int): Int {
        // Males take 1 and everyone else takes 2. The -139.889 term therefore subtracts about 140
        // or 280.
        val sexValue = if (isMale) 1 else 2

        val caloriesInMinute = 171.618 +
            +6.865 * heartRate +
            3.987 * height +
            2.295 * weight +
            -139.889 * sexValue +
            -4.261 * minHR +
            -4.873 * maxHR

        // return as number of calories burned in session
        return (caloriesInMinute * duration / 3600).toInt().also {
            if (configuration.type.isDeveloperMode) log.trace("Formula: $caloriesInMinute * $duration / 3600 = $it")
        }
    }

    /**
     * Calories burned on duration using MET
     * <p>
     * based on the user's Basal Metabolic Rate<p>
     * 3.5 ml/kg * min - energy required for muscle and nerve function<p>
     *
     * @param duration  session duration in seconds
     * @param metValue  corresponding MET value from a list of possible variants
     * @return the number of calories burned per workout
     */
    private fun DCUser.calculateCaloriesWithMET(duration: Int, metValue: Double): Int {
        // The BMR formula is chosen by sex and uses the user's height, weight and age.
        val BMR = if (isMale == true) {
            66.473 + 5.0033 * height + 13.7516 * weight - (6.755 * age)
        } else {
            655.0955 + 1.8496 * height + 9.5634 * weight - (4.6756 * age)
        }

        // BMR is spread over the minutes of a day and then divided by 5.
        val caloriesPerMinute = BMR / (24 * 60) / 5

        val energyRequiredPerMLOxygen = 3.5 / (caloriesPerMinute / weight * 1000)

        val totalOxygenNeeds = energyRequiredPerMLOxygen * weight * metValue

        // return as number of calories burned in session
        return Math.rint(totalOxygenNeeds * duration / 3600).toInt().also {
            if (configuration.type.isDeveloperMode)
                log.trace("Formula: $energyRequiredPerMLOxygen * ${weight} * $metValue * ${duration.toDouble()} / 3600 = $it")
        }
    }

    /**
     * Delegates to the shared provider, which picks the table entry for the given km/h speed.
     */
    private fun Map<Double, Double>.getClosestMETValue(speed: Double): Double {
        return speedMetValueProvider.getClosestMETValue(speed, this)
    }

    // converts the measured duration from milliseconds to whole seconds
    private val DCMeasure.millis get() = TimeUnit.MILLISECONDS.toSeconds(this.value.toLong()).toInt()

    companion object {
        // UPDATE_PERIOD is 1000 ms and serves both as the throttle window and as the maximum
        // allowed time gap.
        private val UPDATE_PERIOD = TimeUnit.SECONDS.toMillis(1)

        // This value and SKIP_MEASURE are negative sentinels that the worker's map step tells
        // apart.
        private const val INVALID_CALORIES = -100

        private const val SKIP_MEASURE = -200

        // The threshold is compared against whole seconds, so 4999 ms becomes 4 s and reports 0.
        private const val DURATION_THRESHOLD = 5
    }

}
