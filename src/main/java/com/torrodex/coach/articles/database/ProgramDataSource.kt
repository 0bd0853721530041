/*
 * Reads and writes coaching programs stored as separate record kinds (program row, sessions,
 * sections, estimates, articles, schedule weeks, exercise states and their events), behind
 * abstract hooks that a subclass implements. getProgram calls loadProgram, then populateProgram
 * and populateSession fill the entity's child lists from the per-kind getters before the mappers
 * build a Program. getPreview and getSessionDetails skip that full fill. saveProgramTree walks the
 * entity built from a Program and hands each level's list to its save hook, and clearProgram calls
 * a delete hook for each record kind with one program id.
 */
package com.torrodex.coach.articles.database

import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.auth4.ProgramNotFoundException
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.ProgramPreview
import com.torrodex.coach.articles.program.ProgramSessionPreview
import com.torrodex.coach.articles.content2.ItemStatus

abstract class ProgramDataSource {

    abstract fun observeProgram(programModelId: String): io.reactivex.Single<Boolean>

    /**
     * Maps the program row just as loadProgram returns it, without populateProgram, so the preview
     * holds only what that entity already carries. A null entity becomes ProgramNotFoundException.
     */
    fun getPreview(modelId: String): ProgramPreview {
        val entity = loadProgram(modelId)
        return entity?.toProgramPreviewModel()
            ?: throw ProgramNotFoundException(modelId)
    }

    /**
     * getPreview runs first, so an unknown program id throws before any session lookup happens.
     */
    fun getSessionDetails(programId: String, sessionId: String): ProgramSessionPreview {
        val programPreview = this.getPreview(programId)
        val entity = this.getSessionEntity(programId, sessionId)
        val sessionPositions = this.getSessionPositions(programId)
        // True when the session has any event of type IMAGE or VIDEO, not only VIDEO.
        val hasVideo = this.getGoodTypeIds(programId, sessionId).isNotEmpty()
        // The check below relies on sequences being zero-based and consecutive, as toSessionEntity
        // writes them with mapIndexed. With 4 stored positions, the session whose sequence is 3 is
        // the last one.
        val sessionPosition = entity.sequence
        return ProgramSessionPreview(
            programId = programId,
            sessionId = sessionId,
            brand = programPreview.brand,
            sport = entity.sportId ?: entity.brand.sport,
            programTitle = programPreview.title,
            sessionTitle = entity.title,
            sessionPosition = sessionPosition,
            isLastSession = sessionPosition == sessionPositions.size - 1,
            hasVideo = hasVideo,
            postSessionMessage = programPreview.otherContent.postSessionMessage,
            coach = programPreview.coach,
            articleTokens = this.getArticles(programId, sessionId).map { it.token }
        )
    }

    /**
     * Unlike getPreview, this fills every child list before mapping, so the returned Program
     * carries sessions, sections, estimates, articles, schedule and exercise states.
     */
    fun getProgram(modelId: String): Program {
        val program = this.loadProgram(modelId)
        return if (program != null) {
            this.populateProgram(program)
            program.toProgramModel()
        } else {
            throw ProgramNotFoundException(modelId)
        }
    }

    /**
     * Writes the parent row first, then program-level articles and schedule weeks, then the
     * session rows, then each session's children. It only adds records and removes nothing stored
     * earlier; clearProgram is the separate removal path.
     */
    open fun saveProgramTree(originalProgram: Program) {
        val entity = originalProgram.toProgramEntity()
        this.saveProgramEntity(entity)
        this.saveArticles(entity.otherContent.articles)
        this.saveSchedule(entity.calendar.entries)
        this.saveSessions(entity.sections)
        // Session-level estimates arrive with section position -1 and section estimates with their
        // section's position, which is how populateSession later tells them apart.
        for (s in entity.sections) {
            this.saveEstimates(s.exercises)
            this.saveSections(s.sections)
            for (section in s.sections) {
                this.saveEstimates(section.exercises)
            }
            this.saveArticles(s.otherContent.articles)
            this.saveExercises(s.notes)
            for (exerciseState in s.notes) {
                this.saveValues(exerciseState.events)
            }
        }
    }

    /**
     * Calls one delete hook per record kind, each given only the program id and no session id.
     */
    open fun clearProgram(modelId: String) {
        this.deleteArticles(modelId)
        this.deleteEstimates(modelId)
        this.deleteValues(modelId)
        this.deleteSessions(modelId)
        this.deleteSchedule(modelId)
        this.deleteSections(modelId)
        this.deleteExercises(modelId)
        this.deleteOtherContent(modelId)
    }

    /**
     * Mutates the loaded entity in place. Sessions are sorted by sequence, so Program.sessions
     * comes out in saved order whatever order getSessions returns.
     */
    private fun populateProgram(program: ProgramEntity) {
        // Program-level articles are stored under session id "0"
        program.otherContent.articles = this.getArticles(program.programId, "0")
        program.calendar.entries = this.getSchedule(program.programId)
        program.sections = this.getSessions(program.programId).sortedWith(PositionComparator())
        // Runs after sections is reassigned, so each sorted session is the one that gets filled.
        for (session in program.sections) {
            this.populateSession(session, program.programId)
        }
    }

    /**
     * Rebuilds a session's children from keyed maps. Each key (a section or an exercise state)
     * gets its map value assigned as its child list, then is collected into the session.
     */
    private fun populateSession(session: ProgramSession, programModelId: String) {
        // Session-level estimates are stored with section position -1
        session.exercises = this.getEstimates(-1, programModelId, session.sessionId)
        val exerciseToSections = this.getSectionsWithEstimates(programModelId, session.sessionId)
        val allSections = ArrayList<Section>(exerciseToSections.size)
        // Sections keep the map's iteration order; nothing here sorts them by position.
        for ((key, value) in exerciseToSections) {
            key.exercises = value
            allSections.add(key)
        }
        session.sections = allSections
        session.otherContent.articles = this.getArticles(programModelId, session.sessionId)
        val states = ArrayList<CoachedActivityStateEntity>()
        // Exercise states follow the same pattern, and they likewise keep the map's order.
        for ((key, value) in this.getExercisesWithValues(programModelId, session.sessionId)) {
            key.events = value
            states.add(key)
        }
        session.notes = states
    }

    abstract fun getModelIds(): List<String>

    abstract fun loadProgram(programModelId: String): ProgramEntity?

    protected abstract fun getSessionEntity(programId: String, sessionId: String): ProgramSession

    /**
     * Only the size of this list is used, in the last-session check of getSessionDetails.
     */
    protected abstract fun getSessionPositions(programId: String): List<Int>

    protected abstract fun getSessions(programId: String): List<ProgramSession>

    /**
     * populateSession passes -1 here for the session's own estimates.
     */
    protected abstract fun getEstimates(sectionPosition: Int, programId: String, sessionId: String): List<EstimateEntity>

    protected abstract fun getArticles(programId: String, sessionId: String): List<ArticleEntity>

    protected abstract fun getSectionsWithEstimates(programId: String, sessionId: String): Map<Section, List<EstimateEntity>>

    protected abstract fun getExercisesWithValues(programId: String, sessionId: String): Map<CoachedActivityStateEntity, List<CoachingProgramEventEntity>>

    protected abstract fun getSchedule(programId: String): List<ProgramWeek>

    protected abstract fun saveProgramEntity(program: ProgramEntity)

    protected abstract fun saveSessions(sessions: List<ProgramSession>)

    protected abstract fun saveEstimates(estimates: List<EstimateEntity>)

    protected abstract fun saveArticles(articles: List<ArticleEntity>)

    protected abstract fun saveSchedule(weeks: List<ProgramWeek>)

    protected abstract fun saveSections(sections: List<Section>)

    protected abstract fun saveExercises(states: List<CoachedActivityStateEntity>)

    protected abstract fun saveValues(events: List<CoachingProgramEventEntity>)

    protected abstract fun deleteEstimates(programModelId: String)

    protected abstract fun deleteArticles(programModelId: String)

    protected abstract fun deleteSessions(programModelId: String)

    protected abstract fun deleteSchedule(programModelId: String)

    protected abstract fun deleteSections(programModelId: String)

    protected abstract fun deleteExercises(programModelId: String)

    protected abstract fun deleteValues(programModelId: String)

    protected abstract fun deleteOtherContent(programModelId: String)

    /**
     * goodTypes holds event type names as produced by CoachingEventType.toString.
     */
    protected abstract fun getGoodTypeIdList(programId: String, sessionId: String, goodTypes: List<String>): List<Int>

    // Ids of the session's image and video events
    private fun getGoodTypeIds(programModelId: String, sessionId: String): List<Int> {
        val types = arrayOf(CoachingEventType.IMAGE, CoachingEventType.VIDEO)
        val names = ArrayList<String>(types.size)
        for (i in types.indices) {
            names.add(types[i].toString())
        }
        return this.getGoodTypeIdList(programModelId, sessionId, names)
    }

    abstract fun clearAll()

    abstract fun createProgramFlow(programId: String, state: ItemStatus): io.reactivex.Completable

    /**
     * Casts both arguments to ProgramSession and compares their sequence with compareValues, so 0
     * sorts before 2. It is applied only to the session list in populateProgram.
     */
    class PositionComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as ProgramSession).sequence, (b as ProgramSession).sequence)
        }
    }
}
