/*
 * Holds one section read by Jackson from upper-case JSON keys, and combines the issue detectors of
 * its events and phases into one.
 */
package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.helper.IssueDetector
import com.fasterxml.jackson.annotation.JsonProperty

data class Section(
    @JsonProperty("ID")
    val id: Int,
    @JsonProperty("POSITION")
    val position: Int,
    @JsonProperty("DETAIL")
    val detail: Detail,
    @JsonProperty("EVENTS")
    val eventContainer: EventContainer,
    @JsonProperty("PHASES")
    val phasesContainer: PhasesContainer,
    @JsonProperty("ACCESSORIES")
    val accessories: AccessoryContainer = AccessoryContainer()
) {
    /**
     * Built once, on first access; the accessories container adds no detector to this combination.
     */
    val detector: IssueDetector.Combiner by lazy {
        IssueDetector.Combiner(
            eventContainer.detector,
            phasesContainer.detector
        )
    }
}
