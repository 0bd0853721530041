/*
 * Holds phases read from JSON DATATYPE_ID and PHASE, with a detector labelled PHASES(valueType).
 */
package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.helper.IssueDetector
import com.fasterxml.jackson.annotation.JsonProperty

data class PhasesContainer(
    @JsonProperty("DATATYPE_ID") val valueType: ValueType,
    @JsonProperty("PHASE") val _phases: List<Phase>?
) {
    /**
     * Computed once on first access; a null list gives an empty list, and null entries are
     * removed.
     */
    val phases by lazy { _phases?.filterNotNull() ?: emptyList() }
    val detector by lazy { IssueDetector.ArrayWithNulls("PHASES($valueType)", _phases, phases) }
}
