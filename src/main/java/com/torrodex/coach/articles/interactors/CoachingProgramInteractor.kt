/*
 * Serves coaching programs by id through a weakly held cache of the last accepted program, and
 * reports whether another training plan can be stored. getProgram goes through fetchProgram, which
 * either answers from the cache or clears it and loads the details for the current locale.
 * getProgramWrapper only reads the cache, so it finds a program only after getProgram has loaded
 * it and while it is still reachable.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.availability.WrappedErrorHandler
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.ModelRepository
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.domain.interactors.HackModeInteractor
import com.torrodex.coach.articles.errors.ErrorHandler
import com.torrodex.coach.articles.optional.OptionalWrapper
import com.torrodex.coach.articles.program.Program
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import java.lang.ref.WeakReference
import java.util.NoSuchElementException

class CoachingProgramInteractor(
        private val fetcher: ModelRepository,
        private val planStorage: TrainingPlanRepository,
        private val appLanguageInteractor: LanguageSettings,
        private val hackModeInteractor: HackModeInteractor,
        private val schedulers: SchedulersWrapper,
        errorClassifier: ErrorClassifierApi
) : CoachingProgramSource {

    /**
     * Created on first use and tagged with the class name for the messages it handles.
     */
    private val errorHandler by lazy { ErrorHandler("CoachingProgramInteractor", errorClassifier) }
    private val wrapperProvider by lazy { WrappedErrorHandler(errorHandler) }

    /**
     * defer runs fetchProgram at subscription, so each subscriber checks the cache anew; any
     * error, including the NoSuchElementException for an unavailable program, goes to
     * handleNotFoundError together with the id.
     */
    override fun getProgram(programId: String) = Single.defer { fetchProgram(programId) }
            .onErrorResumeNext { wrapperProvider.handleNotFoundError(it, "getProgram(%s)", programId) }
            .subscribeOn(schedulers.async)

    /**
     * With no subscribeOn, the cache read runs on the subscribing thread, and nothing is ever
     * fetched here.
     */
    override fun getProgramWrapper(programId: String) =
            Single.fromCallable { this.getCachedProgramWrapper(programId) }

    // Another plan can be added while fewer than five are stored
    override fun canPlanMore() =
        planStorage.fetchAllPlans()
            .L { it.size < 5 }
            .T { errorHandler.handleError(it, "canPlanMore()") }
            .subscribeOn(schedulers.async)

    /**
     * Unlike fetchProgram it ignores hack mode: with program "a" cached, asking for "a" wraps it,
     * asking for "b" gives an empty wrapper.
     */
    private fun getCachedProgramWrapper(programId: String): OptionalWrapper<Program> {
        val cachedProgram: Program? = cachedProgram.get()
        if (cachedProgram != null && cachedProgram.modelId == programId) {
            return OptionalWrapper.of(cachedProgram)
        }
        return OptionalWrapper.empty()
    }

    private var cachedProgram = WeakReference<Program>(null)

    private fun fetchProgram(programId: String): Single<Program> {
        val cachedProgram = this.cachedProgram.get()
        // Hack mode always bypasses the cached program
        if (!hackModeInteractor.isEnabled()) {
            if (cachedProgram != null && programId == cachedProgram.modelId) {
                return Single.just(cachedProgram)
                    .subscribeOn(schedulers.async)
            }
        }
        // Cleared before loading, so while a new program is being fetched getProgramWrapper sees
        // no stale program.
        this.cachedProgram = WeakReference(null)
        return fetcher.getModelDetails(programId, appLanguageInteractor.getLocale2())
            .C {
                // Unavailable programs are only served in hack mode
                if (hackModeInteractor.isEnabled() || it.state.isAvailable()) {
                    Single.fromCallable { it }
                } else {
                    Single.error(NoSuchElementException())
                }
            }
            .x { this.cachedProgram = WeakReference(it) }
    }

    companion object {

    }
}
