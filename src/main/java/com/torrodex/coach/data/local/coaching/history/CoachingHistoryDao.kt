package com.torrodex.coach.data.local.coaching.history

/**
 * Storage contract for the coached sessions' history: one table per kind of session (program,
 * simple, personalized), each read by its model ids and by the activity that completed it.
 */
interface CoachingHistoryDao {
    fun saveProgramActivity(item: DBProgramActivityHistoryItem)
    fun saveSimpleSessionActivity(item: DBSimpleSessionActivityHistoryItem)
    fun savePersonalizedSession(item: DBPersonalizedSessionHistoryItem)

    fun getProgramActivityHistory(programId: String, sessionId: String): List<DBProgramActivityHistoryItem>
    fun getSimpleSessionActivityHistory(sessionId: String): List<DBSimpleSessionActivityHistoryItem>
    fun getPersonalizedSessionHistory(sessionId: String): List<DBPersonalizedSessionHistoryItem>

    fun getProgramActivityById(activityId: String): DBProgramActivityHistoryItem
    fun getSimpleSessionActivityById(activityId: String): DBSimpleSessionActivityHistoryItem
    fun getPersonalizedSessionById(activityId: String): DBPersonalizedSessionHistoryItem

    fun removeProgramActivityById(activityId: String)
    fun removeSimpleSessionActivityById(activityId: String)
    fun removePersonalizedSessionById(activityId: String)

    fun clear()
}
