/*
 * Describes one brand read from JSON, storing the ID key as dcmId and the LOGO key as the Uri
 * logoURL.
 */
package com.torrodex.coach.coaching.output.coaching

import android.net.Uri

import com.fasterxml.jackson.annotation.JsonProperty

data class Brand
(
		@JsonProperty("ID") val dcmId: Int,
		@JsonProperty("NAME") val name: String,
		@JsonProperty("DESCRIPTION") val description: String,
		@JsonProperty("LOGO") val logoURL: Uri
)
