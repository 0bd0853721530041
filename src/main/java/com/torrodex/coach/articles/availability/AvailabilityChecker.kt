/*
 * Decides whether a coaching model or a program may be offered, answering with a Single<Boolean>.
 * Both checks consult hack mode first and answer true without touching any gateway when it is on.
 * Otherwise coaching reads the cached model info for the app locale, while programs read the label
 * info and fall back to the uncached model info on error. Small function objects turn each loaded
 * result into the boolean.
 */
package com.torrodex.coach.articles.availability

import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.articles.contract.LabelStore
import com.torrodex.coach.articles.contract.ModelRepository
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.interactors.HackModeInteractor
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.program.ProgramPreview
import io.reactivex.Single

internal class AvailabilityChecker(
    private val coachingGateway: ModelRepository,
    private val programGateway: LabelStore,
    private val appLanguageInteractor: LanguageSettings,
    private val hackModeInteractor: HackModeInteractor
) : AvailabilityPolicy {

    /**
     * Deferring means the hack mode flag and locale are read at each subscription, not when the
     * Single is built.
     */
    override fun isCoachingAvailable(modelId: String): Single<Boolean> = Single.defer { checkCoachingAvailability(modelId) }
    override fun isProgramAvailable(modelId: String): Single<Boolean> = Single.defer { checkProgramAvailability(modelId) }

    // When the program lookup fails, availability is taken from the coaching models instead.
    private fun checkProgramAvailability(modelId: String): Single<Boolean> =
        if (hackModeInteractor.isHackModeEnabled())
            Single.just(true)
        else programGateway.loadLabelInfo(modelId)
            .map(NotDeletedFilter::invoke)
            .onErrorResumeNext {
                // This fallback uses the uncached model query, unlike the coaching check, and an
                // error here reaches the subscriber.
                coachingGateway.getModelsInfo(
                    appLanguageInteractor.getLocale2(), listOf(modelId)
                ).map(ProgramFirstItemEnabled::invoke)
            }

    private fun checkCoachingAvailability(modelId: String): Single<Boolean> =
        if (hackModeInteractor.isHackModeEnabled())
            Single.just(true)
        else
            coachingGateway
                .getModelsInfoCached(appLanguageInteractor.getLocale2(), listOf(modelId))
                .map(CoachingFirstItemEnabled::invoke)

    private object CoachingFirstItemEnabled {
        // Only the first returned item counts, and an empty list gives false, so an unknown model
        // id is unavailable.
        operator fun invoke(items:List<CoachingItemPreview>) =
            items.isNotEmpty() && items.first().state.isActiveOrBeta()
    }

    private object ProgramFirstItemEnabled {
        operator fun invoke(items:List<CoachingItemPreview>) =
            items.isNotEmpty() && items.first().state.isActiveOrBeta()
    }

    private object NotDeletedFilter{
        /**
         * Any state other than DELETE counts as available.
         */
        operator fun invoke(preview:ProgramPreview) = preview.state != ItemStatus.DELETE
    }
}
