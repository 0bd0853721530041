/*
 * Lighter session view held in UserProgram.sessions: adds scheduledDate, drops createdAt,
 * updatedAt and userProgramId.
 */
package com.torrodex.coach.articles.programs2

import org.joda.time.DateTime

data class UserSessionLight(
    val id: String,
    val modelId: String,
    val position: Int?,
    val status: ItemStatus,
    val type: SessionType,
    val scheduledDate: DateTime?,
    val completeDate: DateTime?
)
