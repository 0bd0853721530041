/*
 * Configures Jackson for Kotlin response classes: unknown JSON fields are ignored, property names
 * match regardless of case, and missing creator properties are not rejected by Jackson itself. A
 * null for a primitive field still fails parsing.
 */
package com.torrodex.coach.data.cloudstore

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule

import java.util.Locale

class CloudStoreObjectMapper : ObjectMapper() {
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
