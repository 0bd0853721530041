package com.torrodex.coach.articles.mandrill3

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Message template variables
 */
data class MandrillGlobalMergeVar(
    @JsonProperty("name")
    val name: MandrillMergeVarName,
    @JsonProperty("content")
    val content: String
)
