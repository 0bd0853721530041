/*
 * Carries a photo URI and three text descriptions, each bound to an upper-case JSON key.
 */
package com.torrodex.coach.coaching.output.coaching

import android.net.Uri

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property has a default, so Kotlin also gives this class a no-argument constructor.
 */
data class Commercial(
    @JsonProperty("PHOTO")
    val photo: Uri = Uri.EMPTY,
    @JsonProperty("DESCRIPTION")
    val description: String = "",
    @JsonProperty("IMAGE_DESCRIPTION")
    val imageDescription: String = "",
    @JsonProperty("COACH_DESCRIPTION")
    val coachDescription: String = ""
)
