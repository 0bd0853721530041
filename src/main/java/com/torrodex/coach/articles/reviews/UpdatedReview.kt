/*
 * Carries one updated review as Jackson reads it from uppercase JSON keys, with nullable EMAIL and
 * LDID and a LANGUAGE value read through StringDeserializer. Callers reach only the comment,
 * email, names, mark, token and update date through getters.
 */
package com.torrodex.coach.articles.reviews

import com.torrodex.coach.articles.deserializers.StringDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

/**
 * Fields without getters, such as brandId, creationDate and language, still take part in the
 * generated equals, hashCode, toString and copy of this data class.
 */
data class UpdatedReview (
	@JsonProperty("RESSOURCE") private val _resourceId: String,
	@JsonProperty("BRAND_ID") private val brandId: Int,
	@JsonProperty("CREATED_AT") private val creationDate: Date,
	@JsonProperty("UPDATED_AT") private val updateDate: Date,
	@JsonProperty("TOKEN") private val token: String,
	@JsonProperty("FIRSTNAME") private val firstName: String,
	@JsonProperty("LASTNAME") private val lastName: String,
	@JsonProperty("EMAIL") private val email: String?,
	@JsonProperty("LDID") private val ldId: String?,
	@JsonProperty("MARK") private val mark: Int,
	@JsonProperty("COMMENT") private val comment: String,
	@JsonProperty("LANGUAGE") @JsonDeserialize(using = StringDeserializer::class) private val language: String = "en"
) {

	fun getComment() = comment

	fun getEmail() = email

	fun getFirstName() = firstName

	fun getLastName() = lastName

	fun getMark() = mark

	fun getToken() = token

	/**
	 * Returns the field bound to UPDATED_AT; the CREATED_AT value has no getter.
	 */
	fun getUpdatedAt() = updateDate
}
