/*
 * Holds spoken-feedback messages grouped by category and hands them out in a fixed order.
 * Categories are ranked by priority, then by declaration order, and messages within a category are
 * ordered oldest first by their stored timestamp. Every public method locks the map, so each read,
 * flatten and removal happens as one step, and poll, drain and size all work from the same ordered
 * list.
 */
package com.torrodex.coach.articles.tts

import com.torrodex.coach.articles.time.DateUtils2
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory
import java.util.concurrent.ConcurrentHashMap

class CategoryQueue {
    /**
     * The sort key is priority*100 + ordinal, ascending: priority 0 at ordinal 5 gives 5, which
     * sorts before priority 1 at ordinal 3, which gives 103.
     */
    private val categories by lazy {
        enumValues<VocalFeedbackCategory>().sortedWith { o1, o2 ->
            //take into accounts VocalFeedbackCategory order
            compareValues(
                o1.priority * 100 + o1.ordinal,
                o2.priority * 100 + o2.ordinal
            )
        }
    }

    /**
     * Every category gets an empty list up front, so getValue in add, remove and entries always
     * finds a list.
     */
    private val messagesByCategory =
        ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>().apply {
            categories.forEach { key -> this[key] = mutableListOf() }
        }

    data class Entry(val category: VocalFeedbackCategory, val message: String?, val timestamp: Long)

    fun add(category: VocalFeedbackCategory, message: String) {
        synchronized(messagesByCategory) {
            messagesByCategory.getValue(category).add(message to DateUtils2.now())
        }
    }

    fun clearCategory(category: VocalFeedbackCategory) {
        synchronized(messagesByCategory) { messagesByCategory[category]?.clear() }
    }

    fun getMessages(category: VocalFeedbackCategory) = synchronized(messagesByCategory) { messagesByCategory[category]?.toList() ?: emptyList() }

    fun size() = synchronized(messagesByCategory) { entries(messagesByCategory).size }

    fun drain(): List<Entry> {
        synchronized(messagesByCategory) {
            val entries = entries(messagesByCategory)
            clearAll(messagesByCategory)
            return entries
        }
    }

    fun poll(): Entry? {
        synchronized(messagesByCategory) {
            // The head is the oldest message of the highest-ranked non-empty category; it is null
            // when every list is empty.
            val entry = entries(messagesByCategory).firstOrNull()
            entry?.let { remove(messagesByCategory, it) }
            return entry
        }
    }

    private fun entries(map: ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>) =
        categories.flatMap { entries(map, it) }

    private fun clearAll(map: ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>) {
        map.forEach { it.value.clear() }
    }

    // removes the entry's message from the first category holding it
    private fun remove(
        map: ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>,
        entry: Entry
    ) {
        // find stops at the first category where removeAll changed the list, and removeAll also
        // drops any other message there with the same text.
        categories.find { map.getValue(it).removeAll { (message) -> message == entry.message } }
    }

    private fun entries(
        map: ConcurrentHashMap<VocalFeedbackCategory, MutableList<Pair<String, Long>>>,
        category: VocalFeedbackCategory
    ) = map.getValue(category)
        .sortedWith { o1, o2 -> compareValues(o1.second, o2.second) }
        .map { Entry(category, it.first, it.second) }
}
