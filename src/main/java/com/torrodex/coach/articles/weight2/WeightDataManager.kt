/*
 * Keeps one WeightDataState (range, data type and selected index) and the latest WeightData for
 * each type. After every state change it republishes the state through the injected publisher. New
 * data is stored and forwarded, and for the current type it moves the selection to the last entry
 * in the current range. Changing the range or the type tries to keep the same span of time
 * selected by mapping the old selected entry's interval onto the new entry list. Each mapping step
 * reads the old state, so the state is replaced only after the new index is known.
 */
package com.torrodex.coach.articles.weight2

import com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher

import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.articles.weight3.WeightIntervalEntry
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import org.joda.time.Interval
import kotlin.math.abs

class WeightDataManager(private val weightDataPublisher: WeightDataPublisher) : WeightDataManagerContract {

    /**
     * Replaced as a whole on each change and never edited in place; it starts from
     * WeightDataState's defaults.
     */
    private var state: WeightDataState = WeightDataState()

    /**
     * Latest WeightData for each type; a later onWeightData for the same type overwrites the
     * earlier one.
     */
    private val entriesByType: HashMap<WeightDataType, WeightData> = hashMapOf()

    override fun setRange(range: WeightRange) {
        val dataType = state.weightDataType
        val currentRange = state.range
        // Must run before the state is replaced, because newRangeSelectedIndex reads the selected
        // entry through the old range and index.
        val selectedIndex = newRangeSelectedIndex(currentRange, range)

        state = WeightDataState(range, dataType, selectedIndex)
        publishState()
    }

    override fun onWeightData(weightData: WeightData) {
        entriesByType[weightData.dataType] = weightData
        weightDataPublisher.publishWeightData(weightData)

        // Data for other types is only stored, and the state is not republished for it. Example:
        // five entries in range select index 4, and an empty list becomes null, giving -1.
        if (weightData.dataType == state.weightDataType) {
            val entries = weightData.entriesFor(state.range).ifEmpty { null }
            setSelectedIndex(entries?.lastIndex ?: -1) // set to last entry otherwise invalid index
        }
    }

    /**
     * True once any data for the type has arrived, even if that data has no entries.
     */
    override fun hasWeightData(type: WeightDataType) = entriesByType.containsKey(type)

    override fun setSelectedIndex(index: Int) {
        state = WeightDataState(state.range, state.weightDataType, index)
        publishState()
    }

    override fun setDataType(newType: WeightDataType) {
        // indexForType runs while the state still holds the old type, so the old selection's
        // interval is matched against the new type's entries.
        state = WeightDataState(state.range, newType, indexForType(newType))
        publishState()
    }

    /**
     * Returns -1 when the type has no data or no entries in the current range. When nothing valid
     * is selected, it picks the last entry.
     */
    private fun indexForType(newType: WeightDataType): Int {
        if (!entriesByType.containsKey(newType)) return -1

        val weightData = entriesByType[newType]
        val intervalEntries: List<WeightIntervalEntry> = weightData?.entriesFor(state.range).orEmpty()
        val entries = intervalEntries.ifEmpty { return -1 }

        return getSelectedEntry()
                ?.let { selectedEntry -> nearestIndex(entries, selectedEntry.interval) }
                ?: entries.lastIndex
    }

    /**
     * Walks the entries tracking the smallest midpoint distance and returns the index before the
     * first entry that is not closer. A target of 100 with midpoints 40, 90 and 130 gives
     * distances 60, 10 and 30, so the result is index 1. If every entry is closer than the one
     * before it, the last index is returned.
     */
    private fun nearestIndex(entries: List<WeightIntervalEntry>, source: Interval): Int {
        val targetMillis = source.midpointMillis
        var bestDistance = Long.MAX_VALUE

        entries.forEachIndexed { index, entry ->
            val distance = abs(targetMillis - entry.interval.midpointMillis)
            if (distance < bestDistance) {
                bestDistance = distance
            } else {
                return index - 1
            }
        }

        // An empty list gives -1.
        return entries.ifEmpty { return -1 }.lastIndex
    }

    /**
     * Returns the first entry whose start or end falls inside the source interval, where Joda
     * includes the start and excludes the end. Otherwise it returns the last index, or -1 when the
     * list is empty.
     */
    private fun enclosingIntervalIndex(
        entries: List<WeightIntervalEntry>,
        sourceInterval: Interval,
    ): Int {
        logger.debug("getEnclosingIntervalIndex from {}", sourceInterval)
        entries.forEachIndexed { index, entry ->

            val entryStart = entry.interval.start
            val entryEnd = entry.interval.end
            logger.debug("entryStart = {}, entryEnd = {}", entryStart, entryEnd)
            if (sourceInterval.contains(entryStart) || sourceInterval.contains(entryEnd)) {
                logger.debug("getEnclosingIntervalIndex returns {}", index)
                return index
            }
        }
        logger.debug("getEnclosingIntervalIndex returns {}", entries.lastIndex)
        return entries.lastIndex
    }

    private fun firstIndexStartingFrom(
        currentRange: WeightRange,
        entries: List<WeightIntervalEntry>,
        sourceInterval: Interval,
    ): Int {
        logger.debug("getFirstIndexStartingFrom from {}", sourceInterval)
        var sourceStart = sourceInterval.start
        var sourceEnd = sourceInterval.end

        // A month-range source that spans two months is cut to end on the last day of its start
        // month, keeping the time of day. For example, the 29th of one month to the 4th of the
        // next becomes the 29th to the month's last day.
        if (currentRange == WeightRange.MONTH && sourceStart.monthOfYear != sourceEnd.monthOfYear) {
            sourceEnd = sourceStart.dayOfMonth().withMaximumValue()
            logger.debug("trimmed interval end for {}", sourceEnd)
        }

        // Picks the first entry that starts at or after the source start and ends strictly before
        // the source end, or ends exactly at it; otherwise the last index.
        entries.forEachIndexed { index, entry ->

            val entryStart = entry.interval.start
            val entryEnd = entry.interval.end

            val startOfEntryGreaterThanSource =
                    (entryStart.isAfter(sourceStart) || entryStart == sourceStart)
                            && entryEnd.isBefore(sourceEnd)

            if (startOfEntryGreaterThanSource || entryEnd == sourceEnd) {
                logger.debug("getFirstIndexStartingFrom returns {}", index)
                return index
            }
        }
        logger.debug("getFirstIndexStartingFrom returns {}", entries.lastIndex)
        return entries.lastIndex
    }

    /**
     * Integer midpoint of the two epoch-millisecond bounds; for example, 1000 and 3000 give 2000.
     */
    private val Interval.midpointMillis: Long
        get() = (end.millis + start.millis) / 2

    /**
     * Keeps the current index when there is no data or no entries for the current range, when
     * nothing valid is selected, or when the range is unchanged.
     */
    private fun newRangeSelectedIndex(currentRange: WeightRange, newRange: WeightRange): Int {
        val weightData = entriesByType[state.weightDataType]
        if (weightData == null || weightData.entriesFor(currentRange).isEmpty()) return state.selectedIndex

        val selectedEntry = getSelectedEntry() ?: return state.selectedIndex
        if (currentRange == newRange) return state.selectedIndex
        logger.debug("getNewRangeSelectedIndex, getSelectedEntry = {}", selectedEntry)
        val selectedInterval = selectedEntry.interval
        val newEntries = weightData.entriesFor(newRange)

        // WeightRange.isAfter on the old and new range decides which of the two matchers runs.
        val newSelectedIndex = if (currentRange.isAfter(newRange)) {
            enclosingIntervalIndex(newEntries, selectedInterval)

        } else {
            firstIndexStartingFrom(newRange, newEntries, selectedInterval)
        }
        return newSelectedIndex
    }

    /**
     * Null when the current type has no data, or when the selected index (such as -1) is outside
     * the current range's entries.
     */
    private fun getSelectedEntry(): WeightIntervalEntry? {
        val intervalEntries = entriesByType[state.weightDataType]?.entriesFor(state.range)
        val selectedIndex = state.selectedIndex
        logger.debug("intervalEntries.size = {}", intervalEntries?.size)
        return if (intervalEntries != null && selectedIndex in 0 until intervalEntries.size) {
            intervalEntries[selectedIndex]
        } else {
            null
        }
    }

    private fun publishState() {
        weightDataPublisher.publishState(state)
    }

    companion object {
        /**
         * Created on first use, under the name WeightDataPool.
         */
        private val logger by lazyLogger("WeightDataPool")
    }
}
