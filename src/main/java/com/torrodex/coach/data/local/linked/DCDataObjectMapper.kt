/*
 * Supplies an injectable Jackson ObjectMapper set up for Kotlin classes and tolerant JSON reading.
 */
package com.torrodex.coach.data.local.linked

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.util.Locale
import toothpick.InjectConstructor

@InjectConstructor
class DCDataObjectMapper : ObjectMapper() {
    init {
        registerModule(SimpleModule())
        // Lets Jackson build Kotlin classes through their constructors.
        registerModule(KotlinModule.Builder().build())
        setLocale(Locale.ENGLISH)

        // Unknown properties, missing constructor properties and case-mismatched names are
        // tolerated, but a JSON null for a primitive field still fails.
        enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        // Dates are written as text, not as numeric timestamps.
        disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
    }
}
