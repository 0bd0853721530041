/*
 * Supplies program-detail data for a program that has no plan yet. The program comes from the
 * coaching source, and its content is built at once by the items builder and wrapped in an
 * already-completed Single. Replanning is never offered, and opening sessions does not add this
 * screen to the back stack.
 */
package com.torrodex.coach.articles.coachingplan

import androidx.annotation.StringRes
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.interactors.CoachingProgramSource
import com.torrodex.coach.articles.programplan3.ProgramPlanApi
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.programview.ProgramItemsBuilder
import io.reactivex.Single
import com.torrodex.coach.articles.shopsdata.ShopsWidgetData
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.geonaute.geonaute.R

class ProgramChoicePresenter(
    private val converter: ProgramItemsBuilder,
    private val coachingProgramInteractor: CoachingProgramSource,
    private val programPlanInteractor: ProgramPlanApi,
    private val coachingNavigationDelegate: CatalogNavigator,
) : ProgramSessionsSource {

    @StringRes
    override val titleRes = R.string.Program_Catalog_Detail_Choose_program_button

    override fun loadProgram(programId: String) = coachingProgramInteractor.getProgram(programId)

    override fun loadProgramContent(
        program: Program,
        shopsWidgetData: ShopsWidgetData,
        questionsAvailable: Boolean,
    ) = Single.just(converter.buildNoPlanContent(program, shopsWidgetData, questionsAvailable))

    /**
     * The lambda passed to L negates the flag from hasProgramSessions, so a program the plan API
     * reports as having sessions yields false here.
     */
    override fun hasPendingSessions(programId: String) =
        programPlanInteractor.hasProgramSessions(programId).L { !it }

    override fun canReplan() = false

    override fun navigateToSessions(programSessionIdsBundle: ProgramSessionIdsBundle) {
        // Passes false for shouldAddToBackStack, whereas ReplanSessionPresenter passes true.
        coachingNavigationDelegate.showProgramSessionPage(programSessionIdsBundle, shouldAddToBackStack = false)
    }
}
