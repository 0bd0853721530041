/*
 * Binds the JSON SESSION array to a list of SessionReference entries.
 */
package com.torrodex.coach.articles.program2

import com.fasterxml.jackson.annotation.JsonProperty

data class SessionReferenceContainer(
        @JsonProperty("SESSION")
        val sessionReferences: List<SessionReference>
)
