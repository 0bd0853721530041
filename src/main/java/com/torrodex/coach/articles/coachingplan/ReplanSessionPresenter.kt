/*
 * Supplies program-detail data for a program being replanned, and reads everything from
 * ProgramRepository. The summary is loaded first, then the stored status of the program's model,
 * which the items builder turns into plan content. Replanning is allowed only while the repository
 * reports being offline, and opening sessions pushes onto the back stack.
 */
package com.torrodex.coach.articles.coachingplan

import androidx.annotation.StringRes
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.programitems.ProgramContentItem
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.programview.ProgramItemsBuilder
import io.reactivex.Single
import com.torrodex.coach.articles.shopsdata.ShopsWidgetData
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.geonaute.geonaute.R

class ReplanSessionPresenter(
    private val converter: ProgramItemsBuilder,
    private val coachingNavigationDelegate: CatalogNavigator,
    private val localProgramInteractor: ProgramRepository,
) : ProgramSessionsSource {

    @StringRes
    override val titleRes: Int = R.string.Coaching_Replan_Session_Title

    override fun loadProgram(programId: String): Single<Program> =
        localProgramInteractor.getProgramSummary(programId)

    override fun loadProgramContent(
        program: Program,
        shopsWidgetData: ShopsWidgetData,
        questionsAvailable: Boolean,
    ): Single<Pair<List<ProgramContentItem>, List<ProgramContentItem>>> =
        localProgramInteractor.getProgramStatus(program.modelId).L { plan ->
            converter.buildPlanContent(program, plan, shopsWidgetData, questionsAvailable)
        }

    /**
     * The lambda given to L negates isProgramEnabled, so an enabled program reports no pending
     * sessions.
     */
    override fun hasPendingSessions(programId: String): Single<Boolean> =
        localProgramInteractor.isProgramEnabled(programId).L { !it }

    /**
     * The repository is asked again on every call, so the answer follows its current offline state
     * rather than a cached one.
     */
    override fun canReplan(): Boolean = localProgramInteractor.isOffline()

    override fun navigateToSessions(programSessionIdsBundle: ProgramSessionIdsBundle) {
        coachingNavigationDelegate.showProgramSessionPage(programSessionIdsBundle, shouldAddToBackStack = true)
    }
}
