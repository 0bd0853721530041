/*
 * Holds promotional content bound from JSON keys. Every property defaults, photo to Uri.EMPTY and
 * the others to an empty string, so an instance can be built with no arguments.
 */
package com.torrodex.coach.articles.model2

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonProperty

data class Commercial(
    @JsonProperty("PHOTO") val photo: Uri = Uri.EMPTY,
    @JsonProperty("DESCRIPTION") val description: String = "",
    @JsonProperty("IMAGE_DESCRIPTION") val imageDescription: String = "",
    @JsonProperty("COACH_DESCRIPTION") val coachDescription: String = ""
)
