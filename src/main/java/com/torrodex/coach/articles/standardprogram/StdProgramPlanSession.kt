package com.torrodex.coach.articles.standardprogram

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The JSON keys isSkipped and isCompleted are pinned here because the properties drop the "is"
 * prefix.
 */
data class StdProgramPlanSession(
    @JsonProperty("id") val id: String,
    @JsonProperty("dueDate") val dueDate: Date,
    @JsonProperty("isSkipped") val skipped: Boolean,
    @JsonProperty("isCompleted") val completed: Boolean,
    /** correspond à la séance comprise dans le programme (ex. 0, 1, 2, 3) */
    @JsonProperty("index") val index: Int
)
