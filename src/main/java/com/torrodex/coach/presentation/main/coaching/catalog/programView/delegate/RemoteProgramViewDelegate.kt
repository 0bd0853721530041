/*
 * Backs the program view with a program fetched through CoachingProgramInteractor. Its items come
 * from convertRemote alone, with no plan lookup, wrapped in a Single. No refresh is ever
 * requested, opinions are denied until ProgramPlanInteractor reports the program started, and a
 * session tap opens the remote session screen.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate

import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.interactors.CoachingProgramInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewConverter
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem

import io.reactivex.Single

import javax.inject.Inject

class RemoteProgramViewDelegate @Inject constructor(
    private val converter: ProgramViewConverter,
    private val coachingProgramProvider: CoachingProgramInteractor,
    private val planInteractor: ProgramPlanInteractor,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate
) : ProgramViewDelegate {

    override fun retrieveProgram(programId: String): Single<Program> = coachingProgramProvider.getProgram(programId)

    /**
     * Constant false, because no invalidation flag is consulted here, unlike in the local
     * delegate.
     */
    override fun checkRefreshRequired() = false

    override fun convertProgram(
        program: Program,
        questionsAvailable: Boolean
    ): Single<Pair<List<ProgramViewItem>, List<ProgramViewItem>>> {
        // Single.just takes an already computed value, so convertRemote runs when this method is
        // called rather than on subscription, and a converter exception is thrown here instead of
        // being emitted as an error.
        return Single.just(converter.convertRemote(program, questionsAvailable))
    }

    override fun handleSessionClick(sessionItems: List<ProgramViewItem>, sessionItem: ProgramSessionItem) {
        coachingNavigationDelegate.openRemoteSessionView(sessionItem.modelId)
    }

    /**
     * Inverts the started flag, so a program not yet started (false) yields true, meaning opinions
     * are denied.
     */
    override fun opinionsDenied(programId: String): Single<Boolean> = planInteractor.hasProgramBeenStarted(programId).map { !it }

    override val buttonText get() = R.string.Program_Catalog_Detail_Choose_program_button
}
