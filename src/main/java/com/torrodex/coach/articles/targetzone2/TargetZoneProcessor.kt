/*
 * Turns an optional range model into a watcher and publishes two streams: the zone configuration
 * derived from it and the live zone values the watcher reports. Both streams go through replaying
 * subjects, and consumers read them as latest-only flowables with empty entries filtered out.
 * start() always calls stop() first. stop() stops the old watcher, clears subscriptions, bumps a
 * generation counter and pushes empty markers. Values from an older generation are discarded under
 * a lock that stop() shares.
 */
package com.torrodex.coach.articles.targetzone2

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.coaching2.RangeModel
import com.torrodex.coach.articles.coaching2.RangeType
import com.torrodex.coach.articles.coachingmeasures.MeasureProvider
import io.reactivex.subjects.Subject
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.articles.sources.SessionPreviewSource
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.targetzone3.EmptyTargetZoneWatcher
import com.torrodex.coach.articles.targetzone3.TargetZoneSource
import com.torrodex.coach.articles.targetzone3.TargetZoneWatcher
import com.torrodex.coach.articles.zones.CardioType
import com.torrodex.coach.articles.zones.CardioZone
import com.torrodex.coach.articles.zones.ZoneValue

import io.reactivex.disposables.CompositeDisposable

class TargetZoneProcessor(
  private val measureProvider: MeasureProvider,
  private val schedulers: SchedulersWrapper
) : TargetZoneController, SessionPreviewSource {

  /**
   * Holds the watcher created by the latest start(); null before the first start.
   */
  private var watcher: TargetZoneSource? = null
  /**
   * Replays its last item, so a late subscriber gets the current zone value at once; an empty
   * Maybe means no value.
   */
  private val zoneValueSubject: Subject<Maybe<ZoneValue>> = io.reactivex.subjects.BehaviorSubject.create()
  private val zoneConfigurationSubject: Subject<Maybe<CardioZone>> = io.reactivex.subjects.BehaviorSubject.create()

  private val disposables = CompositeDisposable()
  /**
   * Each subscription captures this value at start, so values from an earlier start are ignored.
   */
  @Volatile private var generation = 0L


  /**
   * A null zone yields the empty watcher, so start() always has a watcher to run.
   */
  private fun createWatcher(zone: RangeModel?): TargetZoneSource {
    return if (zone != null)
      TargetZoneWatcher(zone, measureProvider)
    else
      EmptyTargetZoneWatcher();
  }

  /**
   * LATEST keeps only the newest value for a slow consumer; the empty markers pushed by stop() are
   * filtered out, so subscribers see silence rather than a reset.
   */
  override fun getSessionPreviews(): Flowable<ZoneValue> {
    return zoneValueSubject
      .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
      .filter { it.isPresent }
      .map {it.get() }
  }

  override fun getSessionTemplates(): Flowable<CardioZone> {
    return zoneConfigurationSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
      .filter { it.isPresent }
      .map { it.get() }
      .doOnNext {
        logger.debug("[COACHING EVENTS] getTargetZoneConfigurationValues, onNext: {}", it)
      }
  }

  companion object TargetZoneMapper {

    private val logger by lazyLogger("TargetZoneProcessor")

    /**
     * Returns NO_TARGET_ZONE if either argument is null; for example, a HEART_RATE_ABSOLUTE zone
     * gives CardioZone(BPM_ABSOLUTE, watcher.displayRange).
     */
    private fun buildConfiguration (zone: RangeModel?, watcher: TargetZoneSource?): CardioZone {
      logger.debug("[COACHING EVENT] getTargetZoneConfiguration zone = {}", zone);
      if (zone == null) {
        logger.debug("[COACHING EVENT] getTargetZoneConfiguration, returning NO_TARGET_ZONE because zone = null");
        return CardioZone.NO_TARGET_ZONE;
      }
      val wrapZoneType = mapZoneType(zone.type)
      logger.debug("[COACHING EVENT] getTargetZoneConfiguration returning wrapZoneType = {}", wrapZoneType)

      if (watcher != null) {
        return CardioZone (wrapZoneType, watcher.displayRange)
      } else {
        return CardioZone.NO_TARGET_ZONE
      }
    }

    /**
     * Any other type, including null, maps to FREE_ZONE.
     */
    private fun mapZoneType(zoneType: RangeType?): CardioType = when (zoneType) {
      RangeType.HEART_RATE_RELATIVE -> CardioType.BPM_RELATIVE
      RangeType.HEART_RATE_ABSOLUTE -> CardioType.BPM_ABSOLUTE
      RangeType.SPEED_ABSOLUTE -> CardioType.SPEED_ABSOLUTE
      else -> CardioType.FREE_ZONE
    }
  }


  override fun start(zone: RangeModel?) {
    stop()
    logger.info("load new TargetZone {}", zone)
    val source = createWatcher(zone)
    watcher = source

    // Published before the watcher starts, so the new configuration reaches subscribers ahead of
    // any of its values.
    zoneConfigurationSubject.onNext(Maybe.of(buildConfiguration(zone, source)))

    watcher?.let { w ->
      w.start()
      // Read after stop() bumped the counter; it stays equal only until the next stop().
      val gen = generation
      val zoneValues: Flowable<Maybe<ZoneValue>> = w.observeZone()
        .A0 { Maybe.of(it) }
        .observeOn(schedulers.computation)
        .U { logger.trace("publish zoneValue {}", it) }

      // The check and onNext hold the same lock as stop(), so no value from this start is pushed
      // after stop() emits its empty marker; errors are only logged.
      disposables.add(zoneValues.e1( { synchronized(this) { if (gen == generation) zoneValueSubject.onNext(it) } }, { logger.error("unexpected", it) }))
    }
  }

  override fun stop (){
    watcher?.stop()
    // clear() disposes current subscriptions but leaves the container usable for the next start().
    disposables.clear()
    synchronized(this) {
      generation++
      zoneConfigurationSubject.onNext(Maybe.empty())
      zoneValueSubject.onNext(Maybe.empty())
    }
  }
}
