package com.torrodex.coach.sportstrackingdata.entities.reference

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * @constructor Creates an object of this class
 *
 * @property id       ID of the given Metric
 * @property unit     Unit of the metric value
 * @property recordWay The way the metric is recorded
 * @property cumulable Whether the metric is cumulable
 * @property active Whether the metric is active
 * @property createdAt Creation date
 * @property updatedAt Last update date
 */
data class StdMetric(
    @param:JsonProperty("id") @field:JsonProperty("id") val id: Int,
    @param:JsonProperty("unit") @field:JsonProperty("unit") val unit: String,
    @param:JsonProperty("recordWay") @field:JsonProperty("recordWay") val recordWay: Int,
    @param:JsonProperty("cumulable") @field:JsonProperty("cumulable") val cumulable: Boolean,
    @param:JsonProperty("active") @field:JsonProperty("active") val active: Boolean,
    @param:JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime,
    @param:JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime
)
