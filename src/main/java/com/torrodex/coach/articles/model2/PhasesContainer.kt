package com.torrodex.coach.articles.model2

import com.torrodex.coach.articles.detection.Detector
import com.fasterxml.jackson.annotation.JsonProperty

data class PhasesContainer(
    @param:JsonProperty("DATATYPE_ID") @field:JsonProperty("DATATYPE_ID") val valueType: ValueType,
    @param:JsonProperty("PHASE") @field:JsonProperty("PHASE") val _phases: List<Phase>?) {

    /**
     * The received phases in position order. A missing PHASE list becomes an empty list, never null.
     */
    val sortedPhases by lazy { _phases?.sortedBy { it.position } ?: emptyList() }

    val phasesValue by lazy {
        // The detector gets both the raw nullable list and the non-null copy. It is built once, on
        // first access.
        Detector.ListSizeDetector("PHASES($valueType)", _phases, sortedPhases)
    }
}
