/*
 * Queues spoken messages per VocalFeedbackGroup and hands them out by group priority, oldest first
 * within a group. Every public member locks on the one map, so adds and pops never interleave.
 */
package com.torrodex.coach.device.tts

import com.torrodex.coach.domain.entities.vocal.VocalFeedbackGroup
import org.joda.time.DateTimeUtils
import java.util.concurrent.ConcurrentHashMap

class TtsBuffer {

    data class Entry(val group: VocalFeedbackGroup, val message: String?, val timestamp: Long)

    private val keysByPriority: List<VocalFeedbackGroup> by lazy {
        /**
         * Key priority*100+ordinal: priority 1, ordinal 3 gives 103, ahead of priority 2, ordinal
         * 0 at 200.
         */
        VocalFeedbackGroup.values().sortedBy { it.priority * 100 + it.ordinal }
    }
    private val map = ConcurrentHashMap<VocalFeedbackGroup, MutableList<Pair<String, Long>>>().apply {
        keysByPriority.forEach { this[it] = mutableListOf() }
    }

    val size
        get() = synchronized(map) { asEntryList(map).size }

    fun add(group: VocalFeedbackGroup, message: String): Int = synchronized(map) {
        val list = map.getValue(group)
        // Returns the count before adding: with 2 queued it returns 2, even when a squashable
        // group has just cleared them.
        val lastPosition = list.size
        if (group.squashable) {
            list.clear()
        }
        list.add(message to DateTimeUtils.currentTimeMillis())
        lastPosition
    }

    fun popFirst(): Entry? = synchronized(map) {
        val first = asEntryList(map).firstOrNull()
        if (first != null) {
            exclude(map, first)
        }
        first
    }

    fun popAll(): List<Entry> = synchronized(map) {
        val list = asEntryList(map)
        clearAll(map)
        list
    }

    /**
     * Rebuilds the ordered list on each call, so size, popFirst and popAll each scan all groups.
     */
    private fun asEntryList(map: ConcurrentHashMap<VocalFeedbackGroup, MutableList<Pair<String, Long>>>) = keysByPriority
            .map { process(map, it) }
            .flatten()

    private fun process(
            map: ConcurrentHashMap<VocalFeedbackGroup, MutableList<Pair<String, Long>>>,
            key: VocalFeedbackGroup
    ): List<Entry> = map.getValue(key)
            .sortedBy { it.second }.map { Entry(key, it.first, it.second) }

    private fun exclude(map: ConcurrentHashMap<VocalFeedbackGroup, MutableList<Pair<String, Long>>>, entry: Entry) {
        keysByPriority.forEach { key ->
            if (map.getValue(key).removeAll { it.first == entry.message }) return
        }
    }

    private fun clearAll(map: ConcurrentHashMap<VocalFeedbackGroup, MutableList<Pair<String, Long>>>) {
        keysByPriority.forEach { key -> map.getValue(key).clear() }
    }

}
