/*
 * Jackson mapper for the Mandrill converter that registers the Kotlin module and reads leniently.
 * Property names match regardless of case, and unknown properties and missing constructor
 * properties are ignored. A JSON null for a primitive field still fails.
 */
package com.torrodex.coach.articles.mail

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.util.Locale

class MandrillObjectMapper : ObjectMapper() {

    init {
        registerModule(SimpleModule())
        registerModule(KotlinModule.Builder().build())

        setLocale(Locale.ENGLISH)

        enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)

        disable(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }

}
