/*
 * Gathers the chart entries for one heart-rate zone in the order they are added. getEntries
 * returns the live backing list, not a copy.
 */
package com.torrodex.coach.articles.heartratecurve

import com.github.mikephil.charting.data.Entry
import java.util.LinkedList

class HeartRateGroup(private val hrZone: Int) {

    internal val entries = LinkedList<Entry>()

    fun addEntry(otherEntry: Entry) {
        entries.add(otherEntry)
    }

    fun getEntries(): List<Entry> = entries

    fun getZone(): Int {
        return hrZone
    }
}
