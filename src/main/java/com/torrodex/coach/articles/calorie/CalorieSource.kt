/*
 * Computes a running calorie count as a worker source for the calories metric. The value provider
 * combines the user profile with the selected sport and loads that sport's MET table. For each
 * combination it uses a heart-rate formula while a heart-rate sensor is connected and a
 * speed-and-MET formula otherwise. Both formulas pair each duration sample with the latest average
 * heart-rate or average-speed sample. The sentinels -100 ("no value") and -200 ("samples out of
 * step") pass through the pipeline until CalorieSampleMapper swaps them for the last good value or
 * a fallback.
 */
package com.torrodex.coach.articles.calorie

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.SourceResult
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.sources3.SensorsTracker
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Timed
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.rint

class CalorieSource(
        private val configuration: BuildConfiguration,
        private val sportsDataRepository: SportRepository,
        private val selectedSportInteractor: SelectedSportInteractor,
        private val userProfileEntry: UserProfileCache,
        private val sensorController: SensorsTracker,
        private val durationSource: WorkerSource,
        private val avgVelocitySource: WorkerSource,
        private val avgHeartRateSource: WorkerSource,
        private val schedulers: SchedulersWrapper
) : WorkerSource(Metric.CALORIES, "CalorieComputedSource", true) {

    init {
        // SessionSupplier only stores this instance; the streams are built when the provider is
        // invoked, and each invocation gets its own last-value holder.
        setValueProvider(SessionSupplier(this))
    }

    /**
     * Calculates calories burned based on a MET value and time, corrected by the user's basal metabolic rate.
     * @param userProfile user profile
     * @param periodSeconds time period, sec
     * @param met MET value
     * @return burned calories, kcal
     */
    private fun calculateVelocityCalories(userProfile: DCUser,
                                          periodSeconds: Int,
                                          met: Double): Int {
        // Basal rate from gender-specific coefficients; for a male of 180 cm, 80 kg and age 30:
        // 900.59 + 66.47 + 1100.13 - 202.65 ≈ 1864.5.
        val bmr = if (userProfile.isMale == true) {
            userProfile.height * 5.0033 + 66.473 + userProfile.weight * 13.7516 - userProfile.age * 6.755
        } else {
            userProfile.height * 1.8496 + 655.0955 + userProfile.weight * 9.5634 - userProfile.age * 4.6756
        }
        // Daily BMR divided by 1440 minutes, then by 5, then per kilogram times 1000; for the
        // example, 1864.5/1440/5/80*1000 ≈ 3.24, so correctedMet = 3.5/3.24 ≈ 1.08.
        val correctedMet = 3.5 / (bmr / 1440.0 / 5.0 / userProfile.weight * 1000)

        val calories = userProfile.weight * correctedMet * met
        val period = periodSeconds.toDouble()
        // weight * correctedMet * met is a per-hour figure scaled by period/3600 and rounded to
        // the nearest integer, with halves going to even; with MET 8 over 60 s, 80*1.08*8 ≈ 692
        // per hour gives 11.5, which rounds to 12.
        val rounded = rint(calories * period / 3600).toInt()

        if (configuration.device.trace) {
            log.trace("Formula: $correctedMet * ${userProfile.weight} * $met * $period / 3600 = $rounded")
        }
        return rounded
    }

    /**
     * Looks up the MET value for the given speed in the met table.
     * @param speed current speed, km/h
     * @param metTable met table for current sport
     * @return MET value
     */
    private fun interpolateMet(speed: Double, metTable: Map<Double, Double>) = metCalculator.lookupMet(speed, metTable)

    private val metCalculator = MetLookup()

    /**
     * Fails with a timeout error if the duration source emits nothing for one second; only OK
     * results pass, unwrapped to their DCMeasure.
     */
    private fun durationSamples() =
            durationSource.values()
                    .timeout(ONE_SECOND_MILLIS, TimeUnit.MILLISECONDS)
                    .filter(IsOkSelector())
                    .map(ValueExtractor())

    private fun observeUserAndSport(): Flowable<Triple<DCUser, Sport, Map<Double, Double>>> {
        // startWith lets combineLatest emit at once with GUEST and NONE, before the real user or
        // sport arrives.
        val user = userProfileEntry.observeUser()
                .startWith(DCUser.GUEST)

        val sport = selectedSportInteractor.observe()
                .startWith(Sport.NONE)

        // switchMapSingle drops a pending MET table lookup when a newer user/sport pair arrives,
        // so the triple always matches the latest selection.
        return Flowables.combineLatest(user, sport)
                .switchMapSingle { (profile, selectedSport) ->
                    sportsDataRepository.getMetTable(selectedSport.id)
                            .map(UserSportPairer(profile, selectedSport))
                }
    }

    /**
     * Calculates calories burned based on heart rate and time.
     * @param userProfile user profile
     * @param periodSeconds time period, sec
     * @param hr measured heart rate, bpm
     * @return burned calories, kcal
     */
    private fun calculateHeartRateCalories(userProfile: DCUser,
                                           periodSeconds: Int,
                                           hr: Int): Int {

        // Gender enters the sum as 1 or 2 times -139.889.
        val gender = if (userProfile.isMale) 1 else 2
        // For HR 150, height 180, weight 80, male, minHR 60 and maxHR 190, the sum is about 781.2
        // per hour.
        val caloriesNew3 = (hr * 6.865 + 171.618 +
                userProfile.height * 3.987 +
                userProfile.weight * 2.295 +
                gender * -139.889 +
                userProfile.minHR * -4.261 +
                userProfile.maxHR * -4.873)

        // Truncates toward zero: 600 s at 781.2 gives 130. A negative sum (low HR against high
        // min/max HR) gives a negative count, which the MaxTracker replaces with its previous
        // maximum.
        val rounded = ((periodSeconds * caloriesNew3) / 3600).toInt()

        if (configuration.device.trace) {
            log.trace("Formula: $caloriesNew3 * $periodSeconds / 3600 = $rounded")
        }
        return rounded
    }

    /**
     * When no OK heart-rate value is available, SentinelCalories yields -100 in place of a
     * computed value.
     */
    private fun heartRateCalories(userProfile: DCUser,
                                  maxTracker: MaxTracker) =
            processDuration(
                    "HR",
                    avgHeartRateSource,
                    SentinelCalories(),
                    HeartRateCalorieReducer(maxTracker, this, userProfile))

    /**
     * The duration measure carries its milliseconds in the heartRate field; the conversion
     * truncates, so 1999 ms gives 1 s.
     */
    private fun durationSecondsOf(duration: DCMeasure) =
            TimeUnit.MILLISECONDS.toSeconds(duration.heartRate.toLong()).toInt()

    /**
     * Strictly under 1000 ms: samples at 1500 and 2400 pair up, but samples exactly 1000 ms apart
     * do not.
     */
    private fun isWithinOneSecond(first: Long, second: Long) = abs(first - second) < ONE_SECOND_MILLIS

    private fun velocityCalories(metTable: Map<Double, Double>,
                                 userProfile: DCUser,
                                 maxTracker: MaxTracker): Flowable<Int> {
        val velocityCalculator = VelocityCalculator(metTable, userProfile, maxTracker, this)
        // Passing false means that with no OK speed value, calories are still computed at speed
        // 0.0 instead of emitting -100.
        return velocityCaloriesSource(false, velocityCalculator)
    }

    private fun observeSession(userProfile: DCUser,
                               sport: Sport,
                               metTable: Map<Double, Double>): Flowable<Int> {
        // defer runs selectAlgorithm on each subscription, so each user/sport/table switch gets
        // new MaxTrackers; distinctUntilChanged drops repeats such as a tracker holding at 12.
        return Flowable.defer { selectAlgorithm(this, sport, userProfile, metTable) }.distinctUntilChanged()
    }

    /**
     * Pairs every duration sample with the latest value of [source].
     * Emits -200 when both samples are more than a second apart and -100 when no value can be computed.
     */
    private fun processDuration(
            tag: String,
            source: WorkerSource,
            resetCalculator: Function1<DCMeasure, Int>,
            calculator: Function2<DCMeasure, DCMeasure, Int>): Flowable<Int> {
        val initialResult = SourceResult<DCMeasure>(source.metric, null, ResultState.initialValue())
        // The prepended initial result gives withLatestFrom a value from the start, so duration
        // samples arriving before the first real input are not dropped.
        val inputStream = source.values().startWith(initialResult)

        return durationSamples()
                .withLatestFrom(inputStream)
                .map { (duration, result) ->
                    when {
                        // A duration under 5 ms yields 0 before the input result is looked at.
                        duration.heartRate.toInt() < 5 -> 0
                        result.isOk -> {
                            val value = result.extractIfOk()
                            // The calculator only runs when both samples are within one second of
                            // each other; otherwise -200 marks them as out of step.
                            if (isWithinOneSecond(duration.time, value.time)) calculator(duration, value) else -200
                        }
                        else -> resetCalculator(duration)
                    }
                }
                .doOnNext(CalorieLogger(this, tag))
    }

    override fun getSupportedKinds() = listOf<MeasureSensor>()

    private class SessionSupplier(private val source: CalorieSource) : Function0<Flowable<Maybe<DCMeasure>>> {
        override fun invoke(): Flowable<Maybe<DCMeasure>> {
            // Starts at 0, so a -100 before any good value is reported as 0.
            val lastCalories = AtomicReference<Int>(0)
            val sampler = source
                    .observeUserAndSport()
                    .observeOn(source.schedulers.computation())
                    .switchMap(SessionCaloriesMapper(source))

            return sampler
                    .timestamp()
                    .map(CalorieSampleMapper(source, lastCalories))
        }

        private class SessionCaloriesMapper(private val source: CalorieSource)
            : Function1<Triple<DCUser, Sport, Map<Double, Double>>, Publisher<Int>> {
            override fun invoke(it: Triple<DCUser, Sport, Map<Double, Double>>): Publisher<Int> {
                return source.observeSession(it.first, it.second, it.third)
            }
        }

        private class CalorieSampleMapper(private val source: CalorieSource, private val lastCalories: AtomicReference<Int>)
            : Function1<Timed<Int>, Maybe<DCMeasure>> {
            override fun invoke(it: Timed<Int>): Maybe<DCMeasure> {
                val calories = it.value()
                val timestamp = it.time()

                // -100 maps to the last good value. Other negatives, such as -200, map to
                // fallbackValue(), or to the last good value if that is null. Non-negative values
                // are stored and reported.
                val value = when (calories) {
                    -100 -> null
                    else -> {
                        if (calories < 0) {
                            source.fallbackValue()
                        } else {
                            lastCalories.set(calories)
                            calories
                        }
                    }
                } ?: lastCalories.get()

                // The reported measure carries the value in the constructor's first field, the
                // sample timestamp and this source's metric.
                val result = value?.let { measured -> DCMeasure(measured, timestamp, source.metric) }

                return Maybe(result)
            }
        }

    }

    /**
     * Reset calculator for the heart-rate path: it ignores the duration.
     */
    private class SentinelCalories : Function1<DCMeasure, Int> {
        // -100 marks that no value can be computed
        override fun invoke(it: DCMeasure) = -100
    }

    private class UserSportPairer(private val userProfile: DCUser, private val sport: Sport) : Function1<Map<Double, Double>, Triple<DCUser, Sport, Map<Double, Double>>> {
        override fun invoke(it: Map<Double, Double>) = Triple(userProfile, sport, it)
    }

    private class IsOkSelector : Function1<SourceResult<DCMeasure>, Boolean> {
        override fun invoke(it: SourceResult<DCMeasure>) = it.isOk
    }

    private class ValueExtractor : Function1<SourceResult<DCMeasure>, DCMeasure> {
        override fun invoke(it: SourceResult<DCMeasure>) = it.extractIfOk()
    }

    /**
     * Subscribes to the heart-rate flow while the sensor is connected and to the velocity flow
     * otherwise; each change re-subscribes the chosen flow.
     */
    private class HrPresenceSwitch(private val heartRateCalories: Flowable<Int>, private val velocityCalories: Flowable<Int>) :
            Function1<Boolean, Publisher<Int>> {
        override fun invoke(hasHR: Boolean): Publisher<Int> = if (hasHR) heartRateCalories else velocityCalories
    }

    /**
     * Logs only in verbose mode; -200 is skipped, -100 is a warning and any other value is logged
     * at trace level.
     */
    private class CalorieLogger(private val source: CalorieSource, private val tag: String) : Function1<Int?, Unit> {
        override fun invoke(it: Int?) {
            if (source.configuration.device.verbose) {
                when (it) {
                    -200 -> return
                    -100 -> source.log.warn("Computed calories (${tag}) : {}", it)
                    else -> source.log.trace("Computed calories (${tag}) : {}", it)
                }
            }
        }

    }

    /**
     * Looks up the MET for the average speed, computes calories for the period and passes the
     * result through the tracker, so output never drops below an earlier value.
     */
    private class VelocityCalculator(private val metTable: Map<Double, Double>, private val userProfile: DCUser, private val maxTracker: MaxTracker, private val source: CalorieSource)
        : Function2<Int, Double, Int> {
        override fun invoke(periodSeconds: Int, avgSpeed: Double): Int {
            val met = source.interpolateMet(avgSpeed, metTable)
            return source.calculateVelocityCalories(
                    userProfile,
                    periodSeconds,
                    met)
                    .let(maxTracker::updateMax)
        }
    }

    private class HeartRateCalorieReducer(private val maxTracker: MaxTracker, private val source: CalorieSource, private val userProfile: DCUser)
        : Function2<DCMeasure, DCMeasure, Int> {
        override fun invoke(duration: DCMeasure, hr: DCMeasure): Int {
            return source.calculateHeartRateCalories(
                    userProfile,
                    source.durationSecondsOf(duration),
                    hr.heartRate.toInt())
                    .let(maxTracker::updateMax)
        }
    }

    /**
     * Holds the largest value seen since creation: 12, then 9, then 15 returns 12, 12, 15. One
     * tracker lives as long as one algorithm selection.
     */
    class MaxTracker(initial: Int) {
        private val max = AtomicReference(initial)

        fun updateMax(current: Int): Int {
            max.set(Math.max(max.get(), current))

            return max.get()
        }
    }

    /**
     * With cumulative false, the reset path computes calories for the elapsed seconds at speed
     * 0.0, using the table's MET for standing still.
     */
    private class SpeedCaloriesMapper(private val cumulative: Boolean, private val resetCalculator: Function2<Int, Double, Int>, private val source: CalorieSource) : Function1<DCMeasure, Int> {
        override fun invoke(timeMs: DCMeasure): Int {
            return if (cumulative)
                -100
            else
                resetCalculator(source.durationSecondsOf(timeMs), 0.0)
        }
    }

    private class SpeedCaloriesAdapter(private val calculator: Function2<Int, Double, Int>, private val source: CalorieSource) : Function2<DCMeasure, DCMeasure, Int> {
        override fun invoke(timeMs: DCMeasure, result: DCMeasure) =
                calculator(source.durationSecondsOf(timeMs), result.heartRate.toDouble() * 3.6)
    }

    private fun velocityCaloriesSource(cumulative: Boolean, resetCalculator: Function2<Int, Double, Int>): Flowable<Int> = processDuration(
            "V", avgVelocitySource,
            SpeedCaloriesMapper(cumulative, resetCalculator, this),
            SpeedCaloriesAdapter(resetCalculator, this))

    companion object {
        // Both flows are built before the sensor state is known, so each keeps its MaxTracker
        // across heart-rate connect and disconnect switches within one selection.
        private val selectAlgorithm = { source: CalorieSource, sport: Sport, user: DCUser, table: Map<Double, Double> ->
            source.log.info("start selecting algorithms for sport ${sport.id}")
            val heartRateCalories = source.heartRateCalories(user, MaxTracker(0))
            val velocityCalories = source.velocityCalories(table, user, MaxTracker(0))
            source.sensorController.observeHrConnected()
                    .switchMap(HrPresenceSwitch(heartRateCalories, velocityCalories))
        }

        // Shared by the duration timeout and the sample-pairing check.
        private val ONE_SECOND_MILLIS = 1_000L
    }
}
