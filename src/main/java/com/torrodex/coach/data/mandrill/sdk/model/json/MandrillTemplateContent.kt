/*
 * Pairs a template region name with its content, serialized as JSON by Jackson.
 */
package com.torrodex.coach.data.mandrill.sdk.model.json

import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillTemplateContent(
        @JsonProperty("name")
        val name: String,

        @JsonProperty("content")
        val content: String
)
