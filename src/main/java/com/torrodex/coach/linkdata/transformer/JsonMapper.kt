/*
 * ObjectMapper preset with the custom Date serializer and deserializer plus Kotlin support. It
 * tolerates unknown and missing properties and matches property names without regard to case.
 */
package com.torrodex.coach.linkdata.transformer

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule

import java.util.Date

class JsonMapper : ObjectMapper() {
    init {
        val myModule = SimpleModule().apply {
            addDeserializer(Date::class.java, JacksonDateDeserializer())
            addSerializer(Date::class.java, JacksonDateSerializer())
        }

        registerModule(myModule)
        registerModule(KotlinModule())

        // A null for a primitive field fails, while absent creator properties and unknown JSON
        // fields are tolerated.
        enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        // Dates go through the registered serializer as strings rather than as epoch numbers.
        disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
    }
}
