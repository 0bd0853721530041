/*
 * Manages one tracker source obtained from moduleLoader and publishes it through a
 * BehaviorSubject, so every stream built on runWhenSourceReady rebinds when a source is published
 * or cleared. initForSport publishes the source, loads the sport and the current user, and fills
 * the registry with primary and summary snapshots. It then keeps refilling the registry whenever
 * the current sport changes. reset stops the duration metric, drops those subscriptions and clears
 * the source, registry and caches. Location and measure streams are shared through per-key
 * ReplayCache instances that subscribe upstream once and replay the latest value.
 */
package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.contracts.CurrentSportInteractor
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.articles.sensor.Listener
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.SourceResult
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.utils.LambdaUtils
import com.torrodex.coach.domain.utils.RxUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ComputedSourceManager(
   private val buildConfig: BuildConfiguration,
   private val sportsDataRepository: SportRepository,
   private val userProfileEntry: UserProfileCache,
   private val moduleLoader: TrackerHolder,
   private val currentSportInteractor: CurrentSportInteractor
) {
   private val logger by lazyLogger()
   private val sourceRegistry = TrackerState()
   /**
    * The source is wrapped so that "no source" can be emitted, because RxJava 2 forbids null
    * items; a wrapper holding null means cleared.
    */
   private val sourceSubject = BehaviorSubject.create<PrimitiveWrapper<SourceWrapper?>>()
   private val disposables = CompositeDisposable()
   /**
    * Only read for log output; no decision depends on it.
    */
   private val started = AtomicBoolean(false)
   /**
    * Keyed by the filtered flag, so at most two location caches exist.
    */
   private val locationCaches = ConcurrentHashMap<Boolean, ReplayCache<DCLocation>>()
   /**
    * One cache per Metric, created on the first observeMeasureValues call for that metric.
    */
   private val measureCaches = ConcurrentHashMap<Metric, ReplayCache<SourceResult<DCMeasure>>>()

   init {
      logger.info("CREATED DCTracker({})", System.identityHashCode(this))
   }

   /**
    * Publish the source provided by [moduleLoader].
    */
   private fun initSources() {
      logger.warn("INIT SOURCES (was {})", started.get())
      started.set(true)
      // Emitting a new wrapper makes every runWhenSourceReady stream switch over to this source.
      sourceSubject.onNext(PrimitiveWrapper(moduleLoader.getTracker()))
   }

   /**
    * Clear all source on [sourceRegistry] and [moduleLoader].
    */
   private fun clearSources() {
      logger.warn("CLEAR SOURCES (was {})", started.get())
      started.set(false)
      // The registry and caches are cleared before release, and null is published only after
      // release, so withSource still finds the old source to release.
      sourceRegistry.clearAll()
      disposeCaches()
      withSource { moduleLoader.release() }
      sourceSubject.onNext(PrimitiveWrapper(null))
   }

   /**
    * Set primary and summary sources in [sourceRegistry].
    * If sport is not [Sport.isIndoor], also add location, speed and distance sources.
    */
   private fun populateSources(sport: Sport, source: SourceWrapper) {
      // Indoor sports get only basic and summary metrics; outdoor sports also get filtered and
      // unfiltered readings, speed in primary and distance in summary.
      val primary = MetricGroups.basicMetrics.map { source.snapshotOf(it) }.toMutableList()
      val summary = MetricGroups.summaryMetrics.map { source.snapshotOf(it) }.toMutableList()

      if (!sport.isIndoor()) {
         primary.add(source.getReadings(true))
         primary.add(source.getReadings(false))
         primary.addAll(MetricGroups.speedMetrics.map { source.snapshotOf(it) })
         summary.addAll(MetricGroups.distanceMetrics.map { source.snapshotOf(it) })
      }

      sourceRegistry.setSources(primary, summary)
   }

   fun startSource(state: SourceControlState) {
      // Only hands the state to the registry; the source itself is not touched here.
      sourceRegistry.setPrimaryState(state)
   }

   fun stopSource(state: SourceControlState) {
      sourceRegistry.setSecondaryState(state)
   }

   /**
    * Get the sensor kinds of the first available source of [metric].
    */
   fun observeMeasureSourceList(metric: Metric): Single<List<MeasureSensor>> {
      // metricStream emits a single snapshot per source, so this resolves with the first published
      // source; before one is published it waits.
      return observeMeasureSource(metric).map { it.sensorKinds }.firstOrError()
   }

   private fun locationCache(filtered: Boolean): ReplayCache<DCLocation> {
      // Reuses the cache for this flag, creating it through createLocationCache when absent.
      return LambdaUtils.getOrCreateFromMap(locationCaches, filtered) {
         createLocationCache(filtered)
      }
   }

   private fun createLocationCache(filtered: Boolean): ReplayCache<DCLocation> {
      // ReplayCache.create defers building the upstream until the first observe() call.
      return ReplayCache.create { createLocationSource(filtered) }
   }

   private fun createLocationSource(filtered: Boolean): Flowable<DCLocation> {
      return runWhenSourceReady {
         locationSourceStream(filtered, it)
      }
   }

   private fun locationSourceStream(filtered: Boolean, source: SourceWrapper): Flowable<DCLocation> {
      // Failed results are filtered out, so getOrThrow only runs on successful ones and
      // subscribers see locations only.
      return source.getReadings(filtered).observeResults()
         .filter { it.isOk() }
         .map { it.getOrThrow() }
   }

   fun observeLocationSources(filtered: Boolean): Flowable<DCLocation> {
      // All subscribers share one upstream subscription, and a late subscriber immediately gets
      // the last location held by the cache.
      return locationCache(filtered).observe()
   }

   /**
    * Observe the state of the unfiltered location source.
    */
   fun observeAllLocations(): Flowable<ResultState> {
      // Not cached: each call builds its own subscription to the unfiltered readings' state.
      return runWhenSourceReady { locationStream(it) }
   }

   private fun measureCache(measure: Metric): ReplayCache<SourceResult<DCMeasure>> {
      return LambdaUtils.getOrCreateFromMap(measureCaches, measure) { createMeasureCache(measure) }
   }

   private fun createMeasureCache(measure: Metric): ReplayCache<SourceResult<DCMeasure>> {
      return ReplayCache.create { createMeasureSource(measure) }
   }

   /**
    * Observe wanted metric source.
    * @return DCMeasure values in result.
    */
   private fun createMeasureSource(measure: Metric): Flowable<SourceResult<DCMeasure>> {
      return runWhenSourceReady { measureStream(measure, it) }
   }

   /**
    * Start observing wanted metric source.
    * @return DCMeasure values in result.
    */
   private fun measureStream(measure: Metric, source: SourceWrapper): Flowable<SourceResult<DCMeasure>> {
      return source.snapshotOf(measure).observeResults()
   }

   fun observeMeasureValues(metric: Metric): Flowable<SourceResult<DCMeasure>> {
      // Shared through the per-metric cache; the snapshot is re-read from whichever source is
      // currently published.
      return measureCache(metric).observe()
   }

   /**
    * Enable or disable the heart rate source.
    * @throws ClassCastException if source doesn't implement [Listener].
    */
   fun setHeartRateEnabled(enabled: Boolean) {
      // If no source is published, this silently does nothing; the exception is raised only when a
      // source exists.
      withSource {
         val source = it.snapshotOf(Metric.HEART_RATE_CURRENT)

         if (source !is Listener) {
            throw ClassCastException("Metric.HEART_RATE_CURRENT source is not HrSource implementation")
         }

         source.onChanged(enabled)
      }
   }

   /**
    * Feed the summary, locations and measures of [activity] to the current source.
    */
   fun initComputedSources(activity: DCActivity) {
      logger.info("initComputedSources from activity(id={})", activity.id)
      withSource {
         applyActivitySources(activity, it)
      }
   }

   private fun applyActivitySources(activity: DCActivity, source: SourceWrapper) {
      // Summary, location samples and measures are each optional; a null part is skipped without
      // affecting the others.
      val summary = activity.summary

      if (summary != null) {
         if (buildConfig.debugOptions.isLoggingEnabled) {
            val metricIds = LambdaUtils.printIterable(summary.metricIds)
            logger.debug("Init computed sources with summary: {}", metricIds)
         }
         source.addMarker(summary)
      }

      val locationSamples = activity.locationSamples

      if (locationSamples != null) {
         // Samples are flattened into one list, e.g. two samples with 3 and 2 locations feed 5
         // readings.
         val locations = locationSamples.map { it.locations }.flatten()
         if (buildConfig.debugOptions.isLoggingEnabled) {
            logger.debug("Init computed sources with {} locations", locations.size)
         }
         source.addReadings(locations)
      }

      val measures = activity.measures

      if (measures != null) {
         if (buildConfig.debugOptions.isLoggingEnabled) {
            logger.debug("Init computed sources with {} measures", measures.size)
         }
         source.addMarkers(measures)
      }
   }

   fun initForSport(sportId: Int): Completable {
      // initSources runs on subscription, so the source is published before the sport is fetched;
      // zipWith waits for the current user, whose value is unused, before populating.
      return Completable.fromAction { initSources() }
         .andThen(sportsDataRepository.getSport(sportId))
         .zipWith(userProfileEntry.getCurrentUser()) { sport, _ ->
            initSourcesForSport(sport)
            subscribeSportChanges()
            sport
         }.ignoreElement()
   }

   private fun subscribeSportChanges() {
      // Each emitted sport rebuilds the registry lists; an error is logged and ends listening for
      // later changes.
      disposables.add(currentSportInteractor.observeSport()
         .subscribe({ initSourcesForSport(it) }) {
            logger.error("FAILED listen for sport changes!", it)
         })
   }

   fun reset() {
      // DURATION is stopped while the source is still published, because clearSources publishes
      // null and withSource would then do nothing.
      withSource {
         it.snapshotOf(Metric.DURATION).stop()
      }
      // Disposing first stops sport changes from repopulating the registry during the clear.
      clearDisposables()
      clearSources()
   }

   fun stopAllSources() {
      // Resets the source but leaves it published and keeps the caches and sport subscription.
      withSource { it.reset() }
   }

   private fun clearDisposables() {
      disposables.clear()
   }

   private fun initSourcesForSport(sport: Sport) {
      withSource {
         populateSources(sport, it)
      }
   }

   private fun heartRateStream(source: SourceWrapper): Flowable<ResultState> {
      // Exposes the heart rate snapshot's state rather than its results.
      return source.snapshotOf(Metric.HEART_RATE_CURRENT).observeState()
   }

   fun observeHeartRate(): Flowable<ResultState> {
      return runWhenSourceReady {
         heartRateStream(it)
      }
   }

   /**
    * Observe the source of [metric].
    */
   private fun observeMeasureSource(metric: Metric): Flowable<WorkerSource> {
      return runWhenSourceReady { trackerWrapper ->
         metricStream(metric, trackerWrapper)
      }
   }

   private fun metricStream(metric: Metric, source: SourceWrapper): Flowable<WorkerSource> {
      return Flowable.just(source.snapshotOf(metric))
   }

   private fun locationStream(source: SourceWrapper): Flowable<ResultState> {
      return source.getReadings(false).observeState()
   }

   /**
    * Run [action] on the current source, if there is one.
    */
   private fun withSource(action: Consumer<SourceWrapper>) {
      // Reads the subject's current value synchronously; a no-op before initSources or after
      // clearSources.
      sourceSubject.value?.get()?.let { action.accept(it) }
   }

   /**
    * Run [workProvider] on each published source; emits nothing while no source is ready.
    */
   private fun <T> runWhenSourceReady(
      workProvider: Function<SourceWrapper, Flowable<T>>
   ): Flowable<T> {
      // switchMap cancels the previous inner stream when a new wrapper arrives; a null wrapper
      // maps to empty, so downstream stays subscribed but silent until a source returns.
      return sourceSubject.toFlowable(BackpressureStrategy.LATEST)
         .switchMap { result -> result.get()?.let { workProvider.apply(it) } ?: Flowable.empty<T>() }
   }

   private fun disposeCaches() {
      locationCaches.values.forEach { it.clear() }
      measureCaches.values.forEach { it.clear() }
   }

   /**
    * Lazily opens one upstream subscription and pushes its items into a BehaviorSubject shared by
    * all observers.
    */
   abstract class ReplayCache<T> {
      /**
       * The subject is never completed, so observers survive clear(); the last value remains and
       * is replayed to later observers.
       */
      val subject: Subject<T> = BehaviorSubject.create()
      /**
       * Null means no upstream subscription is open; observe() reconnects in that case.
       */
      private var subscription: Disposable? = null

      companion object {
         fun <T> create(lambda: Callable<Flowable<T>>): ReplayCache<T> {
            return object : ReplayCache<T>() {
               override fun createSource(): Flowable<T> {
                  return lambda.call()
               }
            }
         }
      }

      fun observe(): Flowable<T> {
         // Locking on the subject keeps concurrent observe() and clear() calls from opening two
         // upstream subscriptions.
         synchronized(subject) {
            if (subscription == null) {
               // doFinally runs on completion, error or disposal and resets the subscription, so
               // the next observe() builds a fresh upstream.
               subscription = createSource().doFinally {
                  clear()
               }.subscribe { subject.onNext(it) }
            }
         }

         // Cancelling the returned stream does not dispose the upstream; it keeps running until
         // clear() or its own termination.
         return subject.toFlowable(BackpressureStrategy.LATEST)
      }

      abstract fun createSource(): Flowable<T>

      fun clear() {
         synchronized(subject) {
            // Disposal triggers doFinally, which calls clear() again on the same thread; the lock
            // is reentrant and the subscription is already being reset.
            RxUtils.dispose(subscription)
            subscription = null
         }
      }
   }
}
