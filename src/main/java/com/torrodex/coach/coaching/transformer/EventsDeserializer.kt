/*
 * Reads an EventContainer by walking tokens until the EVENTS object closes, taking the DATATYPE_ID
 * integer as the container's ValueType and handing each event to the registered Event
 * deserializer. Each delegated read consumes tokens through the event's closing token, so the loop
 * resumes right after that event. A missing DATATYPE_ID fails the whole list even when events were
 * found.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.coaching.Event
import com.torrodex.coach.coaching.output.coaching.EventContainer
import com.torrodex.coach.coaching.output.coaching.ValueType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.util.InputMismatchException

class EventsDeserializer : StdDeserializer<EventContainer>(EventContainer::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): EventContainer {
        val events: MutableList<Event> = mutableListOf()
        var type: ValueType? = null
        var token: JsonToken? = jp.nextValue()

        while (null != token) {
            when (token) {
                JsonToken.VALUE_NUMBER_INT -> {
                    if (DATATYPE_ID_NAME.equals(jp.currentName, ignoreCase = true))
                        // The integer token is passed on through the context, so the registered
                        // ValueType deserializer decides the mapping.
                        type = ctxt.readValue(jp, ValueType::class.java)
                }
                JsonToken.START_OBJECT -> {
                    // Only objects under a numeric key are events; other objects are stepped into
                    // and their values checked by this loop.
                    if (isInteger(jp.currentName))
                        events += ctxt.readValue(jp, Event::class.java)
                }
                // Any array is read as one event, which ends at the array's closing bracket, so an
                // array of several objects yields a single event.
                JsonToken.START_ARRAY -> events += ctxt.readValue(jp, Event::class.java)
                JsonToken.END_OBJECT -> {
                    // Stops at the end of the EVENTS object; otherwise the loop runs until the
                    // parser returns no more tokens.
                    if (EVENTS_NAME.equals(jp.currentName, ignoreCase = true))
                        break
                }
                else -> {

                }
            }
            token = jp.nextValue()
        }

        if (null == type)
            throw InputMismatchException("Missing datatypeId value for an event list")
        return EventContainer(type, events)
    }

    companion object {
        const val DATATYPE_ID_NAME = "DATATYPE_ID"
        const val EVENTS_NAME = "EVENTS"

        private fun isInteger(string: String?): Boolean =
            try {
                Integer.parseInt(string)
                true
            } catch (e: NumberFormatException) {
                false
            } catch (e: NullPointerException ) {
                false
            }
    }
}
