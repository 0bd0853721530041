/*
 * Reads one Event starting at its opening object or array, walking tokens and counting nested
 * objects so that it stops at the matching close and leaves the parser there for the caller. Media
 * entries become ActionMedia, ID and VALUE pairs become DeviceControlValue entries, and MILESTONE
 * is required. For example, nested objects {"ID": "a", "START": 0, "END": 10} and {"ID": 2,
 * "VALUE": 1.5}, each under a numeric key, give ActionMedia("a", 0, 10) and DeviceControlValue(2,
 * 1.5).
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.coaching.Action
import com.torrodex.coach.coaching.output.coaching.ActionMedia
import com.torrodex.coach.coaching.output.coaching.DeviceControl
import com.torrodex.coach.coaching.output.coaching.DeviceControlValue
import com.torrodex.coach.coaching.output.coaching.Event
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.util.InputMismatchException

class EventDeserializer : StdDeserializer<Event>(Event::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Event {
        val actionMedias: MutableList<ActionMedia> = mutableListOf()
        val deviceControlValue: MutableList<DeviceControlValue> = mutableListOf()
        // jsonDepth counts objects opened inside this event, so zero means the parser is at the
        // event's own level.
        var token: JsonToken? = jp.nextValue()
        var jsonDepth = 0
        var milestone: Int? = null
        var start: Int? = null
        var end: Int? = null
        var mediaId: String? = null
        var deviceControlId: Int? = null
        var value: Float? = null
        while (null != token) {
            when (token) {
                JsonToken.VALUE_NUMBER_INT -> {
                    // Names match at any depth and regardless of case, and a later occurrence
                    // overwrites an earlier one.
                    if (START_NAME.equals(jp.currentName, ignoreCase = true))
                        start = jp.intValue
                    if (END_NAME.equals(jp.currentName, ignoreCase = true))
                        end = jp.intValue
                    if (MILESTONE_NAME.equals(jp.currentName, ignoreCase = true))
                        milestone = jp.intValue
                    // The type of an ID value decides its role: an integer ID is a device control
                    // id, while a string ID below is a media id.
                    if (ID_NAME.equals(jp.currentName, ignoreCase = true))
                        deviceControlId = jp.intValue
                    // An integer VALUE is widened to Float, so 2 and 2.0 are read the same.
                    if (DEVICE_CONTROL_VALUE.equals(jp.currentName, ignoreCase = true))
                        value = jp.floatValue
                }
                JsonToken.VALUE_NUMBER_FLOAT -> {
                    if (DEVICE_CONTROL_VALUE.equals(jp.currentName, ignoreCase = true))
                        value = jp.floatValue
                }
                JsonToken.VALUE_STRING -> {
                    if (ID_NAME.equals(jp.currentName, ignoreCase = true))
                        mediaId = jp.text
                }
                // When the event was given as an array, its closing bracket at depth zero ends the
                // event.
                JsonToken.END_ARRAY -> if (0 == jsonDepth) break
                JsonToken.START_OBJECT -> jsonDepth++
                JsonToken.END_OBJECT -> {
                    // At depth zero this is the event's own closing brace.
                    if (0 == jsonDepth) break
                    jsonDepth--
                    if (isInteger(jp.currentName)) {
                        if (null != mediaId && null != start && null != end)
                            actionMedias += ActionMedia(mediaId, start, end)
                        start = null
                        end = null
                        mediaId = null
                    }
                    // A device control pair is recorded at the close of whichever object held both
                    // fields, whether or not its key is numeric.
                    if (null != deviceControlId && null != value) {
                        deviceControlValue += DeviceControlValue(deviceControlId, value)
                        value = null
                        deviceControlId = null
                    }
                }
                else -> {

                }
            }
            token = jp.nextValue()
        }

        if (null == milestone)
                // The message gives the parser's current line, which is near the end of the event
                // rather than its start.
                throw InputMismatchException("Missing milestone value for an event object at around line ${jp.currentLocation.lineNr}\n")
        return Event(
            milestone,
            Action(actionMedias, DeviceControl(deviceControlValue))
        )
    }

    companion object {
        const val MILESTONE_NAME = "MILESTONE"
        const val END_NAME = "END"
        const val START_NAME = "START"
        const val ID_NAME = "ID"
        const val DEVICE_CONTROL_ID = "ID"
        const val DEVICE_CONTROL_VALUE = "VALUE"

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
