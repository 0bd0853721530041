/*
 * Holds one review as read from JSON with upper-case keys, which @JsonProperty maps onto Kotlin
 * properties. The optional answer nests a ReviewAnswer, and the LANGUAGE key is read through
 * LanguageDeserializer.
 */
package com.torrodex.coach.coaching.output.review

import com.torrodex.coach.coaching.transformer.LanguageDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

/**
 * language is a var, so it can be reassigned after parsing. Kotlin callers that omit it get "en",
 * and answer is null for a review without a reply.
 */
data class Review(@JsonProperty("RESSOURCE") val resource: String,
                  @JsonProperty("BRAND_ID") val brandId: Int,
                  @JsonProperty("CREATED_AT") val creationDate: Date,
                  @JsonProperty("UPDATED_AT") val updateDate: Date,
                  @JsonProperty("TOKEN") val token: String,
                  @JsonProperty("FIRSTNAME") val firstName: String,
                  @JsonProperty("LASTNAME") val lastName: String,
                  @JsonProperty("MARK") val mark: Int,
                  @JsonProperty("COMMENT") val comment: String,
                  @JsonProperty("LANGUAGE")
                  @JsonDeserialize(using = LanguageDeserializer::class)
                  var language: String = "en",
                  @JsonProperty("ANSWER")
                  val answer: ReviewAnswer? = null)
