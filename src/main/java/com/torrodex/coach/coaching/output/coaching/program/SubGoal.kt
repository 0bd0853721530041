/*
 * Holds one sub-goal that Jackson binds from JSON with upper-case keys; image is Uri.EMPTY when no
 * value is passed to the constructor.
 */
package com.torrodex.coach.coaching.output.coaching.program

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonProperty

data class SubGoal(
    @JsonProperty(value = "ID")
    val id: Int,

    @JsonProperty(value = "BRAND_ID")
    val brandId: Int,

    @JsonProperty(value = "TITLE")
    val title: String,

    @JsonProperty(value = "POSITION")
    val position: Int,

    @JsonProperty(value = "IMAGE")
    val image: Uri = Uri.EMPTY
)
