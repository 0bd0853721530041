/*
 * Reads a DeviceTypeContainer by walking tokens until the DEVICES_TYPE object closes, collecting
 * one DeviceType for each object under a numeric key that holds both an integer ID and a string
 * DEVICE_TYPE. For example, with {"0": {"ID": 3, "DEVICE_TYPE": "x"}, "1": {"ID": 5}} only
 * DeviceType(3, "x") is kept, because the second entry has no type.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.coaching.DeviceType
import com.torrodex.coach.coaching.output.coaching.DeviceTypeContainer
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class DeviceTypeContainerDeserializer : StdDeserializer<DeviceTypeContainer>(
    DeviceTypeContainer::class.java
) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): DeviceTypeContainer {
        val devices: MutableList<DeviceType> = mutableListOf()
        var id: Int? = null
        var deviceType: String? = null
        // nextValue skips field-name tokens, so each step lands on a value or a structure boundary
        // while currentName still gives the field it belongs to.
        var token: JsonToken? = jp.nextValue()
        while (null != token) {
            when (token) {
                JsonToken.VALUE_NUMBER_INT -> {
                    if (ID_NAME.equals(jp.currentName, ignoreCase = true))
                        id = jp.intValue
                }
                JsonToken.VALUE_STRING -> {
                    if (DEVICE_TYPE_NAME.equals(jp.currentName, ignoreCase = true))
                        deviceType = jp.text
                }
                JsonToken.END_OBJECT -> {
                    // An object closing under a numeric key is one device entry; both fields are
                    // reset whether or not the entry was kept, so a half-filled entry never leaks
                    // into the next one.
                    if (isInteger(jp.currentName)) {
                        if (null != deviceType && null != id)
                            devices += DeviceType(id, deviceType)
                        deviceType = null
                        id = null
                    }
                    // Stops at the end of the DEVICES_TYPE object; otherwise the loop runs until
                    // the parser returns no more tokens.
                    if (DEVICES_TYPE_NAME.equals(jp.currentName, ignoreCase = true))
                        break
                }
                else -> {

                }
            }
            token = jp.nextValue()
        }
        return DeviceTypeContainer(devices)
    }

    private companion object {
        const val ID_NAME = "ID"
        const val DEVICES_TYPE_NAME = "DEVICES_TYPE"
        const val DEVICE_TYPE_NAME = "DEVICE_TYPE"

        /**
         * True only when the name parses as a decimal Int, e.g. "12"; null or text such as "ID"
         * gives false.
         */
        fun isInteger(string: String?): Boolean =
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
