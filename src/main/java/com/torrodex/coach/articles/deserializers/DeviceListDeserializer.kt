/*
 * Streams a device list token by token into a DeviceTypeContainer. Each object stored under a
 * numeric field name is one device, and its ID and DEVICE_TYPE are collected as the values arrive.
 * When that object closes, a DeviceType is added only if both were seen. Reading stops when the
 * DEVICES_TYPE object closes or the input ends.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.model2.DeviceType
import com.torrodex.coach.articles.model2.DeviceTypeContainer
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class DeviceListDeserializer : StdDeserializer<DeviceTypeContainer>(DeviceTypeContainer::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): DeviceTypeContainer {
        val result = ArrayList<DeviceType>()
        // nextValue skips field-name tokens, so currentName always names the field that the
        // current value or closed object belongs to.
        var token = jp.nextValue()
        var type: String? = null
        var deviceId: Int? = null

        while (token != null) {
            when (token) {
                // device entries are objects keyed by a number
                JsonToken.END_OBJECT -> when {
                    isInteger(jp.currentName) -> {
                        // An entry that lacks either ID or DEVICE_TYPE is dropped. Both are reset
                        // in every case so that values never leak into the next entry.
                        if (type != null && deviceId != null) {
                            result.add(DeviceType(deviceId, type))
                        }
                        deviceId = null
                        type = null
                    }
                    "DEVICES_TYPE".equals(jp.currentName, ignoreCase = true) -> break
                }

                JsonToken.VALUE_NUMBER_INT -> {
                    // An ID that arrives as a string is ignored, because only integer tokens are
                    // checked here.
                    if ("ID".equals(jp.currentName, ignoreCase = true)) {
                        deviceId = jp.intValue
                    }
                }

                JsonToken.VALUE_STRING ->
                    if ("DEVICE_TYPE".equals(jp.currentName, ignoreCase = true)) {
                        type = jp.text
                    }

                else -> Unit
            }
            token = jp.nextValue()
        }
        return DeviceTypeContainer(result)
    }

    private companion object {
        /**
         * For example "3" returns true, while "abc" or a null name returns false.
         */
        fun isInteger(string: String?): Boolean =
            try {
                Integer.parseInt(string)
                true
            } catch (e: NumberFormatException) {
                false
            } catch (e: NullPointerException) {
                false
            }
    }
}
