/*
 * Wraps the SESSION array. On first access it merges every session's content detector, in list
 * order, into one CompositeDetector.
 */
package com.torrodex.coach.articles.program2

import com.torrodex.coach.articles.detection.Detector
import com.fasterxml.jackson.annotation.JsonProperty

data class SessionContainer(
        @JsonProperty("SESSION")
        val sessions: List<Session>
) {
    val lazySessions by lazy { Detector.CompositeDetector(*sessions.map { it.content }.toTypedArray()) }
}
