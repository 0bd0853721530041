/*
 * Holds one scheduled session of a plan week: its id, due date, skipped and completed flags, and
 * index.
 */
package com.torrodex.coach.linkdata.response.program.v2

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

data class LinkdataProgramPlanSession(
    @param:JsonProperty("id") val id: String,
    @param:JsonProperty("dueDate") val dueDate: Date,
    @get:JsonProperty("isSkipped") val isSkipped: Boolean,
    @get:JsonProperty("isCompleted") val isCompleted: Boolean,
    @get:JsonProperty("index") val index: Int
)
