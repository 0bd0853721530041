package com.torrodex.coach.domain.entities

/**
 * Time spent in each heart-rate zone of one activity: one point a zone, labelled by the zone's
 * number, whose value is the time in the zone and whose sum is the time of all zones.
 */
data class DCHeartRateGraphDto(val totalDuration: Long, val graphValueLabels: List<PointDto>) {

    data class PointDto(val value: Float, val label: String, val sum: Float)
}
