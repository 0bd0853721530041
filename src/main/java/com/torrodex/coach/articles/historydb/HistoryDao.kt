/*
 * Room DAO holding the SQL for the three history tables: inserts, deletes by activity id, reads
 * filtered by session and sorted by date, and single-row lookups by activity id. Every method is
 * blocking; DatabaseHistoryRepository wraps each call in Rx and picks its scheduler.
 */
package com.torrodex.coach.articles.historydb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface HistoryDao {

    /**
     * Uses Room's default abort-on-conflict strategy; because rowId is null a fresh key is
     * generated, so saving the same activity twice adds two rows.
     */
    @Insert
    fun insertProgramActivity(historyItem: DBProgramActivityHistoryItem)

    @Insert
    fun insertSimpleSessionItem(historyItem: DBSimpleSessionActivityHistoryItem)

    @Insert
    fun insertPersonalizedSessionItem(historyItem : DBPersonalizedSessionHistoryItem)

    @Query("DELETE FROM simple_activity WHERE activityId == :activityId")
    fun deleteSimpleSessionActivity(activityId: String)

    @Query("DELETE FROM program_activity WHERE activityId == :activityId")
    fun deleteProgramActivity(activityId: String)

    @Query("DELETE FROM personalized_activity WHERE activityId == :activityId")
    fun deletePersonalizedSessionActivity(activityId: String)

    /**
     * Clears the program table only; the simple and personalized tables have no bulk delete here.
     */
    @Query("DELETE FROM program_activity")
    fun clear()

    /**
     * Sorted newest first, so stored dates 1000, 3000 and 2000 come back as 3000, 2000, 1000.
     */
    @Query("SELECT * FROM program_activity WHERE programId == :programId AND sessionId == :sessionId ORDER BY date DESC")
    fun getProgramActivities(programId: String, sessionId: String): List<DBProgramActivityHistoryItem>

    @Query("SELECT * FROM simple_activity WHERE simpleSessionId == :simpleSessionId ORDER BY date DESC")
    fun getSimpleSessionActivities(simpleSessionId: String): List<DBSimpleSessionActivityHistoryItem>

    @Query("SELECT * FROM personalized_activity WHERE simpleSessionId == :sessionId ORDER BY date DESC")
    fun getPersonalizedSessionActivities(sessionId: String): List<DBPersonalizedSessionHistoryItem>


    /**
     * Returns a single row; if several rows share the activityId, Room takes the first row the
     * cursor yields.
     */
    @Query("SELECT * FROM program_activity WHERE activityId == :activityId")
    fun getProgramActivity(activityId: String): DBProgramActivityHistoryItem

    @Query("SELECT * FROM simple_activity WHERE activityId == :activityId")
    fun getSimpleSessionActivity(activityId: String): DBSimpleSessionActivityHistoryItem

    @Query("SELECT * FROM personalized_activity WHERE activityId == :activityId")
    fun getPersonalizedSessionActivity(activityId : String) : DBPersonalizedSessionHistoryItem
}
