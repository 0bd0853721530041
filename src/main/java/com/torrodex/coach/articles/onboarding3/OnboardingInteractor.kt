/*
 * Holds onboarding progress in memory and republishes it after every change. Each apply method
 * swaps the state for a copy with one progress flag updated, then calls publishState. publishState
 * pushes the state to the processing-state publisher and the screen resolved from it to the
 * next-step publisher. Every method except setModeAndProgress returns a Completable that does
 * nothing until subscribed.
 */
package com.torrodex.coach.articles.onboarding3

import com.torrodex.coach.articles.analytics4.AnalyticsEvents.RegistrationEvents
import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import com.torrodex.coach.articles.onboarding6.OnboardingProgress
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.onboarding4.AuthNextStepPublisher
import io.reactivex.Completable
import com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepTransformer

class OnboardingInteractor(
    private val processingStatePublisher: ProcessingStatePublisher,
    private val nextScreenPublisher: AuthNextStepPublisher,
    private val analyticsInteractor: ProfileListener,
) : OnboardingActions {

    /**
     * Every change replaces this with a new copy. Other classes receive it only through
     * publishState.
     */
    private var onboardingState = AuthProcessingState()
    private val screenMapper = AuthNextStepTransformer()

    override fun resetOnboarding(): Completable {
        return Completable.fromAction {
            onboardingState = AuthProcessingState()
            publishState()
        }
    }

    override fun applyUserGoalsSelected(
        isGuest: Boolean,
        userGoalsIds: List<String>,
        selected: Boolean,
    ): Completable = Completable.defer {
        // The copy runs at subscription time. Each subscription repeats the update and the
        // publish.
        onboardingState = onboardingState.copy(onboardingProgress = onboardingState.onboardingProgress.copy(userGoalsSelected = selected))
        Completable.fromAction { publishState() }
    }

    /**
     * This is not deferred. It publishes at once and discards any flags set by earlier apply
     * calls.
     */
    override fun setModeAndProgress(mode: UserMode, onBoardingProgress: OnboardingProgress) {
        onboardingState = AuthProcessingState(
            mode = mode,
            onboardingProgress = onBoardingProgress
        )
        publishState()
    }

    override fun applyFavoriteSports(selected: Boolean): Completable = Completable.fromAction {
        onboardingState = onboardingState.copy(onboardingProgress = onboardingState.onboardingProgress.copy(favoriteSportsSelected = selected))
        publishState()
        // The state is published before analytics runs, so observers see it even if tracking
        // throws. A false selection is stored but not tracked.
        if (selected) {
            analyticsInteractor.onProfileUpdated(RegistrationEvents.favoritesSports)
        }
    }

    override fun applyUserWeight(selected: Boolean): Completable = Completable.fromAction {
        onboardingState = onboardingState.copy(onboardingProgress = onboardingState.onboardingProgress.copy(weightSelected = selected))
        publishState()

        if (selected) {
            analyticsInteractor.onProfileUpdated(RegistrationEvents.userWeight)
        }
    }

    override fun applyNotificationsEnabled(isEnabled: Boolean): Completable = Completable.fromAction {
        // The step counts as configured whatever the choice, and the choice is always tracked
        onboardingState = onboardingState.copy(onboardingProgress = onboardingState.onboardingProgress.copy(notificationsConfigured = true))
        publishState()

        analyticsInteractor.onProfileUpdated(RegistrationEvents.userNotifications(isEnabled))
    }

    override fun applyUserHeight(selected: Boolean): Completable = Completable.fromAction {
        onboardingState = onboardingState.copy(onboardingProgress = onboardingState.onboardingProgress.copy(heightSelected = selected))
        publishState()

        if (selected) {
            analyticsInteractor.onProfileUpdated(RegistrationEvents.userHeight)
        }
    }

    override fun applyAgreementsCompleted(completed: Boolean): Completable = Completable.fromAction {
        // Agreements completion is stored in the identityCompleted progress flag.
        onboardingState = onboardingState.copy(onboardingProgress = onboardingState.onboardingProgress.copy(identityCompleted = completed))
        publishState()

        if (completed) {
            analyticsInteractor.onProfileUpdated(RegistrationEvents.accountCompletion())
        }
    }

    private fun publishState() {
        // Both publishers get the same snapshot, so the resolved screen always matches the
        // published state.
        processingStatePublisher.publishState(onboardingState)
        nextScreenPublisher.publish(screenMapper.resolveNextScreen(onboardingState))
    }
}
