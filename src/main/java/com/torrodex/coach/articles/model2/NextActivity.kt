/*
 * Holds a position and a resource id. The id's prefix is removed through ResourceKeys each time
 * strippedResourceId is read, and the result is not stored.
 */
package com.torrodex.coach.articles.model2

import com.torrodex.coach.articles.resource.ResourceKeys
import com.fasterxml.jackson.annotation.JsonProperty

data class NextActivity(
    @JsonProperty("POSITION") val position: Int,
    @JsonProperty("RESSOURCE_ID") private val _resourceId: String
) {
    val strippedResourceId: String
        get() = ResourceKeys.stripPrefix(_resourceId)
}
