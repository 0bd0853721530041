/*
 * Keeps a bounded, oldest-first history of API calls in memory and hands out a shared flow of
 * domain AnalyticsEvent values. Recording starts out false, so recordApiCall drops everything
 * until configure turns it on and sets the limits. The flow has replay 0, so a collector sees only
 * values emitted after it starts collecting.
 */
package com.torrodex.coach.articles.analytics5

import com.torrodex.coach.domain.analytics.AnalyticsEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.Date
import java.util.LinkedList
import java.util.Queue

class AnalyticsTracker {
    var recording = false
        private set
    private val events: Queue<AnalyticsEvent> = LinkedList()
    private val apiCalls: Queue<ApiCall> = LinkedList()

    private val sharedEvents = MutableSharedFlow<AnalyticsEvent>(0)
    private val sharedEventsView: SharedFlow<AnalyticsEvent> = sharedEvents

    private var maxEvents = 25
    private var maxApiCalls = 25

    /**
     * Replaces the default limits of 25 and returns the read-only view of the flow rather than the
     * mutable flow.
     */
    fun configure(logEnabled: Boolean, recording: Boolean, maxEvents: Int, maxApiCalls: Int, onEvent: (AnalyticsEvent) -> Unit): SharedFlow<AnalyticsEvent> {
        this.logEnabled = logEnabled
        this.recording = recording
        this.maxEvents = maxEvents
        this.maxApiCalls = maxApiCalls
        this.onEvent = onEvent

        return sharedEventsView
    }

    private var logEnabled = false

    private var onEvent: ((AnalyticsEvent) -> Unit)? = null

    /**
     * Evicts at most one entry per call. For example, with a limit of 25 the 26th call removes the
     * oldest one. If configure lowers the limit, the queue shrinks by one per later call.
     */
    fun recordApiCall(requestMethod: String, requestUrl: String, requestBody: String?, requestHeaders: Map<String, String>, responseCode: Int, responseTime: Int, responseBody: String?, responseHeaders: Map<String, String>, curl: String) {
        if (recording) {
            apiCalls.add(ApiCall(Date(), requestMethod, requestUrl, requestBody, requestHeaders, responseCode, responseTime, responseBody, responseHeaders, curl))

            if (apiCalls.size > maxApiCalls && apiCalls.isNotEmpty()) {
                apiCalls.remove()
            }
        }
    }

    /**
     * Returns up to maxEvents entries in insertion order, oldest first, as a new list.
     */
    fun getRecentEvents(): List<AnalyticsEvent> {
        return events.take(maxEvents).toList()
    }

    /**
     * Copies up to maxApiCalls entries, oldest first. Later additions do not change the returned
     * list.
     */
    fun getRecentApiCalls(): List<ApiCall> {
        return apiCalls.take(maxApiCalls).toList()
    }
}
