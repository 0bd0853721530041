/*
 * Sets up an `ObjectMapper` with the Kotlin module. It matches property names without regard to
 * case, ignores unknown properties and missing creator properties, and fails when JSON null is
 * given for a primitive.
 */
package com.torrodex.coach.articles.coaching9

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.util.Locale

class JsonMapper: ObjectMapper() {

    init{
        registerModule(SimpleModule())
        registerModule(KotlinModule())
        setLocale(Locale.ENGLISH)
        enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        // Dates are written as text rather than as numeric timestamps.
        disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
    }
}
