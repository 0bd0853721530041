/*
 * Helpers for tracking sources: merging two result states by priority, replaying stored measure
 * bundles into distance buckets, pacing a flow by a duration source, and turning source results
 * into measures or fallback numbers. The functions share no state apart from a lazily created
 * logger, and recoverMeasures writes into the receiver's buckets inside one transaction.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.Metric.DISTANCE
import com.torrodex.coach.domain.Metric.DURATION
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import com.torrodex.coach.domain.tracking.source.Availability.NOT_AVAILABLE
import com.torrodex.coach.domain.tracking.source.Availability.NO_PERMISSION
import com.torrodex.coach.articles.sensor.Connection.CONNECTED
import com.torrodex.coach.articles.sensor.Connection.CONNECTING
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.SourceResult
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.sessionmetrics.MeasureBuckets
import com.torrodex.coach.domain.utils.Pair
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

private val logger by lazy { LoggerFactory.getLogger("MeasureSource.ext") }

fun ResultState.combineStates(
  that: ResultState,
  allInitial: () -> ResultState = { ResultState.initialValue() },
  anyPermission: () -> ResultState = { ResultState.ofAvailability(NO_PERMISSION) },
  anyDisabled: () -> ResultState = { ResultState.ofAvailability(NOT_AVAILABLE) },
  anyConnecting: () -> ResultState = { ResultState.ofConnection(CONNECTING) },
  allConnected: () -> ResultState = { ResultState.ofConnection(CONNECTED) }
): ResultState {
  val list = listOf(this, that)
  // Branch order sets the priority: both initial, then a missing permission, then unavailability,
  // then connecting. So NO_PERMISSION paired with CONNECTING gives the permission state, and
  // anything left falls to allConnected.
  return when {
    list.all { it.isInitialValue } -> allInitial()
    list.any { it.availability == NO_PERMISSION } -> anyPermission()
    list.any { it.availability == NOT_AVAILABLE } -> anyDisabled()
    list.any { it.connection == CONNECTING } -> anyConnecting()
    else -> allConnected()
  }
}

/**
 * Supports partial recovery.
 */
fun MeasureBuckets.recoverMeasures(measures: List<DCMeasureBundle>, target: Metric) {
  val sorted = measures.toMutableList()
  if (sorted.size > 1) sorted.sortBy { sum -> sum.startTime() }
  val hrForBuckets: MutableList<Pair<Metric, Number>> = mutableListOf()
  var distance: Double = 0.0
  // Each bundle adds its distance pair before its target pair, so the flat list stays in time
  // order. Distance ends as the last bundle's distance.
  for (summary: DCMeasureBundle in sorted) {
    hrForBuckets += listOfNotNull(
      summary.getAsPairOf(DISTANCE)?.also { distance = it.second.toDouble() },
      summary.getAsPairOf(target)
    )
  }
  if (hrForBuckets.isEmpty()) return
  // first distance bucket lying within one bucket of the last recorded distance
  val rest = hrForBuckets.find { (type, value) ->
    type == DISTANCE && distance <= value!!.toDouble() + bucketSize()
  }
  // Example with bucketSize 100 and distances 0, 100, 200, 250: the last distance 250 first fits
  // 200 (250 <= 300), so replay starts at that bucket and earlier entries are dropped. With no
  // match, the whole list is replayed.
  val filtered = if (rest == null) hrForBuckets else
    hrForBuckets.subList(hrForBuckets.indexOf(rest), hrForBuckets.size)
  // Buckets and measures are added in one transaction in list order, so each target measure
  // follows the bucket that preceded it.
  runInTransaction {
    for ((type, value) in filtered) {
      when {
        type != null && type == DISTANCE -> {
          addBucket(value!!)
        }
        type == target -> {
          addMeasure(DCMeasure.empty(value!!, type))
        }
        else -> logger.warn("How come that $type is in measure list to recover?")
      }
    }
  }
}

/**
 * Re-emits the latest item of this flow at most once per elapsed second of [durationSource].
 */
fun <T> Flowable<T>.applyDurationSource(durationSource: WorkerSource): Flowable<T> {
  // Throws IllegalArgumentException unless the source reports DURATION.
  require(durationSource.metric == DURATION)
  return durationSource.values()
    .d0 { it.isOk }
    .map { it.extractIfOk() }
    .let { Flowables.combineLatest(this, it) }
    .M { passThrough -> TimeUnit.MILLISECONDS.toSeconds(passThrough.second.durationMillis()) }
    .map { it.first }
    .M(System::identityHashCode)
}

fun SourceResult<DCMeasure>.applyMapper(
  metric: Metric,
  mapper: (Number) -> Number
): Maybe<DCMeasure> {
  // A failed result becomes an empty Maybe. Only the value goes through mapper, while time is kept
  // and the metric is replaced.
  return if (isOk) {
    val (value, time, _) = extractIfOk()
    DCMeasure(mapper(value), time, metric).let(::Maybe)
  } else {
    Maybe.empty()
  }
}

inline fun SourceResult<DCLocation>.mapOrDefault(stub: Number, mapper: (DCLocation) -> Number): Number {
  // The mapper runs only for an ok result; otherwise stub is returned unchanged.
  return if (isOk) mapper(extractIfOk()) else stub
}
