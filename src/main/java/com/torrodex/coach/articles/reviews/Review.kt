/*
 * Jackson-mapped model of one review read from upper-case JSON keys, holding resource, brand,
 * creation and update dates, token, reviewer name, mark, comment, language and an optional answer.
 */
package com.torrodex.coach.articles.reviews

import com.torrodex.coach.articles.deserializers.StringDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

/**
 * The defaults "en" for language and null for answer apply only when the constructor is called
 * without those arguments; LANGUAGE is read through StringDeserializer.
 */
data class Review(
    @JsonProperty("RESSOURCE") val _resourceId: String,
    @JsonProperty("BRAND_ID") val brandId: Int,
    @JsonProperty("CREATED_AT") val creationDate: Date,
    @JsonProperty("UPDATED_AT") val updateDate: Date,
    @JsonProperty("TOKEN") val token: String,
    @JsonProperty("FIRSTNAME") val firstName: String,
    @JsonProperty("LASTNAME") val lastName: String,
    @JsonProperty("MARK") val mark: Int,
    @JsonProperty("COMMENT") val comment: String,
    @JsonProperty("LANGUAGE") @JsonDeserialize(using = StringDeserializer::class) val language: String = "en",
    @JsonProperty("ANSWER") val answer: ReviewAnswer? = null
)
