/*
 * Holds one program plan in a single shape, whichever format it came from, with version recording
 * the source. StorageMapper builds it from V1 and V2 input and leaves token null for V2.
 */
package com.torrodex.coach.articles.storage4

import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan.ProgramPlanResult
import com.torrodex.coach.articles.programplan.ProgramPlanWeek
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class StorageProgram(val version: ProgramPlanResult.FormatVersion,
                          val programId: String,
                          val token: String?,
                          val frequency: Int,
                          val startDate: LocalDate,
                          val notificationsConfig: ProgramPlanNotificationsConfig,
                          val sessions: List<StorageSession>,
                          val weeks: List<ProgramPlanWeek>,
                          val trainingDays: List<Int>,
                          val lastUpdate: DateTime,
                          val language: String) {
    /**
     * Only the text changes: the fields print under the name UserStorageProgram, while equals,
     * hashCode and copy stay generated.
     */
    override fun toString() = "UserStorageProgram(version=$version, programId=$programId, token=$token, frequency=$frequency, startDate=$startDate, notificationsConfig=$notificationsConfig, sessions=$sessions, weeks=$weeks, trainingDays=$trainingDays, lastUpdate=$lastUpdate, language=$language)"
}
