/*
 * Binds one program week from JSON; its title is read from the key TITRE.
 */
package com.torrodex.coach.articles.program2

import com.fasterxml.jackson.annotation.JsonProperty

data class ProgramWeek(
    @JsonProperty("INDEX") val index: Int,
    @JsonProperty("TITRE") val title: String,
    @JsonProperty("DESCRIPTION") val description: String?,
    @JsonProperty("SESSIONS") val sessions: SessionReferenceContainer
) {
    /**
     * Unwraps the session container, reading its list anew on each access.
     */
    val sessionList: List<SessionReference>
        get() = sessions.sessionReferences
}
