/*
 * Deletes a session activity. The returned Completable first opens the SESSION_MANUAL_DELETED
 * chroma and is then chained through d with the interactor's launchSession call, which gets an
 * origin translated from DeleteOrigin.
 */
package com.torrodex.coach.articles.export2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.session8.SessionActivityInteractor
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import io.reactivex.Completable
import com.torrodex.coach.articles.router.ChromaRouter

class ActivityDeleter(
    private val chromaController: ChromaController,
    private val deleteActivityUseCase: SessionActivityInteractor,
    private val router: ChromaRouter
) {

    enum class DeleteOrigin {
        SUM_UP,
        HISTORY
    }

    private fun recordManualDelete() {
        chromaController.openChroma(router, Chroma.SESSION_MANUAL_DELETED)
    }

    fun deleteActivity(activity: DCActivity, origin: DeleteOrigin): Completable {
        // fromAction waits until the Completable is subscribed before opening the chroma, but
        // launchSession is called right away, when its result is built as the argument.
        return Completable.fromAction { recordManualDelete() }
            .d(deleteActivityUseCase.launchSession(
                activity,
                when (origin) {
                    // The when covers every DeleteOrigin, so a new constant needs a matching
                    // SessionOrigin branch here.
                    DeleteOrigin.SUM_UP -> SessionActivityInteractor.SessionOrigin.SUMUP
                    DeleteOrigin.HISTORY -> SessionActivityInteractor.SessionOrigin.HISTORY
                }))
    }

}
