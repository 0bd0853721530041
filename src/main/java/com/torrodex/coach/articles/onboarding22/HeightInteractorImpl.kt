/*
 * Reads the height held in the measures state, or a sex-based default from the user profile when
 * none is set. It applies a new height by updating the measures selector and then the onboarding
 * actions. Failures in both paths go to one shared error helper, labelled with the method's name.
 */
package com.torrodex.coach.articles.onboarding22

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.UserProfileRepository
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.measures.selection.MeasuresSelector
import com.torrodex.coach.articles.measures.selection.MeasuresStateHolder
import com.torrodex.coach.articles.onboarding3.OnboardingActions
import io.reactivex.Completable
import io.reactivex.Single

class HeightInteractorImpl(
    private val userGateway: UserProfileRepository,
    private val measuresKeeper: MeasuresSelector,
    private val measuresPublisher: MeasuresStateHolder,
    private val authProcessingStateKeeper: OnboardingActions,
    errorClassifier: ErrorClassifierApi
) : HeightInteractor {

    /**
     * One helper per instance, built with a fixed tag; both public methods hand their failure
     * lambdas to it.
     */
    private val errorHandler = ErrorHandlingHelper("OnboardingHeightInteractor", errorClassifier)

    override fun loadCurrentHeight3(): Single<Int> = measuresPublisher.currentState()
        .C { data ->
            Single.defer {
                val value = data.state.height?.value
                if (value != null) {
                    Single.just(value)
                } else {
                    loadDefaultHeight
                }
            }
        }
        .T { errorHandler.resumeSingle(it, "loadCurrentHeight()") }

    override fun applyHeightValue2(height: Int): Completable {
        return measuresKeeper.updateHeight(height)
            .d(authProcessingStateKeeper.applyUserHeight(true))
            .N { errorHandler.resumeCompletable(it, "applyHeightValue(%d)", height) }
    }

    /**
     * true gives DEFAULT_HEIGHT and false gives DEFAULT_HEIGHT_FEMALE.
     */
    private fun resolveDefaultHeight(isMale: Boolean): Int = if (isMale) {
        DCUser.DEFAULT_HEIGHT
    } else {
        DCUser.DEFAULT_HEIGHT_FEMALE
    }

    // Falls back to the male default when the user's sex cannot be loaded.
    private val loadDefaultHeight: Single<Int> get() =
        userGateway.observeUserGoalsChanges()
            .y(HeightIsMaleMapper)
            .P(Single.just(true))
            .L(::resolveDefaultHeight)
}
