/*
 * Loads one activity and turns its measures into chart data for a statistics report: a curve per
 * selected metric, an interpolated point at a shared progress percentage, and the heart-rate zone
 * at that point. init subscribes to the activity and runs the callbacks queued through
 * waitUntilReady once it arrives; the detail, curve and entry paths throw until then. A
 * BehaviorSubject holds the progress, which is combined with the selected metric's entries and the
 * current user into one shared stream that every chart observes.
 */
package com.torrodex.coach.presentation.main.report.module.stats

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.Metric.DURATION
import com.torrodex.coach.domain.Metric.ELEVATION
import com.torrodex.coach.domain.Metric.HEART_RATE_CURRENT
import com.torrodex.coach.domain.Metric.SPEED_CURRENT
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.utils.DCMeasureUtils
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.report.SumUpStateProvider
import com.torrodex.coach.presentation.main.report.module.stats.curve.CurveData
import com.torrodex.coach.articles.heartratecurve.HeartRateGroup
import com.torrodex.coach.presentation.main.report.module.stats.curve.ProgressDetail
import com.github.mikephil.charting.data.Entry
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt

class MeasureCurveController @Inject constructor(
    private val userProfileEntry: UserProfileEntry,
    private val singleActivityProvider: SingleActivityProvider,
    private val sumUpStateProvider: SumUpStateProvider,
    private val schedulers: SchedulersWrapper
) {
    /**
     * Assigned on the main scheduler by init and read by fetchEntries and the detail stream;
     * requireInitialized guards those reads.
     */
    private lateinit var activity: DCActivity
    private var errorHandler: ErrorPresentationHandler? = null
    /**
     * Holds only the activity subscription; clear() rather than dispose() leaves the container
     * usable, so init can be called again after stopSubscriptions.
     */
    private val subscriptions = CompositeDisposable()

    // Callbacks invoked once the activity is loaded
    private val readyCallbacks = mutableListOf<() -> Unit>()

    /**
     * Seeded with a value, so the currentProgress getter's !! always finds one.
     */
    private val progressSubject = BehaviorSubject.createDefault(DEFAULT_PROGRESS)

    fun init(activityId: String, errorHandler: ErrorPresentationHandler) {
        this.errorHandler = errorHandler

        // Every emission replaces the activity; only the first flushes the queued callbacks,
        // unless new ones were queued in between.
        subscriptions += singleActivityProvider.observeActivity(activityId)
            .observeOn(schedulers.main)
            .subscribe({ activity ->
                this.activity = activity
                readyCallbacks.forEach { it.invoke() }
                // Cleared after running, so each queued callback fires once.
                readyCallbacks.clear()
            }, {
                errorHandler.unexpected(it, "findActivity")
            })
    }

    fun stopSubscriptions() {
        subscriptions.clear()
    }

    fun waitUntilReady(callback: () -> Unit) {
        // If the activity is already loaded, the callback runs immediately on the caller's thread
        // instead of being queued.
        if (::activity.isInitialized) {
            callback.invoke()
        } else {
            readyCallbacks += callback
        }
    }

    fun stopWaiting(callback: () -> Unit) {
        // Removal matches the lambda instance, so callers must pass the same reference they
        // registered.
        readyCallbacks -= callback
    }

    /**
     * Any Int is accepted; EntryInterpolator caps values above 100 at the last entry and sends
     * negative values to the first entry.
     */
    var currentProgress: Int
        get() = progressSubject.value!!
        set(value) = progressSubject.onNext(value)

    fun resetPosition() {
        currentProgress = DEFAULT_PROGRESS
    }

    /** FOR CHARTS (each chart can request ProgressDetail) */
    private val observeSharedDetailProgress: Flowable<ProgressDetail> by lazy {
        // Runs on first access; if it throws, Kotlin's lazy does not cache the failure and retries
        // on the next access.
        requireInitialized()

        // LATEST keeps only the newest progress when downstream is slow, and throttleLatest caps
        // emissions at one per 16 ms.
        val progress = progressSubject.toFlowable(BackpressureStrategy.LATEST)
            // Throttle to max 60fps
            .throttleLatest(PROGRESS_DETAIL_REFRESH_RATE_MS, TimeUnit.MILLISECONDS)

        // Switches to latest entries situated in background thread
        val entries = sumUpStateProvider.observeStatisticsMetric()
            .switchMapSingle { metric ->
                fetchEntries(metric)
                    .map { metric to it }
            }

        // Actual user for HR Color calculation
        val user = userProfileEntry.observeUserChanges()

        // Emits nothing until progress, entries and user have each emitted once. switchMapMaybe
        // drops a stale result when a newer combination arrives, and share() lets all charts reuse
        // one upstream subscription.
        progress.combineLatest(entries, user)
            .observeOn(schedulers.computation)
            .switchMapMaybe { (progress, metricsWithEntries, user) ->
                val (metric, entries) = metricsWithEntries
                // An activity with no usable entries yields null here, so no ProgressDetail is
                // emitted.
                EntryInterpolator.getInterpolatedEntry(entries, progress)?.let {
                    val timestamp = it.x.toInt()
                    val value = it.y
                    Maybe.just(ProgressDetail(progress, metric, user, timestamp, value, activity.bestPracticeTime))
                } ?: Maybe.empty()
            }
            .share()
    }

    /**
     * hide() stops subscribers from treating the shared Flowable as anything but a plain Flowable.
     */
    fun observeDetailedProgress(): Flowable<ProgressDetail> = observeSharedDetailProgress.hide()

    /**
     * Do not recreate/requery curve when only progress changes
     */
    fun observeSelectedCurve(): Flowable<Pair<Metric, CurveData>> = sumUpStateProvider.observeStatisticsMetric()
        .distinctUntilChanged()
        .observeOn(schedulers.computation)
        .filter { it in supportMetrics }
        .switchMapSingle { metric ->
            when (metric) {
                // Speed and elevation share the same plain curve. The else branch is reached only
                // if supportMetrics gains a metric this when does not handle.
                SPEED_CURRENT -> simpleCurveData(SPEED_CURRENT)
                ELEVATION -> simpleCurveData(ELEVATION)
                HEART_RATE_CURRENT -> heartRateCurveData()
                else -> Single.error<CurveData>(RuntimeException("Non supported metric $metric"))
            }.map { metric to it }
        }

    /** Emits HR zone only when its number changes */
    fun observeHeartRateZone(): Flowable<HeartRateZone> = observeSharedDetailProgress
        .observeOn(schedulers.computation)
        .filter { it.metric == HEART_RATE_CURRENT }
        .map { DCMeasureUtils.getHeartRateZoneNumber(it.progressValue.toInt(), it.user) }
        .distinctUntilChanged()
        .map { HeartRateZone.byNumber(it) }

    /**
     * Builds a curve from the activity's measures for the given metric, with no per-point styling.
     */
    private fun simpleCurveData(metric: Metric): Single<CurveData.Simple> = fetchEntries(metric)
        .map { CurveData.Simple(metric, it) }
        .doOnSuccess { log.debug("Metric $metric Curve Data is ready") }

    /**
     * Uses a one-shot snapshot of the user, unlike the detail stream, which follows user changes.
     */
    private fun heartRateCurveData(): Single<CurveData.HeartRate> = Singles.zip(
        userProfileEntry.currentUser(),
        fetchEntries(HEART_RATE_CURRENT)
    )
        .observeOn(schedulers.computation)
        .map { (user, entries) -> splitByHrZones(user, entries) }
        .map { CurveData.HeartRate(it) }
        .doOnSuccess { log.debug("Heart Rate Curve Data is ready") }

    /**
     * Checked when the Single is built, so misuse fails at call time rather than at subscription.
     */
    private fun fetchEntries(metric: Metric): Single<List<Entry>> {
        requireInitialized()
        return Single.fromCallable {
            // A measure missing either its duration or the metric value is skipped. For example,
            // durations [0, 5, 10] with values [90, null, 110] give entries (0,90) and (10,110).
            activity.measuresList.mapNotNull { measure ->
                measure.getValueOf(DURATION)?.toFloat()?.let { duration ->
                    measure.getValueById(metric.id)?.toFloat()?.let { value ->
                        Entry(duration, value)
                    }
                }
            }
        }.subscribeOn(schedulers.computation)
    }

    /**
     * Starts a new group whenever the zone changes, seeding it with the previous group's last
     * entry so that adjacent segments join. Zones [1,1,2,2,1] for e0..e4 give Z1[e0,e1],
     * Z2[e1,e2,e3] and Z1[e3,e4].
     */
    private fun splitByHrZones(user: DCUser, entries: List<Entry>): List<HeartRateGroup> {
        return entries.fold(mutableListOf<HeartRateGroup>()) { groups, entry ->
            val heartRateZoneNumber = DCMeasureUtils.getHeartRateZoneNumber(entry.y.toInt(), user)
            val lastGroup = groups.lastOrNull()
            if (lastGroup == null || lastGroup.getZone() != heartRateZoneNumber) {
                groups.add(
                    HeartRateGroup(heartRateZoneNumber).apply {
                        // The previous group always has at least one entry, because each group is
                        // created with addEntry.
                        lastGroup?.entries?.last()?.let { addEntry(it) }
                        addEntry(entry)
                    }
                )
            } else {
                lastGroup.addEntry(entry)
            }
            groups
        }
    }

    /**
     * Assumes source is sorted by x in ascending order, so its last x is the total duration.
     */
    object EntryInterpolator {
        fun getInterpolatedEntry(source: List<Entry>, progress: Int): Entry? {
            if (source.isEmpty()) {
                return null
            }
            // Maps a percentage to a duration and rounds it to a whole value. With last x 3600,
            // progress 50 gives 1800, and progress 150 gives 5400, which is capped to 3600.
            val duration = (progress * source.last().x / 100).roundToInt().toFloat().coerceAtMost(source.last().x)
            val foundIndex = source.indexOfFirst { it.x >= duration }
            return when {
                // Covers index 0, where the duration is at or before the first entry, and -1,
                // where no entry is found.
                foundIndex < 1 -> source[0]
                else -> {
                    val neighbors = arrayOf<Entry>(source[foundIndex - 1], source[foundIndex])
                    when {
                        // Exact hits return the stored entry unchanged.
                        duration == neighbors[0].x -> neighbors[0]
                        duration == neighbors[1].x -> neighbors[1]
                        else -> linearInterpolate(duration, neighbors[0], neighbors[1])
                    }
                }
            }
        }

        private fun linearInterpolate(duration: Float, e1: Entry, e2: Entry): Entry {
            // With e1 (10,100), e2 (20,140) and duration 15, the fraction is 0.5 and y is 120.
            val normalizedDuration = (duration - e1.x) / abs(e2.x - e1.x)
            return Entry(duration, e1.y + (e2.y - e1.y) * normalizedDuration)
        }
    }

    /**
     * Guards every path that reads activity; the message points callers to waitUntilReady and
     * stopWaiting.
     */
    private fun requireInitialized() {
        if (!::activity.isInitialized)
            throw IllegalStateException(
                "|Presenter must wait until controller initialized" +
                    "\n|Make sure you are using statsController.waitUntilReady {}" +
                    "\n|Also make sure you are using statsController.stopWaiting to remove callback"
            )
    }

    companion object {
        private val log by lazyLogger("StatsSharedController")

        /**
         * 16 ms is about 60 updates per second.
         */
        const val PROGRESS_DETAIL_REFRESH_RATE_MS = 16L
        /**
         * Progress starts, and resetPosition returns it, at the midpoint of the 0–100 scale.
         */
        const val DEFAULT_PROGRESS = 50
        /**
         * Used only for membership, to filter the metrics observeSelectedCurve handles.
         */
        private val supportMetrics = listOf(SPEED_CURRENT, ELEVATION, HEART_RATE_CURRENT)
    }
}
