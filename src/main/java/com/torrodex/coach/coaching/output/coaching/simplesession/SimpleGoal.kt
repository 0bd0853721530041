/*
 * Holds one goal read from uppercase JSON keys, with its nested Goal entries as children.
 */
package com.torrodex.coach.coaching.output.coaching.simplesession

import android.net.Uri
import com.torrodex.coach.coaching.output.coaching.program.Goal
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Image and children fall back to Uri.EMPTY and an empty list when the constructor omits them.
 */
data class SimpleGoal(
    @JsonProperty("ID")
    val id: Int,
    @JsonProperty("BRAND_ID")
    val brandId: Int,
    @JsonProperty("TITLE")
    val title: String,
    @JsonProperty("IMAGE")
    val image: Uri = Uri.EMPTY,
    @JsonProperty("POSITION")
    val position: Int,
    @JsonProperty("CHILDREN")
    val children: List<Goal> = mutableListOf()
)
