/*
 * Groups measures into buckets under Double keys in a sorted concurrent map and discards buckets
 * whose key lies more than gap below the largest key. changeBucket opens buckets, addMeasure fills
 * only the newest one, and the properties read the oldest, newest, all or averaged measures from
 * what remains.
 */
package com.torrodex.coach.device.sources.avg.km

import com.torrodex.coach.domain.entities.DCMeasure
import java.util.concurrent.ConcurrentSkipListMap
import java.util.SortedMap
import kotlin.properties.Delegates

class WindowMap(val gap: Double) {

    private val map = ConcurrentSkipListMap<Double, MutableList<DCMeasure>>()

    /**
     * Setting this back to true runs optimize at once, so trimming deferred inside
     * runInTransaction happens when the block ends.
     */
    private var optimization by Delegates.observable(true) { _, _, newValue ->
        if(newValue) optimize()
    }

    val oldestMeasure: DCMeasure? get() = map.values.firstOrNull { it.isNotEmpty() }?.firstOrNull()

    val newestMeasure: DCMeasure? get() = map.descendingMap().values.firstOrNull { it.isNotEmpty() }?.lastOrNull()

    val measures: List<DCMeasure>  get() = map.values.flatten()

    val borders get() = if(map.size!=0) map.firstKey()..map.lastKey() else null

    val averageValue get() = measures.map { it.value.toDouble() }.average().takeIf { !it.isInfinite() && !it.isNaN() }

    fun isEmpty() = map.isEmpty() || map.values.all { it.isEmpty() }

    fun runInTransaction(operations: (WindowMap) -> Unit){
        optimization = false
        operations(this)
        optimization = true
    }

    fun changeBucket(bucket: Number) {
        if (map.containsKey(bucket.toDouble())) return
        map[bucket.toDouble()] = ArrayList()
        if(optimization) optimize()
    }

    /**
     * Returns false and stores nothing when no bucket exists yet, so changeBucket must be called
     * before the first measure.
     */
    fun addMeasure(measure: DCMeasure): Boolean = map.takeIf { it.isNotEmpty() }?.let { it[it.lastKey()]!!.add(measure) } ?: false

    fun clear() = map.clear()

    internal fun optimize() = removeFarthestKeys(map,gap)

    // Drops the leading keys lying more than diff below the last key.
    private fun removeFarthestKeys(sortedMap: SortedMap<Double,*>, diff: Double){
        val iterator = sortedMap.entries.iterator()
        val max = sortedMap.lastKey()
        while (iterator.hasNext()) {
            // Example with gap 1000 and keys 0, 500, 1600: 0+1000 < 1600 removes 0, 500+1000 <
            // 1600 removes 500, and 1600 stops the loop.
            val next = iterator.next().key + diff
            if(next < max)
                iterator.remove()
            else
                break
        }
    }

    companion object {

        const val KM_IN_METERS = 1000.0
    }
}
