/*
 * Streams one event, given as an object or an array, into an Event2. It tracks the nesting depth
 * so it can stop at the event's own closing token. While reading, it gathers the MILESTONE id,
 * periods (string ID, START, END) and device control values (integer ID, VALUE). Each closing
 * inner object flushes whatever finished period or control it completes. The milestone is
 * required.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.model2.DeviceControlList
import com.torrodex.coach.articles.model2.DeviceControlValue
import com.torrodex.coach.articles.model2.Event2
import com.torrodex.coach.articles.model2.EventCollection
import com.torrodex.coach.articles.model2.EventPeriod
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.util.InputMismatchException

class MilestoneDeserializer : StdDeserializer<Event2>(Event2::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Event2 {
        // Pending fields are collected across tokens and cleared after each flush, so one entry's
        // values never carry into the next.
        var value: Float? = null
        var deviceId: Int? = null
        var milestoneId: Int? = null
        var periodId: String? = null
        var periodStart: Int? = null
        var periodEnd: Int? = null
        val periods = ArrayList<EventPeriod>()
        val controls = ArrayList<DeviceControlValue>()

        // depth of objects opened inside the event; a closing token at depth 0 ends the event
        var index = 0
        // The parser starts on the event's opening token, so the first nextValue lands on its
        // first value.
        var token = jp.nextValue()
        while (token != null) {
            when (token) {
                JsonToken.END_ARRAY ->
                    if (index == 0)
                        break

                JsonToken.END_OBJECT -> {
                    // The event's own closing token ends the read and leaves the parser there for
                    // the caller.
                    if (index == 0)
                        break
                    index--
                    if (jp.currentName.isInteger()) {
                        if (periodId != null &&
                            periodStart != null &&
                            periodEnd != null
                        ) {
                            periods.add(EventPeriod(periodId, periodStart, periodEnd))
                        }
                        periodId = null
                        periodStart = null
                        periodEnd = null
                    }
                    // This runs on every inner close, not only numeric ones. A control is added
                    // once an integer ID and a VALUE have both been seen, whichever object held
                    // them.
                    if (deviceId != null && value != null) {
                        controls.add(DeviceControlValue(deviceId, value))
                        deviceId = null
                        value = null
                    }
                }

                JsonToken.START_OBJECT -> index++
                JsonToken.VALUE_STRING -> if ("ID".equals(jp.currentName, ignoreCase = true)) {
                    periodId = jp.text
                }
                JsonToken.VALUE_NUMBER_INT -> {
                    if ("START".equals(jp.currentName, ignoreCase = true)) {
                        periodStart = jp.intValue
                    }
                    if ("END".equals(jp.currentName, ignoreCase = true)) {
                        periodEnd = jp.intValue
                    }
                    if ("MILESTONE".equals(jp.currentName, ignoreCase = true)) {
                        milestoneId = jp.intValue
                    }
                    if ("ID".equals(jp.currentName, ignoreCase = true)) {
                        deviceId = jp.intValue
                    }
                    // An integer VALUE is widened to Float, so 5 and 5.0 give the same control
                    // value.
                    if ("VALUE".equals(jp.currentName, ignoreCase = true)) {
                        value = jp.floatValue
                    }
                }

                JsonToken.VALUE_NUMBER_FLOAT -> {
                    if ("VALUE".equals(jp.currentName, ignoreCase = true)) {
                        value = jp.floatValue
                    }
                }

                else -> Unit
            }
            token = jp.nextValue()
        }
        if (milestoneId == null) {
            // The message reports the parser's line at the point where reading stopped, which is
            // the event's closing token.
            throw InputMismatchException("Missing milestone value for an event object at around line ${jp.currentLocation.lineNr}\n")
        }
        return Event2(milestoneId, EventCollection(periods, DeviceControlList(controls)))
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
