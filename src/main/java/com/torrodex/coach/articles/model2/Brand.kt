package com.torrodex.coach.articles.model2

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds one brand that Jackson binds from uppercase JSON keys; the LOGO value is kept as a Uri.
 */
data class Brand(
    @JsonProperty("ID") val dcmId: Int,
    @JsonProperty("NAME") val name: String,
    @JsonProperty("DESCRIPTION") val description: String,
    @JsonProperty("LOGO") val logoURL: Uri
)
