/*
 * Backs the program view with a program stored on the device, since both the program and its plan
 * come from LocalProgramInteractor. The converter merges them into two item lists. A refresh is
 * needed whenever the interactor reports the plan invalidated, opinions stay denied until a
 * session is done, and a session tap opens the local session screen.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate

import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewConverter
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem

import io.reactivex.Single

import javax.inject.Inject

class LocalProgramViewDelegate @Inject constructor(
    private val converter: ProgramViewConverter,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    private val localProgramInteractor: LocalProgramInteractor
) : ProgramViewDelegate {

    override fun checkRefreshRequired() = localProgramInteractor.isPlanInvalidated()

    /**
     * Emits true while no session of the program is done, and false as soon as
     * checkAnyOfSessionsDone reports true.
     */
    override fun opinionsDenied(programId: String): Single<Boolean> = localProgramInteractor.checkAnyOfSessionsDone(programId)
        .map { sessionsDone -> !sessionsDone }

    override fun retrieveProgram(programId: String): Single<Program> = localProgramInteractor.fetchProgram(programId)

    override fun convertProgram(program: Program, questionsAvailable: Boolean): Single<Pair<List<ProgramViewItem>, List<ProgramViewItem>>> {
        // The plan is looked up by the program's modelId, not by the programId used to fetch it,
        // and then goes to convertLocal together with the questions flag.
        return localProgramInteractor.fetchPlan(program.modelId)
            .map { converter.convertLocal(program, it, questionsAvailable) }
    }

    override fun handleSessionClick(sessionItems: List<ProgramViewItem>, sessionItem: ProgramSessionItem) {
        coachingNavigationDelegate.openLocalSessionView(sessionItem.modelId)
    }

    override val buttonText get() = R.string.Coaching_Replan_Session_Title
}
