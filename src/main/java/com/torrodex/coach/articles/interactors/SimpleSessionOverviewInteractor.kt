/*
 * Fetches a session spec for a model id in the app locale and reports whether questions exist for
 * a sport. Failures from both paths go through one shared ErrorHandlingHelper. A
 * NoSuchElementException is reported as a resource-not-found info, and every other error goes to
 * resumeSingle. Only the session lookup is subscribed on the async scheduler.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.ModelRepository
import com.torrodex.coach.articles.contract.UserRepository
import com.torrodex.coach.domain.interactors.HackModeInteractor
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.questions2.QuestionGate
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.session3.SimpleSession
import com.torrodex.coach.articles.sport.Sport
import java.util.NoSuchElementException

class SimpleSessionOverviewInteractor(
    private val gateway: ModelRepository,
    private val schedulers: SchedulersWrapper,
    private val appLanguageInteractor: LanguageSettings,
    private val questionAvailabilityInteractor: QuestionGate,
    private val hackModeInteractor: HackModeInteractor,
    errorClassifier: ErrorClassifierApi
) : UserRepository
{
    companion object {
    }

    // Built on first use and tagged with this class name. errorClassifier is a plain constructor
    // parameter that only this initializer captures.
    private val errorHandler by lazy {
        ErrorHandlingHelper("SimpleSessionOverviewInteractor", errorClassifier)
    }

    override fun getSession(modelId: String): Single<SimpleSession> {
        // Hack mode is checked before coaching state, so while it is on, every fetched session
        // passes. Otherwise an unavailable session becomes a NoSuchElementException, which the
        // error lambda then reports as RESOURCE_NOT_FOUND with the model id in its label.
        return gateway.getModelSpec(modelId, appLanguageInteractor.getLocale2())
            .C { session -> if (hackModeInteractor.isHackModeEnabled() || session.coachingState.isAvailable()) Single.fromCallable { session } else Single.error<SimpleSession>(
                NoSuchElementException()
            ) }
            .T { when (it) {
                is NoSuchElementException -> errorHandler.info(it, ErrorInfoSource.RESOURCE_NOT_FOUND, "getSession($modelId)").toSingle()
                else -> errorHandler.resumeSingle(it, "getSession($modelId)")
            } }
            .subscribeOn(schedulers.async)
    }

    // Uses the same error split as getSession, labelled with the sport key.
    override fun getSessionQuestionAvailability(key: Sport): Single<Boolean> =
        questionAvailabilityInteractor.isQuestionAvailable(key)
            .T { when (it) {
                is NoSuchElementException -> errorHandler.info(it, ErrorInfoSource.RESOURCE_NOT_FOUND, "getSessionQuestionAvailability($key)").toSingle()
                else -> errorHandler.resumeSingle(it, "getSessionQuestionAvailability($key)")
            } }

}
