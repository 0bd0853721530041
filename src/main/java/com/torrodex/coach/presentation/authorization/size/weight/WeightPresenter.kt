/*
 * Drives the second step of the three-step onboarding wizard, where the user enters a weight in
 * kilograms as a Float. Its sequence matches the height step. On creation it shows static
 * localized text and its wizard position. Once the view model is attached, it loads the stored
 * weight as the initial value. Applying and going back are interactor calls observed on the main
 * scheduler and passed to unsubscribeOnDestroy().
 */
package com.torrodex.coach.presentation.authorization.size.weight

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.domain.onboarding.measures.OnboardingWeightInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class WeightPresenter @Inject constructor(
    private val l10n: L10n,
    private val viewModel: WeightViewModel,
    private val schedulers: SchedulersWrapper,
    private val onboardingInteractor: OnboardingInteractor,
    private val weightInteractor: OnboardingWeightInteractor,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible = false

    init {
        // Binds the error handler to this view model and logger before any handle() call below can
        // run.
        errorHandler.init(viewModel, log)
    }

    override val hasImpactOnAppearance = true

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        viewModel.showTitle(l10n.resolveRawString(R.string.Onboarding_Weight_Screen_Title))
        viewModel.showDescription(l10n.resolveRawString(R.string.Onboarding_Weight_Description))
        viewModel.showUnit(l10n.resolveRawString(R.string.Common_Unit_kilogram_short))
        // (2, 3) here, one step after the height screen's (1, 3).
        viewModel.showWizardPosition(WIZARD_POSITION to WIZARD_TOTAL)
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        loadCurrentWeight()
    }

    override fun back() {
        log.debug("[ONBOARDING] weight back")
        // Going back from step 2 resets the height applied state, as the height screen's back()
        // resets the favorite sports one. Only a failure is acted on.
        onboardingInteractor.resetHeightApplied()
            .observeOn(schedulers.main)
            .subscribe(
                { },
                { errorHandler.handle(it, "resetHeightApplied() on back") }
            )
            .unsubscribeOnDestroy()
    }

    fun applyWeight(weight: Float) {
        // The indicator is shown before the call and hidden in both callbacks, so a failed apply
        // never leaves it visible.
        viewModel.showProgress()
        weightInteractor.applyWeightValue(weight)
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.hideProgress()
            }, {
                viewModel.hideProgress()
                errorHandler.handle(it, "applyWeight()")
            })
            .unsubscribeOnDestroy()
    }

    private fun loadCurrentWeight() {
        // The stored weight is delivered on the main scheduler and shown as the starting value. A
        // load failure only reaches the error handler.
        weightInteractor.loadCurrentWeight()
            .observeOn(schedulers.main)
            .subscribe({ weight ->
                viewModel.showInitialValue(weight)
            }, {
                errorHandler.handle(it, "loadCurrentWeight()")
            })
            .unsubscribeOnDestroy()
    }

    companion object {
        private const val WIZARD_POSITION = 2
        private const val WIZARD_TOTAL = 3
    }
}
