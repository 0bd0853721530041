/*
 * Groups the events read for one ValueType. It offers them as a non-null list and, on demand, as a
 * ListSizeDetector built from both the raw and the copied lists.
 */
package com.torrodex.coach.articles.model2

import com.torrodex.coach.articles.detection.ListSizeDetector
import com.fasterxml.jackson.annotation.JsonProperty

data class EventContainer(
    @JsonProperty("DATATYPE_ID") val valueType: ValueType,
    @JsonProperty("EVENT") val _events: List<Event>?
) {

    /**
     * Copies the raw list once, on first access. A missing EVENT key gives an empty list.
     */
    val eventList: List<Event> by lazy { _events?.toList() ?: emptyList<Event>() }
    val eventSet: ListSizeDetector<Event> by lazy { ListSizeDetector("EVENTS($valueType)", _events, eventList) }
}
