/*
 * Keeps a single in-memory onboarding auth state. Every change swaps in a modified copy and pushes
 * it to two publishers: the raw state goes to one, and the next-step data derived from it goes to
 * the other. The `initializeAuthState` method applies its change at once. The other mutators wrap
 * theirs in `Completable.fromAction`, so nothing changes until the returned `Completable` is
 * subscribed, and each new subscription runs the change again. Analytics events are sent only when
 * a registration step is marked as selected.
 */
package com.torrodex.coach.domain.onboarding.progress

import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.onboarding.model.AuthProcessingState
import com.torrodex.coach.domain.onboarding.model.OnboardingProgress
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher
import com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepTransformer

import io.reactivex.Completable

import javax.inject.Inject

class AuthProcessingStateKeeper @Inject constructor(
        private val processingStatePublisher: AuthProcessingStatePublisher,
        private val nextScreenPublisher: AuthNextStepPublisher,
        private val analytics: AnalyticsInteractor
) {
    private val nextScreenTransformer = AuthNextStepTransformer()
    /**
     * Starts as a default-constructed state, so mutators called before `initializeAuthState` copy
     * their flags onto those defaults rather than onto a real mode and progress.
     */
    private var state: AuthProcessingState = AuthProcessingState()

    /**
     * Unlike every other mutator here, this one runs synchronously and publishes before it
     * returns.
     */
    fun initializeAuthState(mode: UserMode, onboardingProgress: OnboardingProgress) {
        state = AuthProcessingState(mode, onboardingProgress)
        notifyPublisher()
    }

    fun reset(): Completable {
        return Completable.fromAction {
            state = AuthProcessingState()
            notifyPublisher()
        }
    }

    fun applyAgreementsAccepted(accepted: Boolean): Completable {
        return Completable.fromAction {
            // The nested progress is copied first and then the outer state, so only this one flag
            // changes and all other progress flags and the mode carry over.
            val onboardingProgress = state.onboardingProgress.copy(agreementsAccepted = accepted)
            state = state.copy(onboardingProgress = onboardingProgress)
            notifyPublisher()
        }
    }

    fun applyFavoriteSportsSelected(selected: Boolean): Completable {
        return Completable.fromAction {
            val onboardingProgress = state.onboardingProgress.copy(favoriteSportsSelected = selected)
            state = state.copy(onboardingProgress = onboardingProgress)
            notifyPublisher()
            // Runs after publishing, and only when `selected` is true, so clearing the selection
            // updates subscribers but sends no event.
            notifyAnalytics(selected, AnalyticsEventFactory.Registration.FavoriteSports)
        }
    }

    fun applyHeightSelected(selected: Boolean): Completable {
        return Completable.fromAction {
            val onboardingProgress = state.onboardingProgress.copy(heightSelected = selected)
            state = state.copy(onboardingProgress = onboardingProgress)
            notifyPublisher()
            notifyAnalytics(selected, AnalyticsEventFactory.Registration.UserHeight)
        }
    }

    fun applyWeightSelected(selected: Boolean): Completable {
        return Completable.fromAction {
            val onboardingProgress = state.onboardingProgress.copy(weightSelected = selected)
            state = state.copy(onboardingProgress = onboardingProgress)
            notifyPublisher()
            notifyAnalytics(selected, AnalyticsEventFactory.Registration.UserWeight)
        }
    }

    /**
     * The raw state is published before the derived next-step data, and both are computed from the
     * same `state` snapshot.
     */
    private fun notifyPublisher() {
        processingStatePublisher.notifyStateChanged(state)
        val nextScreenData = nextScreenTransformer.transform(state)
        nextScreenPublisher.notifyStateChanged(nextScreenData)
    }

    private fun notifyAnalytics(stepCompleted: Boolean, step: AnalyticsEvent) {
        if (stepCompleted) {
            analytics.triggerEvent(step)
        }
    }
}
