/*
 * Drives the first step of a three-step onboarding wizard, where the user enters a height in
 * centimeters. When the presenter is created, it fills the view model with localized title,
 * description and unit text, plus its wizard position. When the view model is attached, it loads
 * the stored height as the initial value. applyHeight() and back() start interactor calls whose
 * results are observed on the main scheduler. Their subscriptions are passed to
 * unsubscribeOnDestroy().
 */
package com.torrodex.coach.presentation.authorization.size.height

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.domain.onboarding.measures.OnboardingHeightInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class HeightPresenter @Inject constructor(
    private val l10n: L10n,
    private val viewModel: HeightViewModel,
    private val schedulers: SchedulersWrapper,
    private val onboardingInteractor: OnboardingInteractor,
    private val heightInteractor: OnboardingHeightInteractor,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible = false

    /**
     * Gives the error handler this screen's view model and logger, so later errorHandler.handle()
     * calls have what they were set up with.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override val hasImpactOnAppearance = true

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        viewModel.showTitle(l10n.resolveRawString(R.string.Onboarding_Height_Screen_Title))
        viewModel.showDescription(l10n.resolveRawString(R.string.Onboarding_Height_Description))
        viewModel.showUnit(l10n.resolveRawString(R.string.Common_Unit_centimeter_short))
        // Sent as a Pair, here (1, 3): the first of three wizard steps.
        viewModel.showWizardPosition(WIZARD_POSITION to WIZARD_TOTAL)
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Loading waits for this callback, so showInitialValue() only runs once a view model is
        // attached.
        loadCurrentHeight()
    }

    override fun back() {
        log.debug("[ONBOARDING] height back")
        // Success needs no handling. Only a failure is reported, tagged with the call it came
        // from.
        onboardingInteractor.resetFavoriteSportsApplied()
            .observeOn(schedulers.main)
            .subscribe(
                { },
                { errorHandler.handle(it, "resetFavoriteSportsApplied() on back") }
            )
            .unsubscribeOnDestroy()
    }

    fun applyHeight(height: Int) {
        // Progress is hidden in both the success and failure callbacks, so neither outcome leaves
        // the indicator showing.
        viewModel.showProgress()
        heightInteractor.applyHeightValue(height)
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.hideProgress()
            }, {
                viewModel.hideProgress()
                errorHandler.handle(it, "applyHeight()")
            })
            .unsubscribeOnDestroy()
    }

    private fun loadCurrentHeight() {
        // The loaded height is observed on the main scheduler before it reaches the view model.
        heightInteractor.loadCurrentHeight()
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.showInitialValue(it)
            }, {
                errorHandler.handle(it, "loadCurrentHeight()")
            })
            .unsubscribeOnDestroy()
    }

    companion object {
        private const val WIZARD_POSITION = 1
        private const val WIZARD_TOTAL = 3
    }
}
