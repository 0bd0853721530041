/*
 * Maps a coaching Program onto flat Room rows spread over several tables, all keyed by program id
 * and, below program level, by session id, and rebuilds it from them. storeProgram converts the
 * domain object once and writes the parent rows before their children inside one transaction.
 * retrieveProgram loads the program row, fills its collections in place with one query per table
 * and level, and only then converts it back to the domain type. The preview methods build lighter
 * objects from single-column queries, and every public read throws ProgramNotStoredException when
 * no program row matches.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPreview
import com.torrodex.coach.domain.entities.coaching.program.ProgramSession
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionPreview
import com.torrodex.coach.domain.error.ProgramNotStoredException

@Dao
abstract class ProgramDao {

    /**
     * Runs as one transaction, so a failing insert rolls back the program row as well. Only the
     * program insert uses REPLACE; every child insert uses ABORT, so any key conflict in a child
     * table throws and cancels the whole store.
     */
    @Transaction
    open fun storeProgram(originalProgram: Program) {
        // get pk (copy necessary content)
        val program = originalProgram.toDBProgram()

        // persist program
        storeProgram(program)

        // persist non hierarchical entities
        storeArticles(program.otherContent.articles)
        storeProgramWeeks(program.calendar.weeks)
        storeProgramSessions(program.sessions)

        // Each session writes its own estimates, then its sections and each section's estimates,
        // then its articles, then its states and each state's events. The position and session
        // keys on these rows are what convertDBProgramSession later filters on.
        program.sessions.forEach { session ->

            // persist hierarchical entities
            storeEstimates(session.estimates)
            storeSections(session.sections)

            // Section estimates go into the same Estimate table as session estimates. On read,
            // they are told apart only by sectionPosition: -1 marks session level, and any other
            // value selects the section with that position.
            session.sections.forEach {
                storeEstimates(it.estimates)
            }

            storeArticles(session.otherContent.articles)
            storeStates(session.states)
            session.states.forEach {
                storeEvents(it.events)
            }
        }
    }

    /**
     * Reads only the program row, not the child tables, which is enough for a preview.
     */
    fun retrieveProgramPreview(modelId: String): ProgramPreview {
        return getStoredProgram(modelId)?.let {
            it.toProgramPreview()
        } ?: throw ProgramNotStoredException(modelId)
    }

    /**
     * Throws ProgramNotStoredException before any session query if the program is missing.
     */
    fun retrieveProgramSessionPreview(programId: String, sessionId: String): ProgramSessionPreview {
        val programPreview = retrieveProgramPreview(programId)
        val sessionIndex = getStoredProgramSessionIndex(programId, sessionId)
        // isLastSession compares the index with the session count minus one. With four sessions
        // indexed 0 to 3, only index 3 is last, so indices must run without gaps from 0. The coach
        // cast throws ClassCastException for any other coach type, and tipsUrl holds the tokens of
        // the articles stored under this session.
        return ProgramSessionPreview(
                modelId = programId,
                sessionModelId = sessionId,
                brand = programPreview.brand,
                programTitle = programPreview.title,
                sessionTitle = getStoredProgramSessionTitle(programId, sessionId),
                index = sessionIndex,
                isLastSession = sessionIndex == getStoredProgramSessionIds(programId).size - 1,
                hasMedia = getMediaEventIds(programId, sessionId).isNotEmpty(),
                finalCommentToken = programPreview.otherContent.postSessionMessage,
                coach = programPreview.coach as DCCoachBasic,
                tipsUrl = getStoredArticles(programId, sessionId).map { it.token }
        )
    }

    /**
     * Unlike the preview, this performs the full per-table reconstruction in convertDBProgram.
     */
    fun retrieveProgram(modelId: String): Program {
        return getStoredProgram(modelId)?.let {
            convertDBProgram(it)
        } ?: throw ProgramNotStoredException(modelId)
    }

    /**
     * All deletes share one transaction, so a program is removed from every table or from none.
     * Each delete filters only on the program id, which clears the rows of every session at once.
     */
    @Transaction
    open fun removeProgram(modelId: String) {
        // Clear program and dependencies
        clearProgram(modelId)
        clearProgramWeeks(modelId)
        clearProgramSessions(modelId)
        clearEstimates(modelId)

        clearSections(modelId)
        clearStates(modelId)
        clearEvents(modelId)
        clearArticles(modelId)
    }

    /**
     * Matches the eventType column against the enum names IMAGE and VIDEO. A session has media as
     * soon as one of its events has either type.
     */
    private fun getMediaEventIds(programId: String, sessionId: String): List<Int> {
        val filterTypes = listOf(CoachingEventType.IMAGE, CoachingEventType.VIDEO)
                .map { it.toString() }
        return getFilteredEventIds(programId, sessionId, filterTypes)
    }

    /**
     * Works by mutating the fields of dbProgram, so the DBProgram passed in is changed. Articles
     * filed under session id "0" are read back as the program's own articles.
     */
    private fun convertDBProgram(dbProgram: DBProgram): Program {
        // Get articles + weeks
        val programId = dbProgram.programId
        dbProgram.otherContent.articles = getStoredArticles(programId, "0")
        dbProgram.calendar.weeks = getStoredWeeks(programId)

        // Get all sessions and order them by index
        dbProgram.sessions = getStoredProgramSessions(programId).sortedBy { it.index }
        // Called only for its effect of filling each session in place; the returned ProgramSession
        // is discarded, and toProgram then reads the filled sessions.
        dbProgram.sessions.forEach { session ->
            convertDBProgramSession(session, programId)
        }

        return dbProgram.toProgram()
    }

    /**
     * Each state's events are fetched by matching statePosition to that state's position within
     * the same program and session.
     */
    private fun convertDBProgramSession(session: DBProgramSession, programId: String): ProgramSession {
        val sessionId = session.sessionId

        // Get estimates, sections, articles and states
        session.estimates = getStoredEstimates(-1, programId, sessionId)
        session.sections = getStoredSections(programId, sessionId)
        session.sections.forEach {
            it.estimates = getStoredEstimates(it.position, programId, sessionId)
        }

        session.otherContent.articles = getStoredArticles(programId, sessionId)
        session.states = getStoredStates(programId, sessionId)
        session.states.forEach {
            val statePosition = it.position
            it.events = getStoredEvent(statePosition, programId, sessionId)
        }

        return session.toProgramSession(programId)
    }

    //region RoomDatabase
    /**
     * Rowid is automatically incremented so we force the insertion to be replaced in case of conflict
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun storeProgram(program: DBProgram)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract fun storeArticles(articles: List<DBArticle>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract fun storeProgramWeeks(weeks: List<DBProgramWeek>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract fun storeProgramSessions(sessions: List<DBProgramSession>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract fun storeEstimates(estimates: List<DBEstimate>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract fun storeSections(estimates: List<DBSection>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract fun storeStates(states: List<DBCoachedActivityState>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract fun storeEvents(states: List<DBCoachingProgramEvent>)

    @Query("SELECT * FROM program")
    protected abstract fun getAllStoredPrograms(): List<DBProgram>

    @Query("SELECT programId FROM program")
    abstract fun getAllProgramIds(): List<String>

    /**
     * Returns null when no row matches; the retrieve methods turn that null into
     * ProgramNotStoredException.
     */
    @Query("SELECT * FROM program WHERE programId == :programModelId")
    abstract fun getStoredProgram(programModelId: String): DBProgram?

    @Query("SELECT * FROM ProgramWeek WHERE programModelId == :programId")
    protected abstract fun getStoredWeeks(programId: String): List<DBProgramWeek>

    @Query("SELECT * FROM ProgramSession WHERE programModelId == :programId ORDER BY `index`")
    protected abstract fun getStoredProgramSessions(programId: String): List<DBProgramSession>

    /**
     * Despite its name, this returns session indices; retrieveProgramSessionPreview uses only the
     * size of the list.
     */
    @Query("SELECT `index` FROM ProgramSession WHERE programModelId == :programId")
    protected abstract fun getStoredProgramSessionIds(programId: String): List<Int>

    @Query("SELECT `index` FROM ProgramSession WHERE programModelId == :programId AND sessionModelId == :sessionId")
    protected abstract fun getStoredProgramSessionIndex(programId: String, sessionId: String): Int

    @Query("SELECT title FROM ProgramSession WHERE programModelId == :programId AND sessionModelId == :sessionId")
    protected abstract fun getStoredProgramSessionTitle(programId: String, sessionId: String): String

    /**
     * Room expands the goodTypes list into the IN clause, one bound value per element.
     */
    @Query("SELECT EventId FROM CoachingProgramEvent WHERE programModelId == :programId AND sessionModelId == :sessionId AND eventType IN (:goodTypes)")
    protected abstract fun getFilteredEventIds(programId: String, sessionId: String, goodTypes: List<String>): List<Int>

    @Query("SELECT * FROM Article WHERE programModelId == :programId AND sessionModelId == :sessionId")
    protected abstract fun getStoredArticles(programId: String, sessionId: String): List<DBArticle>

    /**
     * A sectionPosition of -1 selects the session-level estimates and not those of any section.
     */
    @Query("SELECT * FROM Estimate WHERE programModelId == :programId AND sessionModelId == :sessionId AND sectionPosition == :sectionPosition")
    protected abstract fun getStoredEstimates(sectionPosition: Int, programId: String, sessionId: String): List<DBEstimate>

    @Query("SELECT * FROM Section WHERE programModelId == :programId AND sessionModelId == :sessionId")
    protected abstract fun getStoredSections(programId: String, sessionId: String): List<DBSection>

    @Query("SELECT * FROM CoachedActivityState WHERE programModelId == :programId AND sessionModelId == :sessionId")
    protected abstract fun getStoredStates(programId: String, sessionId: String): List<DBCoachedActivityState>

    @Query("SELECT * FROM CoachingProgramEvent WHERE statePosition == :statePosition AND programModelId == :programId AND sessionModelId == :sessionId")
    protected abstract fun getStoredEvent(statePosition: Int, programId: String, sessionId: String): List<DBCoachingProgramEvent>

    @Query("DELETE FROM program WHERE programId == :programId")
    protected abstract fun clearProgram(programId: String)

    @Query("DELETE FROM ProgramWeek WHERE programModelId == :programId")
    protected abstract fun clearProgramWeeks(programId: String)

    @Query("DELETE FROM ProgramSession WHERE programModelId == :programId")
    protected abstract fun clearProgramSessions(programId: String)

    @Query("DELETE FROM Estimate WHERE programModelId == :programId")
    protected abstract fun clearEstimates(programId: String)

    @Query("DELETE FROM Section WHERE programModelId == :programId")
    protected abstract fun clearSections(programId: String)

    @Query("DELETE FROM CoachedActivityState WHERE programModelId == :programId")
    protected abstract fun clearStates(programId: String)

    @Query("DELETE FROM CoachingProgramEvent WHERE programModelId == :programId")
    protected abstract fun clearEvents(programId: String)

    @Query("DELETE FROM Article WHERE programModelId == :programId")
    protected abstract fun clearArticles(programId: String)

    /**
     * Deletes only rows of the program table; weeks, sessions, estimates, sections, states, events
     * and articles are not touched.
     */
    @Query("DELETE FROM program")
    abstract fun clear()
    //endregion
}
