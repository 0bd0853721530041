/*
 * JSON body for an activity's images and thumbnail; Include.ALWAYS writes null fields as explicit
 * nulls instead of omitting them.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.post

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.ALWAYS)
class StdActivityImageUpdateBody(@JsonProperty("images") val images: List<String?>?,
                                 @JsonProperty("thumbnail") val thumbnail: String?)
