/*
 * Defines what the program-detail screen needs from a source: fetching a program, building its
 * content, checking for pending sessions and opening the session page. A no-plan variant and a
 * replan variant both sit behind this one interface.
 */
package com.torrodex.coach.articles.coachingplan

import androidx.annotation.StringRes
import com.torrodex.coach.articles.programitems.ProgramContentItem
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.shopsdata.ShopsWidgetData
import io.reactivex.Single
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle

interface ProgramSessionsSource {

    @get:StringRes
    val titleRes: Int

    fun loadProgram(programId: String): Single<Program>

    /**
     * Content comes back as a pair of item lists, both built in one call from the program, the
     * shop widget data and the question flag.
     */
    fun loadProgramContent(
        program: Program,
        shopsWidgetData: ShopsWidgetData,
        questionsAvailable: Boolean,
    ): Single<Pair<List<ProgramContentItem>, List<ProgramContentItem>>>

    fun hasPendingSessions(programId: String): Single<Boolean>
    fun canReplan(): Boolean
    fun navigateToSessions(programSessionIdsBundle: ProgramSessionIdsBundle)
}
