/*
 * Jackson maps the JSON fields image_url and expiration_date onto url and expirationTimestamp.
 */
package com.torrodex.coach.data.cloudstore.model.response

import com.fasterxml.jackson.annotation.JsonProperty

data class FinishProgramImageResponse(@JsonProperty("image_url") val url: String,
                                      @JsonProperty("expiration_date") val expirationTimestamp: Long)
