/*
 * Builds chart curves from one loaded activity's speed, elevation and heart-rate samples and maps
 * a 0–100 progress value to a point on the selected curve. init2 loads the activity and then runs
 * the callbacks queued by waitUntilReady; most curve and progress code calls checkActivityLoaded
 * first and throws until then. Samples are resampled by CurveInterpolator, then either thinned and
 * smoothed or grouped into heart-rate zones, and cached per metric in curveCache. Setting progress
 * pushes the value into a BehaviorSubject, and the shared progress stream turns it into
 * ProgressDetail values for the selected curve.
 */
package com.torrodex.coach.articles.hilt2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.auth.BodyMetricsGateway
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.presentation.main.report.module.stats.curve.CurveData
import com.torrodex.coach.articles.heartratecurve.HeartRateGroup
import com.torrodex.coach.presentation.main.report.module.stats.curve.ProgressDetail
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.i41.b
import com.torrodex.coach.articles.identity2.HeartRateStats
import com.torrodex.coach.domain.Metric
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.sumupstats.SumUpStateSource
import com.torrodex.coach.articles.tracking.ActivityStats
import com.github.mikephil.charting.data.Entry
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class StatsSharedController(
    private val userProfileEntry: UserProfileCache,
    private val singleActivityProvider: ActivityRepository,
    private val sumUpStatsStateProvider: SumUpStateSource,
    private val measuresInteractor: BodyMetricsGateway,
    private val schedulers: SchedulersWrapper,
) {
    companion object {
        private val LOGGER by lazyLogger("StatsSharedController")
        /**
         * Metrics that getCurveData2 can build; observeSelectedCurve uses this list's contains as
         * its metric predicate.
         */
        private val supportedMetrics = listOf(Metric.SPEED_CURRENT, Metric.ELEVATION, Metric.HEART_RATE_CURRENT)
    }

    private val disposables = CompositeDisposable()
    /**
     * Assigned only in init2's success lambda; checkActivityLoaded guards every read in this
     * class.
     */
    private lateinit var activity: DCActivity

    /**
     * Filled after a curve is built and never evicted, so later requests for the same metric reuse
     * the stored curve.
     */
    private val curveCache = mutableMapOf<Metric, CurveData>()
    private var errorHandler: ErrorPresentationHandler? = null
    /**
     * Assigned by the heart-rate chain, read by groupByZone and copied into every ProgressDetail;
     * it stays null until a heart-rate curve has been requested.
     */
    private var stats: HeartRateStats? = null

    private fun checkActivityLoaded() {
        if (!::activity.isInitialized)
            throw IllegalStateException(
                "|Presenter must wait until controller initialized\n|Make sure you are using statsController.waitUntilReady {}\n|Also make sure you are using statsController.stopWaiting to remove callback"
            )
    }

    /**
     * 50 is the midpoint of the 0–100 range; the setter forwards every value, repeats included, to
     * progressSubject.
     */
    var progress: Int = 50
        set(value) {
            field = value
            progressSubject.onNext(value)
        }

    /**
     * progress is declared above, so its field already holds 50 when this initializer reads it;
     * the subject replays the latest value to each new subscriber.
     */
    private val progressSubject: io.reactivex.subjects.BehaviorSubject<Int> = io.reactivex.subjects.BehaviorSubject.createDefault(progress)

    /**
     * Each window starts at its own entry and looks up to 2·radius entries ahead, with shorter
     * windows at the end. For y values 1..6 and radius 2, the first entry becomes 3 and the last
     * stays 6. Because a window only looks forward, overwriting its first entry's y never affects
     * a later average.
     */
    private fun smoothEntries(entries: List<Entry>, radius: Int = 2): List<Entry> = if (entries.isEmpty()) emptyList() else
        entries.asSequence()
            .windowed(1 + radius * 2, partialWindows = true)
            .map { window ->
                var sum = 0f
                for (entry in window) {
                    sum += entry.y
                }
                val smoothed = sum / window.size
                window.first().apply { y = smoothed }
            }
            .toList()

    private fun loadMetricEntriesAsync(metric: Metric): Single<List<Entry>> =
        Single.fromCallable { loadMetricEntries(metric) }.subscribeOn(schedulers.computation)

    private fun loadMetricEntries(metric: Metric): List<Entry> {
        checkActivityLoaded()
        // Entries are built only from samples that have a value for metric.code, with the sample
        // time as x.
        val speedEntries = activity.measuresList.mapNotNull { activitySummary ->
            (activitySummary.valueFor(metric.code))?.run {
                Entry(activitySummary.time, toFloat())
            }
        }
        // Densifying gives a point per unit of time, so sampleAt can read progress positions
        // without large gaps.
        return CurveInterpolator.densify(speedEntries)
    }

    /**
     * groupByZone reads the stats field, which the first lambda in this chain assigns from the
     * zones result.
     */
    private fun generateHeartRateCurve(): Single<CurveData.HeartRate> =
        measuresInteractor.getHeartRateZonesFrom(activity)
            .x { stats = it }
            .C { loadMetricEntriesAsync(Metric.HEART_RATE_CURRENT) }
            .observeOn(schedulers.computation)
            .L { it -> groupByZone(it, stats) }
            .L { CurveData.HeartRate(it) }
            .x { LOGGER.debug("Heart Rate Curve Data is ready") }

    private fun generateSimpleCurve(metric: Metric): Single<CurveData.Simple> =
        loadMetricEntriesAsync(metric)
            .L { entries ->
                val maxPoints = 320
                // Integer division: 1000 entries give a step of 3, which keeps 334 entries. Fewer
                // than 640 entries give 0 or 1, and thinEntries then keeps everything.
                val thresholdReduction = entries.size / maxPoints
                smoothEntries(thinEntries(entries, thresholdReduction))
            }.L { entries -> CurveData.Simple(metric, entries) }
            .x { LOGGER.debug("Metric $metric Curve Data is ready") }

    private fun getCurveData2(metric: Metric): Single<out CurveData> {
        // A cached curve is returned without rebuilding it.
        curveCache[metric]?.run { return Single.just(this) }

        return when (metric) {
            Metric.SPEED_CURRENT, Metric.ELEVATION -> generateSimpleCurve(metric)
            Metric.HEART_RATE_CURRENT -> generateHeartRateCurve()
            else -> Single.error<CurveData>(RuntimeException("Non supported metric $metric"))
        }.x { curveCache[metric] = it }
    }

    /**
     * Keeps the entries at indices 0, step, 2·step and so on.
     */
    private fun thinEntries(entries: List<Entry>, step: Int): List<Entry> = if (step > 1)
        entries.filterIndexed { index, _ -> index % step == 0 }
    else
        entries

    object CurveInterpolator {

        private fun interpolate(targetX: Float, startEntry: Entry, endEntry: Entry): Entry {
            // Fraction of the way from start.x to end.x. For (10,100) to (14,120) with targetX 11,
            // the fraction is 0.25 and y is 105.
            val interpolator = (targetX - startEntry.x) / (endEntry.x - startEntry.x).absoluteValue
            val interpolate = startEntry.y + interpolator * (endEntry.y - startEntry.y)
            return Entry(targetX, interpolate)
        }

        fun sampleAt(source: List<Entry>, progress: Int): Entry? {
            if (source.isEmpty()) return null

            val xMax = source.last().x
            // Rounds to a whole x and caps it at the last x. xMax 3600 at 50 gives 1800; xMax 7.6
            // at 100 rounds to 8, which is capped to 7.6.
            val targetValue = (xMax * progress / 100).roundToInt().toFloat().coerceAtMost(xMax)

            // Minus one selects the entry just before the first one at or past the target. The
            // target never passes the last x, so some entry always qualifies; it is -1 when the
            // first entry already does, which falls back to source[0].
            val startEntryIndex = source.indexOfFirst { it.x >= targetValue } - 1

            // indexOfFirst found an entry at startEntryIndex + 1, so both reads below stay in
            // range.
            return if (startEntryIndex >= 0) {
                val lastEntries = arrayOf(source[startEntryIndex], source[startEntryIndex + 1])
                // An exact hit on either neighbour returns that stored entry; only a target
                // strictly between them is interpolated.
                val selectedEntry = when (targetValue) {
                    lastEntries[0].x -> lastEntries[0]
                    lastEntries[1].x -> lastEntries[1]
                    else -> interpolate(targetValue, lastEntries[0], lastEntries[1])
                }
                selectedEntry
            } else {
                source[0]
            }
        }

        /**
         * The original entries reappear as the first point of each following gap, and the last
         * entry is appended after the loop. For x values 0 and 2.5, points are added at 0, 1 and
         * 2, then 2.5.
         */
        fun densify(entries: List<Entry>): List<Entry> {
            if (entries.isEmpty()) return emptyList()
            var start: Entry = entries.first()
            val densifiedEntries = mutableListOf(start)
            for (end in entries) {
                // one interpolated point per unit of x between two consecutive entries
                var x = start.x
                while (x < end.x) {
                    densifiedEntries.add(interpolate(x, start, end))
                    x += 1f
                }
                start = end
            }
            densifiedEntries.add(start)
            return densifiedEntries
        }
    }

    /**
     * checkActivityLoaded runs on first access; if it throws, lazy caches nothing and the next
     * access tries again.
     */
    private val sharedDetailProgress: Flowable<ProgressDetail> by lazy {
        checkActivityLoaded()

        progressSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            // limit emission frequency
            .w1(16L, TimeUnit.MILLISECONDS)
            // combine progress with the selected curve and the user profile
            .b(observeSelectedCurve(), userProfileEntry.observeUser())
            // prevent the rest of the pipeline to run within the ui thread
            .observeOn(schedulers.computation)
            .o1 { (newProgress, curveData, user) ->
                val entries = curveData.entries

                val entry = CurveInterpolator.sampleAt(entries, newProgress)
                // An empty curve yields no detail for this progress value.
                val maybeY = entry ?: return@o1 Maybe.empty<ProgressDetail>()

                // stats is read when this detail is built, so a non-heart-rate detail may carry
                // null or stats from an earlier heart-rate curve.
                val progressDetail = ProgressDetail(
                    progress = newProgress,
                    progressValue = maybeY.y,
                    metric = curveData.metric,
                    stats = stats,
                    progressX = maybeY.x.toInt(),
                )

                Maybe.just(progressDetail)
            }.X0()
    }

    fun observeSharedDetailProgress(): Flowable<ProgressDetail> = sharedDetailProgress.t0()

    /**
     * The heart-rate value is truncated with toInt before ActivityStats.zoneFor maps it, using the
     * stats held in the detail, to a value that HeartRateZone.byNumber resolves.
     */
    fun observeHeartRateZone(): Flowable<HeartRateZone> = sharedDetailProgress
        .observeOn(schedulers.computation)
        .d0 { it.metric == Metric.HEART_RATE_CURRENT }
        .A0 { ActivityStats.zoneFor(it.progressValue.toInt(), it.stats) }
        .K()
        .A0(HeartRateZone.Companion::byNumber)

    /**
     * Consecutive entries in the same zone share a group, and a new group starts with the previous
     * group's last entry so that adjacent segments meet. Zones 1, 1, 2 give [e0, e1] and [e1, e2].
     * Every group gets an entry when it is created, so last() always has an element.
     */
    private fun groupByZone(entries: List<Entry>, stats: HeartRateStats?): List<HeartRateGroup> {
        val res = LinkedList<HeartRateGroup>()

        for (entry in entries) {
            val zone = ActivityStats.zoneFor(entry.y.toInt(), stats)
            val group = res.lastOrNull()
            if (group != null && group.zone == zone) {
                group.addEntry(entry)
                continue
            }

            val newGroup = HeartRateGroup(zone)
            group?.entries?.last()?.let(newGroup::addEntry)
            newGroup.addEntry(entry)
            res.add(newGroup)
        }
        return res
    }

    fun observeSelectedCurve(): Flowable<CurveData> = sumUpStatsStateProvider
        .metric
        .K()
        .observeOn(schedulers.computation)
        .d0(supportedMetrics::contains)
        .p1 { metric -> getCurveData2(metric) }

    fun resetProgress() {
        // Returns to the midpoint through the setter, so subscribers see the reset.
        progress = 50
    }

    fun clearSubscriptions() {
        // clear disposes the held subscriptions and leaves the container usable for a later init2.
        disposables.clear()
    }

    /**
     * Callbacks registered before the activity loads; init2 runs them and then empties the list.
     */
    private val pendingCallbacks: MutableList<() -> Unit> = mutableListOf()

    /**
     * The list compares lambdas with equals, so the caller must pass the same instance it
     * registered.
     */
    fun removeWaitCallback(callback: () -> Unit) {
        pendingCallbacks.remove(callback)
    }

    fun waitUntilReady(callback: () -> Unit) {
        // Once the activity is loaded, the callback runs at once on the caller's thread.
        if (::activity.isInitialized) {
            callback()
        } else {
            pendingCallbacks.add(callback)
        }
    }

    fun init2(activityId: String, errorHandler: ErrorPresentationHandler) {
        // The handler is stored before loading starts.
        this.errorHandler = errorHandler

        disposables.b(
            singleActivityProvider.findActivity(activityId)
                .observeOn(schedulers.main)
                .e1(
                    {
                        // The activity is assigned before the callbacks run, so they can use the
                        // controller, and a callback that calls waitUntilReady runs immediately.
                        activity = it
                        pendingCallbacks.forEach { it() }
                        pendingCallbacks.clear()
                    },
                    { errorHandler.reportUnexpected(it, "findActivity") }
                )
        )
    }
}
