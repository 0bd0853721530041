/*
 * Carries one analytics event as a value: a key, an optional label, its parameters and the
 * endpoints it targets. equals, hashCode and toString all read the endpoints through endpoints()
 * rather than the stored field.
 */
package com.torrodex.coach.articles.analytics4

import com.torrodex.coach.domain.analytics.AnalyticsParameter

class AnalyticsEvent(
    val key: String,
    val label: String? = null,
    val parameters: List<AnalyticsParameter>,
    private val basicEndpoints: List<AnalyticsEndpoint>
) : EndpointProvider {
    /**
     * Returns the constructor list as is, with no filtering.
     */
    override fun endpoints(): List<com.torrodex.coach.articles.analytics4.AnalyticsEndpoint> {
        return basicEndpoints
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false

        if (key != other.key) return false
        if (label != other.label) return false
        if (parameters != other.parameters) return false
        // List equality is order-sensitive, so the same endpoints in a different order make two
        // events unequal.
        if (endpoints() != other.endpoints()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null label contributes 0 to the hash, matching equals treating two null labels as
        // equal.
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + parameters.hashCode()
        result = 31 * result + endpoints().hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticsEvent(key=$key, label=$label, parameters=$parameters, basicEndpoints=${endpoints()})"
    }
}
