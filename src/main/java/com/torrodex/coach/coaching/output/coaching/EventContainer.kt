/*
 * Holds events read from JSON fields DATATYPE_ID and EVENT, plus a detector built from both the
 * raw and the filtered event lists.
 */
package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.helper.IssueDetector
import com.fasterxml.jackson.annotation.JsonProperty

data class EventContainer(
        @JsonProperty("DATATYPE_ID") val valueType: ValueType,
        @JsonProperty("EVENT") val _events: List<Event>?

) {
    /**
     * Computed once on first access; a missing EVENT list gives an empty list, and null entries
     * are dropped.
     */
    val events by lazy { _events?.filterNotNull() ?: emptyList() }
    val detector by lazy { IssueDetector.ArrayWithNulls("EVENTS($valueType)", _events, events) }
}
