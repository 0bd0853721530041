/*
 * Drives the onboarding weight screen. On creation it fills the view model's title, description
 * and unit texts and sets the wizard position from the guest flag. Each time the view model is
 * attached, it loads the current weight as the initial value. applyWeight saves a chosen value
 * behind a loading indicator, and back resets the applied height. Every subscription ends with the
 * presenter through unsubscribeOnDestroy and reports failures to the error handler with a label
 * naming the call.
 */
package com.torrodex.coach.articles.weight4

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import com.torrodex.coach.articles.onboarding22.WeightInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.usergoals.UserGoalsRepositoryImpl
import com.geonaute.geonaute.R

class OnboardingWeightPresenter(
    private val l10n: TextFormatter,
    private val viewModel: WeightViewModel,
    private val schedulers: SchedulersWrapper,
    private val onboardingInteractor: GuestMigrationSteps,
    private val weightInteractor: WeightInteractor,
    private val userGoalsInteractor: UserGoalsRepositoryImpl,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter<WeightViewModel>(errorHandler, navigationManager, stateManager) {

    init {
        // Links the error handler to this view model and logger before any subscription below can
        // report an error.
        errorHandler.initialize(viewModel, logger)
    }

    private fun loadCurrentWeight() {
        weightInteractor.loadCurrentWeight()
            .observeOn(schedulers.main)
            .subscribe(this::applyCurrentWeight) { error ->
                errorHandler.handleError(error, "loadCurrentWeight()")
            }
            .unsubscribeOnDestroy()
    }

    private fun setUpWizardPosition() {
        // Each emitted guest flag re-applies the position, so later emissions overwrite earlier
        // ones.
        userGoalsInteractor
            .observeIsGuest()
            .observeOn(schedulers.io)
            .subscribe(this::applyWizardPosition) {
                errorHandler.handleError(it, "WeightPresenter#setUpWizardPosition")
            }
            .unsubscribeOnDestroy()
    }

    private fun applyCurrentWeight(weight: Float) {
        viewModel.setInitialValue(weight)
    }

    private fun applyWizardPosition(isGuest: Boolean) {
        // Guests get the pair (3, 4) and others get (2, 3); for example, an emission of false sets
        // 2 to 3.
        val position = if (isGuest) 3 to 4 else 2 to 3
        viewModel.setPosition(position)
    }

    //region navigation
    override val navigateBackEnabled = true
    override val isToolbarVisible = false

    override fun back() {
        logger.debug("[ONBOARDING] weight back")
        // Back only resets the applied height here. A successful result is ignored, and only
        // failures reach the error handler.
        onboardingInteractor.resetHeightApplied()
            .observeOn(schedulers.main)
            .subscribe(this::doNothing) { error ->
                errorHandler.handleError(error, "resetHeightApplied() on back")
            }
            .unsubscribeOnDestroy()
    }

    private fun doNothing() {
        // don't need to do anything
    }
    //endregion

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.apply {
            setTitle(l10n.getStringHtml(R.string.Onboarding_Weight_Screen_Title))
            setDescription(l10n.getStringHtml(R.string.Onboarding_Weight_Description))
            setRulerDescription(l10n.getStringHtml(R.string.Common_Unit_kilogram_short))
        }
        setUpWizardPosition()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // The weight is requested again on every attachment, after the superclass has handled it.
        loadCurrentWeight()
    }

    fun applyWeight(weight: Float) {
        // The loader is hidden on both success and error, before the error handler runs, so it
        // never stays visible once the call finishes.
        viewModel.showLoading()
        weightInteractor.applyWeightValue(weight)
            .observeOn(schedulers.main)
            .subscribe({ viewModel.hideLoading() }, { error ->
                viewModel.hideLoading()
                errorHandler.handleError(error, "applyWeight()")
            })
            .unsubscribeOnDestroy()
    }

}
