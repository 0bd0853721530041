/*
 * Full record of one user session; userProgramId is nullable, so a session need not reference a
 * program.
 */
package com.torrodex.coach.articles.programs2

import org.joda.time.DateTime

data class UserSession(
    val id: String,
    val modelId: String,
    val createdAt: DateTime,
    val updatedAt: DateTime?,
    val completeDate: DateTime?,
    val position: Int?,
    val status: ItemStatus,
    val type: SessionType,
    val userProgramId: String?
)
