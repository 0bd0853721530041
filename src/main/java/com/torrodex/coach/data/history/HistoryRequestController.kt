/*
 * Tracks which month ranges of history have been requested or loaded, so callers fetch only
 * missing months. add applies the request's strategy and returns the ranges still to load, keeping
 * the stored list ordered by start. confirmRequestLoaded marks one request loaded and merges
 * adjacent loaded neighbours, while markRequestFailed drops it so its range can be asked for
 * again.
 */
package com.torrodex.coach.data.history

import com.torrodex.coach.domain.entities.history.HistoryRange
import com.torrodex.coach.domain.entities.history.HistoryRequest
import com.torrodex.coach.domain.entities.history.HistoryRequestStatus
import com.torrodex.coach.domain.entities.history.HistoryRequestStrategy

import java.util.LinkedList

import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.YearMonth

class HistoryRequestController {

    private val requestList = mutableListOf<HistoryRequest>()

    /**
     * Returns null only for USE_CACHED when a stored range already covers the request; other paths
     * return a list, which may be empty.
     */
    fun add(request: HistoryRequest): List<HistoryRange>? =
            when (request.type) {
                HistoryRequestStrategy.FORCE_UPDATE -> updateAll(request)
                HistoryRequestStrategy.USE_CACHED -> addRequestCached(request)
                HistoryRequestStrategy.IGNORE_CACHE -> addRequestIgnoreCache(request)
            }

    fun getRequestList(): List<HistoryRequest> = requestList.toList()

    fun contains(from: LocalDate, to: LocalDate) = requestList.any { it.contains(from, to) }

    fun contains(date: YearMonth) = requestList.any { it.contains(date) }

    /**
     * Unlike the other overloads, only loaded entries count here, so a pending request does not
     * satisfy this check.
     */
    fun contains(range: HistoryRange) = requestList.any {
        it.contains(range) && it.status == HistoryRequestStatus.LOADED
    }

    /**
     * Entries match on range and type regardless of status, and every match is removed.
     */
    fun markRequestFailed(request: HistoryRequest) {
        requestList.removeAll { compare(request, it) }
    }

    fun confirmRequestLoaded(initialRequest: HistoryRequest) {
        val request = initialRequest.alterStatus(HistoryRequestStatus.LOADED)
        val index = requestList.indexOf(initialRequest)
        // Lookup is by equality with the stored request, so an unknown request changes nothing;
        // this also keeps the list non-empty for createSimplifiedState.
        if (index != -1) {
            requestList[index] = request
            val simplifiedState = createSimplifiedState()
            requestList.clear()
            requestList.addAll(simplifiedState)
        }
    }

    private fun compare(left: HistoryRequest, other: HistoryRequest) = left.range == other.range
            && left.type == other.type

    private fun updateAll(request: HistoryRequest): List<HistoryRange> {
        requestList.clear()
        requestList.add(request)
        return listOf(request.range)
    }

    private fun addRequestIgnoreCache(request: HistoryRequest): List<HistoryRange> {
        // Called for its side effect of recording the request when no stored range covers it; the
        // full range is returned either way.
        addRequestCached(request)
        return listOf(request.range)
    }

    private fun addRequestCached(request: HistoryRequest): List<HistoryRange>? {
        val contains = requestList.isNotEmpty() && requestList.any { it.range.contains(request.range) }
        return if (contains) null else getRangeToPerform(request)
    }

    private fun createSimplifiedState(): List<HistoryRequest> {
        val list = requestList.toMutableList<HistoryRequest?>()
        // Merges each mergeable neighbour pair into the later slot and nulls the earlier one, so
        // chains collapse. For example, loaded Jan–Feb and Mar–Apr become one USE_CACHED Jan–Apr
        // entry.
        var result = requestList[0]
        for (i in 1 until requestList.size) {
            val next = requestList[i]
            if (canBeMerged(result, next)) {
                list[i - 1] = null
                list[i] = merge(result, next)
            }
            result = list[i]!!
        }
        return list.filterNotNull()
    }

    private fun getRangeToPerform(request: HistoryRequest): List<HistoryRange> {
        val range = request.range
        // Every month of an overlapping stored request is removed. Requesting Jan–Jun with Mar–Apr
        // stored leaves Jan, Feb, May and Jun, which the loop below splits at the three-month gap
        // into Jan–Feb and May–Jun.
        val list = toMonthList(range)
        requestList.forEach {
            if (overlap(it, request)) {
                toMonthList(it.range).forEach(list::remove)
            }
        }

        val result = mutableListOf<HistoryRange>()
        var start = 0
        for (i in 1 until list.size) {
            if (Months.monthsBetween(list[i - 1], list[i]).months > 1) {
                result.add(HistoryRange(list[start], list[i - 1]))
                start = i
            }
        }
        if (list.isNotEmpty()) result.add(HistoryRange(list[start], list[list.size - 1]))
        // The request goes before the first entry starting at or after it, else after the last
        // entry ending at or before it, which keeps the list ordered for merging.
        val index2 = requestList.indexOfLast { request.end >= it.end }
        val index1 = requestList.indexOfFirst { request.start <= it.start }
        when {
            index1 != -1 -> requestList.add(index1, request)
            index2 != -1 -> requestList.add(index2 + 1, request)
            else -> requestList.add(request)
        }
        return result
    }

    private fun canBeMerged(left: HistoryRequest, right: HistoryRequest): Boolean {
        // A gap of at most one month counts as adjacent, and both sides must be loaded.
        return Months.monthsBetween(left.end, right.start).months <= 1 && left.status == HistoryRequestStatus.LOADED &&
                left.status == right.status
    }

    private fun overlap(self: HistoryRequest, other: HistoryRequest) =
            self.start <= other.end && self.end >= other.start

    private fun merge(left: HistoryRequest, right: HistoryRequest): HistoryRequest {
        val newEnd = if (right.end > left.end) right.end else left.end
        return HistoryRequest(left.start, newEnd, HistoryRequestStrategy.USE_CACHED, left.status)
    }

    private fun toMonthList(range: HistoryRange): MutableList<YearMonth> {
        val list = LinkedList<YearMonth>()
        var start = range.start
        // The do-while includes the start month even when the end lies before it.
        do {
            list.add(start)
            start = start.plusMonths(1)
        } while (start <= range.end)
        return list
    }
}
