/*
 * Keeps the loaded WeightData for each type together with the current selection state (range, data
 * type and selected index), and sends both to WeightDataPublisher whenever they change. Data
 * enters through putData, which stores it, publishes it and, if it matches the selected type,
 * moves the selection to the last entry of the current range. acceptRange and acceptDataType each
 * build a new WeightDataState whose index points near the same moment in time as the previous
 * selection. The range change maps the selected interval onto the new range's entries, and the
 * type change picks the entry with the nearest midpoint. An index of -1 means nothing is selected.
 */
package com.torrodex.coach.domain.entities.weight.entity

import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightIntervalEntry
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.extensions.lazyLogger
import org.joda.time.DateTime
import org.joda.time.Interval
import toothpick.InjectConstructor

@InjectConstructor
class WeightDataPool(private val weightDataPublisher: WeightDataPublisher) {

    companion object {
        private val log by lazyLogger("WeightDataPool")
    }

    /**
     * Holds at most one WeightData per type, and a later putData for the same type replaces it;
     * isLoaded only checks for a key here.
     */
    private val dataMap = hashMapOf<WeightDataType, WeightData>()
    private var currentState = WeightDataState()

    fun isLoaded(type: WeightDataType) = dataMap.containsKey(type)

    /**
     * An unloaded type gets a fresh empty WeightData that is not stored, so isLoaded stays false
     * for it.
     */
    fun getData(type: WeightDataType) = dataMap.getOrElse(type, { WeightData(type) })

    fun putData(weightData: WeightData) {
        val dataType = weightData.dataType
        dataMap.put(dataType, weightData)
        weightDataPublisher.acceptData(weightData)
        // The jump goes to the last entry of the current range, or to -1 when that range has no
        // entries.
        if (weightData.dataType == currentState.weightDataType) {
            acceptSelectedIndex(weightData.entriesFor(currentState.range).lastIndex)
        }
    }

    fun acceptSelectedIndex(index: Int) {
        // No bounds check is made here; getSelectedEntry treats an out-of-range index as having no
        // selection.
        currentState = WeightDataState(currentState.range, currentState.weightDataType, index)
        notifyPublisherCurrentState()
    }

    fun acceptRange(range: WeightRange) {
        val weightDataType = currentState.weightDataType
        val range1 = currentState.range
        // This runs before currentState is replaced, because getNewRangeSelectedIndex reads the
        // old type, range and index from it.
        val selectedIndex = getNewRangeSelectedIndex(range1, range)
        currentState = WeightDataState(range, weightDataType, selectedIndex)
        notifyPublisherCurrentState()
    }

    fun acceptDataType(newType: WeightDataType) {
        // findNearestDateIndex reads the selected entry of the old type from currentState, so it
        // must run before this assignment.
        currentState = WeightDataState(currentState.range, newType, findNearestDateIndex(newType))
        notifyPublisherCurrentState()
    }

    private fun getNewRangeSelectedIndex(currentRange: WeightRange, newRange: WeightRange): Int {
        val currentData = dataMap[currentState.weightDataType]
        // Without data or entries for the old range there is no interval to map from, so the index
        // is kept as is.
        if (currentData == null || currentData.entriesFor(currentRange).isEmpty()) {
            return currentState.selectedIndex
        }
        val selectedEntry = this.getSelectedEntry()
        if (selectedEntry == null || currentRange == newRange) {
            return currentState.selectedIndex
        }
        log.debug("getNewRangeSelectedIndex, getSelectedEntry = {}", selectedEntry)
        val selectedInterval = selectedEntry.interval
        val intervalEntries = currentData.entriesFor(newRange)
        // When moving to a smaller range, the first new entry with its start or end inside the old
        // interval is chosen; otherwise the first entry covering the old interval is chosen.
        return if (currentRange.isBiggerThan(newRange)) {
            getEnclosingIntervalIndex(intervalEntries, selectedInterval)
        } else {
            getFirstIndexStartingFrom(newRange, intervalEntries, selectedInterval)
        }
    }

    private fun getFirstIndexStartingFrom(currentRange: WeightRange, entries: List<WeightIntervalEntry>, sourceInterval: Interval): Int {
        log.debug("getFirstIndexStartingFrom from {}", sourceInterval)
        val sourceStart: DateTime = sourceInterval.start
        var sourceEnd: DateTime = sourceInterval.end
        if (currentRange == WeightRange.MONTH) {
            // Keep the source interval inside the month it starts in
            if (sourceStart.monthOfYear != sourceEnd.monthOfYear) {
                // For example, a source week starting Jan 29 is cut to end on Jan 31, at the
                // start's time of day.
                sourceEnd = sourceStart.dayOfMonth().withMaximumValue()
                log.debug("trimmed interval end for {}", sourceEnd)
            }
        }
        // The scan follows list order and stops at the first match; without a match it falls back
        // to the last index, which is -1 for an empty list.
        for ((index, its) in entries.withIndex()) {
            val entryInterval = its.interval
            val entryStart = entryInterval.start
            val entryEnd = entryInterval.end
            if ((entryStart.isBefore(sourceStart) || entryStart == sourceStart) && entryEnd.isAfter(sourceEnd) || entryEnd == sourceEnd) {
                log.debug("getFirstIndexStartingFrom returns {}", index)
                return index
            }
        }
        log.debug("getFirstIndexStartingFrom returns {}", entries.lastIndex)
        return entries.lastIndex
    }

    private fun getEnclosingIntervalIndex(entries: List<WeightIntervalEntry>, sourceInterval: Interval): Int {
        log.debug("getEnclosingIntervalIndex from {}", sourceInterval)
        for ((index, interval) in entries.withIndex()) {
            val entryStart = interval.interval.start
            val entryEnd = interval.interval.end
            log.debug("entryStart = {}, entryEnd = {}", entryStart, entryEnd)
            // Joda's contains includes the start and excludes the end, so an entry that only ends
            // exactly at the source start does not match.
            if (sourceInterval.contains(entryStart) || sourceInterval.contains(entryEnd)) {
                log.debug("getEnclosingIntervalIndex returns {}", index)
                return index
            }
        }
        log.debug("getEnclosingIntervalIndex returns {}", entries.lastIndex)
        return entries.lastIndex
    }

    private fun getSelectedEntry(): WeightIntervalEntry? {
        val dataType = this.currentState.weightDataType
        val currentData = this.dataMap[dataType]
        val range = this.currentState.range
        val intervalEntries = currentData?.entriesFor(range)
        val selectedIndex = this.currentState.selectedIndex
        log.debug("intervalEntries.size = {}", intervalEntries?.size)
        intervalEntries?.let {
            // This bound check also rejects the -1 "no selection" value.
            if (it.size > selectedIndex && selectedIndex >= 0) {
                return intervalEntries[selectedIndex]
            }
        }
        return null
    }

    private fun findNearestDateIndex(newType: WeightDataType): Int {
        // Returns -1 when the new type is not loaded or has no entries in the current range.
        if (!this.dataMap.containsKey(newType)) {
            return -1
        }
        val newData = this.dataMap[newType]
        val range = this.currentState.range
        val newEntries = newData?.entriesFor(range)
        if (newEntries == null || newEntries.isEmpty()) {
            return -1
        }
        val activeEntry = this.getSelectedEntry()
        if (activeEntry != null) {
            return findNearestDateIndex(newEntries, activeEntry.interval)
        }
        // Without a valid current selection, the newest (last) entry is chosen.
        return newEntries.lastIndex
    }

    private fun findNearestDateIndex(intervalEntries: List<WeightIntervalEntry>, source: Interval): Int {
        val sourceMiddle = getMiddleMillis(source)
        var previousDistance = Long.MAX_VALUE
        // The scan stops at the first distance that does not shrink and returns the previous
        // index. For example, with a source middle of 10 and entry middles 2, 6, 9, 13, the
        // distances are 8, 4, 1 and 3, so the result is 2. On a tie the earlier entry wins. The
        // result is the nearest entry only when the middles are ordered.
        intervalEntries.forEachIndexed { index, interval ->
            val middle: Long = getMiddleMillis(interval.interval)
            val distance: Long = Math.abs(sourceMiddle - middle)
            if (distance < previousDistance) {
                previousDistance = distance
            } else {
                return index - 1
            }
        }
        // If the distance shrinks up to the end, the last entry is the closest.
        return if (intervalEntries.isNotEmpty()) intervalEntries.lastIndex else -1
    }

    private fun getMiddleMillis(interval: Interval): Long {
        // Integer division rounds the midpoint down to a whole millisecond.
        return (interval.end.millis + interval.start.millis) / 2
    }

    private fun notifyPublisherCurrentState() {
        this.weightDataPublisher.acceptState(this.currentState)
    }
}
