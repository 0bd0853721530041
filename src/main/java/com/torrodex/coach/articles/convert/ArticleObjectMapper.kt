/*
 * An ObjectMapper set up with the Kotlin module that reads leniently: property names match
 * regardless of case, and unknown JSON properties or absent constructor properties do not fail,
 * but a JSON null for a primitive field does.
 */
package com.torrodex.coach.articles.convert

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.util.Locale

internal class ArticleObjectMapper : ObjectMapper() {
    init {
        // Documents are read by Document.parse from their JSON tree.
        registerModule(KotlinModule.Builder().build())

        // Setting English here keeps the mapper's locale-dependent formatting the same whatever
        // the device locale is.
        setLocale(Locale.ENGLISH)

        enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }
}
