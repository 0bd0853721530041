/*
 * Holds one global merge variable, serialized by Jackson as a name and content pair.
 */
package com.torrodex.coach.data.mandrill.sdk.model.json

import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillGlobalMergeVar(
    @JsonProperty("name")
    val name: MandrillGlobalMergeName,

    @JsonProperty("content")
    val content: String
)
