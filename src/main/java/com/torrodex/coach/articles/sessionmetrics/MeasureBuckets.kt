package com.torrodex.coach.articles.sessionmetrics

import com.torrodex.coach.domain.entities.DCMeasure
import java.util.SortedMap
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.properties.Delegates

/**
 * Measures grouped in buckets sorted by key. Buckets lying more than [gap] below the last one
 * are dropped.
 */
class MeasureBuckets(val gap:Double) {
  // region Bucket dictionary
  private val measuresByBucket = ConcurrentSkipListMap<Double, MutableList<DCMeasure>>()
  // endregion

  /**
   * Add a measurement to the last bucket.
   * @return true if the measure was successfully added.
   */
  fun addMeasure(measure: DCMeasure): Boolean {
    if (measuresByBucket.isNotEmpty()) {
      // Measures always go to the highest key. With no bucket the measure is dropped and false is
      // returned.
      return measuresByBucket[measuresByBucket.lastKey()]!!.add(measure)
    }
    return false
  }

  /**
   * Add a bucket to the histogram.
   */
  fun addBucket(value: Number) {
    // A duplicate key keeps its measures, and no trim runs.
    if (measuresByBucket.containsKey(value.toDouble())) {
      return
    }
    measuresByBucket[value.toDouble()] = arrayListOf()
    if (optimization) {
      trimBuckets()
    }
  }

  /**
   * Remove all buckets and their measures.
   */
  fun clear() {
    measuresByBucket.clear()
  }

  /**
   * Highest value among the stored measures.
   *
   * @return null if none recorded or if the highest value is not finite
   */
  val maxValue: Double?
    get() {
      return allMeasures.map { it.value.toDouble() }.maxOrNull()?.takeUnless { it.isInfinite() || it.isNaN() }
    }

  /**
   * First to last bucket range.
   *
   * @return null if there is no bucket
   */
  val range: ClosedFloatingPointRange<Double>?
    get() {
      if (measuresByBucket.size == 0) {
        return null
      }
      // The range comes from bucket keys, not from measure values.
      return measuresByBucket.firstKey()..measuresByBucket.lastKey()
    }

  /**
   * All measures, bucket by bucket.
   */
  val allMeasures: List<DCMeasure>
    get() = measuresByBucket.values.flatten()

  /**
   * Newest measure
   */
  val newestMeasure: DCMeasure?
    get() = measuresByBucket
        .descendingMap().values.asSequence()
        .firstOrNull { it.isNotEmpty() }?.last()

  /**
   * Oldest measure
   */
  val oldestMeasure: DCMeasure?
    get() = measuresByBucket.values.asSequence()
        .firstOrNull { it.isNotEmpty() }?.first()

  /**
   * Apply a set of modifications and trim the buckets only once, afterwards.
   */
  fun batchUpdate(operations: (MeasureBuckets.() -> Unit)) {

    optimization = false
    operations.invoke(this)
    optimization = true

  }

  /**
   * Bucket trimming, enabled by default. Setting it to true trims the buckets.
   */
  private var optimization  by Delegates.observable(true) { _, _, new ->
    if (new) {
      trimBuckets();
    }
  }

  /**
   * Delete the buckets that lie more than [gap] below the last one.
   */
  private fun trimBuckets() {
    removeSparseBuckets(measuresByBucket, gap)
  }

  private fun removeSparseBuckets(map: SortedMap<out Double, *>,
                                  gap: Double) {
    // Keys are ascending, so scanning stops at the first key kept. With gap 1000 and keys 0, 800,
    // 2500, both 0 and 800 go. A key exactly gap below the last key is kept.
    if (map.isEmpty()) {
      return
    }
    var i = map.entries.iterator()
    val lastKey = map.lastKey()
    while (i.hasNext()) {
      val (key) = i.next()
      val d3: Double = key + gap
      if (d3 < lastKey) {
        i.remove()
      } else {
        break
      }
    }
  }

  companion object


}
