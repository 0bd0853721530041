/*
 * Holds one named analytics parameter, its possibly null value and the endpoint types it targets.
 * equals and hashCode cover all three fields.
 */
package com.torrodex.coach.domain.analytics

class AnalyticsParameter(
    val name: String,
    val value: Any?,
    val endpoints: List<AnalyticsEndpointType>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsParameter) return false

        if (name != other.name) return false
        if (value != other.value) return false
        // The endpoint lists must match in order as well as content.
        if (endpoints != other.endpoints) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null value hashes to 0, so parameters with null values can still be used as set
        // elements.
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + endpoints.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticsParameter(name=$name, value=$value, endpoints=$endpoints)"
    }
}
