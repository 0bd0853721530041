/*
 * Produces an average speed over roughly the last kilometre from a distance source and a duration
 * source. Each distance reading opens a MeasureBuckets bucket keyed by that distance, and each
 * positive duration is appended to the newest bucket. Buckets lying more than 1000 below the
 * latest are trimmed. When both streams emit, the span between the first and last bucket keys and
 * the span between the oldest and newest stored durations are passed to the shared calculator.
 */
package com.torrodex.coach.articles.sessionmetrics

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.clock.applyDurationSource
import com.torrodex.coach.articles.clock.recoverMeasures
import io.reactivex.rxkotlin.Flowables
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.metrics6.AverageVelocityComputedSource
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource

class AverageVelocityLastKmSource(private val durationSource: WorkerSource,
                                  private val distanceSource: WorkerSource) : WorkerSource(Metric.SPEED_AVG_LAST_KM, "AverageVelocityLastKmSource") {

  override fun getSupportedKinds() = listOf(MeasureSensor.GPS)
  /**
   * With a gap of 1000 and buckets at 0, 500 and 1200, adding 1200 drops 0 (0 + 1000 < 1200) but
   * keeps 500, so the distance span becomes 700.
   */
  private val buckets = MeasureBuckets(1000.0).also {
    it.addBucket(0)
    it.addMeasure(DCMeasure.empty(0, metric))
  }

  override fun onMeasures(measures: List<DCMeasureBundle>) {
    buckets.recoverMeasures(measures, Metric.DURATION)
  }

  init {
    setWorkerProviderAndOnDisabled({
      val distances = distanceSource.sourceResults().doOnNext {
        // Readings of 0.01 or less open no bucket, and a repeated distance is ignored by
        // addBucket.
        it?.result?.value?.takeIf { it.toDouble() > 0.01 }?.let {
          buckets.addBucket(it)
        }
      }
      val durations = durationSource.sourceResults().applyDurationSource(durationSource).doOnNext {
        // Only positive durations are stored.
        it?.result?.takeIf { it.value.toDouble() > 0 }?.let {
          buckets.addMeasure(it)
        }
      }

      Flowables.pair(distances, durations)
          .applyDurationSource(durationSource)
          .map { (d, duration) ->
            Maybe(
                (buckets.oldestMeasure?.value?.toDouble() to buckets.newestMeasure?.value?.toDouble()).takeIf {
                  // If either upstream result is not ok, or no duration is stored, the emitted
                  // Maybe is empty.
                  d.isOk && duration.isOk
                }?.let { (begin, end) ->
                  if (begin == null || end == null) null else buckets.range?.let {
                    AverageVelocityComputedSource.calculator.calculate(
                        (it.endInclusive - it.start),
                        end - begin)
                  }?.let {
                    // The speed measure is stamped with the later of the two input times.
                    DCMeasure(it, maxOf(d.getOrThrow().time, duration.getOrThrow().time), metric)
                  }
                }
            )
          }
    }, { buckets.clear() })
  }


}
