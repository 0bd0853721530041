/*
 * Describes one coach read from upper-case JSON keys and carries its brand as the integer
 * BRAND_ID; among its fields only URL has a default, Uri.EMPTY.
 */
package com.torrodex.coach.coaching.output.coaching

import android.net.Uri

import com.fasterxml.jackson.annotation.JsonProperty

data class Coach
(
		@JsonProperty("FIRSTNAME") val firstName: String,
		@JsonProperty("LASTNAME") val lastName: String,
		@JsonProperty("PHOTO") val photo: Uri,
		@JsonProperty("DESCRIPTION") val description: String,
		@JsonProperty("TOKEN") val token: String,
		@JsonProperty("URL") val url: Uri = Uri.EMPTY,
		@JsonProperty("BRAND_ID") val brandId: Int
)
