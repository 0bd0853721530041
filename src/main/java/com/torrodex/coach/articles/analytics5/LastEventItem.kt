/*
 * Pairs an optional domain AnalyticsEvent and an optional ApiCall with an EventKind. Equality,
 * hashing and text form are written by hand over all three fields.
 */
package com.torrodex.coach.articles.analytics5

import com.torrodex.coach.domain.analytics.AnalyticsEvent

import com.torrodex.coach.articles.requestlog.EventKind

class LastEventItem(val analyticsEvent: AnalyticsEvent?, val apiCall: ApiCall?, val type: EventKind) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastEventItem) return false
        if (analyticsEvent != other.analyticsEvent) return false
        if (apiCall != other.apiCall) return false
        return type == other.type
    }

    /**
     * Null fields contribute 0. Combining with 31 keeps the hash consistent with equals over the
     * same three fields.
     */
    override fun hashCode(): Int {
        var result = analyticsEvent?.hashCode() ?: 0
        result = 31 * result + (apiCall?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "LastEventItem(analyticsEvent=$analyticsEvent, apiCall=$apiCall, type=$type)"
    }

}
