/*
 * Maps a JSON object's "url" property to a non-null string through Jackson.
 */
package com.torrodex.coach.sportstrackingdata.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class StdUploadResult(
    @JsonProperty("url")
    val url: String
)
