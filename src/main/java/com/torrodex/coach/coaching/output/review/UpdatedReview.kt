/*
 * Review record read from JSON whose upper-case keys are mapped onto properties by Jackson
 * annotations.
 */
package com.torrodex.coach.coaching.output.review

import com.torrodex.coach.coaching.transformer.LanguageDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

data class UpdatedReview(
    @JsonProperty("RESSOURCE") val resource: String,
    @JsonProperty("BRAND_ID") val brandId: Int,
    @JsonProperty("CREATED_AT") val creationDate: Date,
    @JsonProperty("UPDATED_AT") val updateDate: Date,
    @JsonProperty("TOKEN") val token: String,
    @JsonProperty("FIRSTNAME") val firstName: String,
    @JsonProperty("LASTNAME") val lastName: String,
    @JsonProperty("EMAIL") val email: String?,
    @JsonProperty("LDID") val ldId : String?,
    @JsonProperty("MARK") val mark: Int,
    @JsonProperty("COMMENT") val comment: String,
    @JsonProperty("LANGUAGE") @JsonDeserialize(using = LanguageDeserializer::class) var language : String = "en",
)
