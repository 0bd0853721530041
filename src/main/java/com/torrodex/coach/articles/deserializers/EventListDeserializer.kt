/*
 * Builds an EventContainer from an events object by streaming its tokens. Each event, written
 * either as an array or as an object under a numeric field name, is handed through the context to
 * the Event2 deserializer, which consumes it up to its closing token. DATATYPE_ID is read as a
 * ValueType. The loop ends when the EVENTS object closes, and a missing DATATYPE_ID fails the
 * whole list.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.model2.Event2
import com.torrodex.coach.coaching.output.coaching.EventContainer
import com.torrodex.coach.articles.model2.ValueType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.util.InputMismatchException

class EventListDeserializer : StdDeserializer<EventContainer>(EventContainer::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): EventContainer {
        val events = ArrayList<Event2>()
        var measureType: ValueType? = null

        var token = jp.nextValue()
        while (token != null) {
            when (token) {
                JsonToken.END_OBJECT ->
                    if ("EVENTS".equals(jp.currentName, ignoreCase = true)) {
                        break
                    }

                // The Event2 deserializer leaves the parser on the event's own closing token, so
                // the next nextValue resumes after the event.
                JsonToken.START_ARRAY -> events.add(ctxt.readValue(jp, Event2::class.java))

                JsonToken.VALUE_NUMBER_INT ->
                    if ("DATATYPE_ID".equals(jp.currentName, ignoreCase = true)) {
                        // If DATATYPE_ID appears more than once, the last value wins.
                        measureType = ctxt.readValue(jp, ValueType::class.java)
                    }

                JsonToken.START_OBJECT ->
                    if (jp.currentName.isInteger()) {
                        events.add(ctxt.readValue(jp, Event2::class.java))
                    }

                else -> Unit
            }
            token = jp.nextValue()
        }
        // With no DATATYPE_ID, InputMismatchException is thrown even when events were read.
        return measureType?.let { EventContainer(it, events) }
            ?: throw InputMismatchException("Missing datatypeId value for an event list")
    }

    companion object {
        private fun String.isInteger(): Boolean =
            try {
                toInt()
                true
            } catch (e: NumberFormatException) {
                false
            } catch (e: NullPointerException) {
                false
            }
    }
}
