/*
 * Holds one measurement of a Metric as an integer value with its date and creation time; updatedAt
 * is optional and id defaults to -1.
 */
package com.torrodex.coach.domain.entities.weight.model

import com.torrodex.coach.domain.Metric
import org.joda.time.DateTime

data class WeightEntry(val id: Int = -1,
                       val metric: Metric,
                       val value: Int,
                       val date: DateTime,
                       val createdAt: DateTime,
                       val updatedAt: DateTime? = null) {

    /**
     * Set once when the object is built. It is declared in the body, so it stays out of equals,
     * hashCode and toString, and copy recomputes it.
     */
    val lastChangedAt: DateTime = updatedAt ?: createdAt

    companion object
}
