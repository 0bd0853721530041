package com.torrodex.coach.coaching.output.coaching.program

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Class goal to describe the goal referenced for a plan
 * /ID
 * ->goal id
 * /BRAND_ID
 * ->brand id of the goal for which the goal id belongs to
 * /TITLE
 * -> the title of the goal
 * /IMAGE
 * -> the icon/image of the goal
 * /POSITION
 * -> the position used for order of the goal to display
 * /CHILDREN
 * -> an array of goals which have the current one as parent
 */
data class Goal(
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
