/*
 * Holds spoken-feedback messages grouped by category and hands them out ordered by category
 * priority, then by the time each was added. Every public call locks on the one shared map. Reads
 * go through asEntryList, which flattens the per-category lists in keysByPriority order.
 */
package com.torrodex.coach.device.tts

import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory
import java.util.concurrent.ConcurrentHashMap
import org.joda.time.DateTimeUtils

class TtsQueue {

    /**
     * Lower priority values come first and the ordinal breaks ties: priority 1 with ordinal 5
     * gives 105 and sorts before priority 2 with ordinal 0 at 200.
     */
    private val keysByPriority: List<VocalFeedbackCategory> by lazy {
        VocalFeedbackCategory.values().sortedBy { it.priority * 100 + it.ordinal }
    }

    /**
     * Every category gets an empty list up front, so the getValue calls below always find a list.
     */
    private val map = ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>().apply {
        keysByPriority.forEach { put(it, mutableListOf()) }
    }

    val size: Int
        get() = synchronized(map) { asEntryList(map).size }

    fun add(category: VocalFeedbackCategory, message: String) {
        // The time of adding is what later orders entries within one category.
        synchronized(map) { map.getValue(category).add(message to DateTimeUtils.currentTimeMillis()) }
    }

    fun popFirst(): Entry? {
        return synchronized(map) {
            val first = asEntryList(map).firstOrNull()
            // Removes this message text from the first category in priority order that holds it,
            // which is the category the entry came from; other entries there with the same text go
            // too.
            first?.let { exclude(map, it) }
            first
        }
    }

    fun popAll(): List<Entry> {
        return synchronized(map) {
            val list = asEntryList(map)
            // asEntryList builds a new list, so clearing afterwards leaves the returned entries
            // intact.
            clearAll(map)
            list
        }
    }

    fun getCategoryEvents(category: VocalFeedbackCategory): List<Pair<String, Long>> {
        // Returns a copy in insertion order, not sorted by time.
        return synchronized(map) { map[category].orEmpty().toList() }
    }

    fun clearCategory(category: VocalFeedbackCategory) {
        synchronized(map) { map[category]?.clear() }
    }

    private fun asEntryList(
            map: ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>
    ): List<Entry> = keysByPriority
            .flatMap { process(map, it) }

    private fun process(
            map: ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>,
            category: VocalFeedbackCategory
    ): List<Entry> = map
            .getValue(category)
            .sortedBy { it.second }
            .map { Entry(category, it.first, it.second) }

    private fun exclude(
            map: ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>,
            entry: Entry
    ) {
        keysByPriority.forEach { key ->
            if (map.getValue(key).removeAll { it.first == entry.message }) {
                return
            }
        }
    }

    private fun clearAll(
            map: ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>
    ) {
        keysByPriority.forEach { key ->
            map.getValue(key).clear()
        }
    }

    data class Entry(
            val category: VocalFeedbackCategory,
            val message: String?,
            val timestamp: Long
    )
}
