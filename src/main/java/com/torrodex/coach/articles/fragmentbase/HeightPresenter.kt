/*
 * Drives the onboarding height screen. On creation it fills the view model's title, description
 * and unit texts and starts tracking the wizard position; once the view model is attached it loads
 * the stored height as the starting value. applyHeight2 saves a chosen height and navigateBack
 * runs the onboarding back step, and every subscription reports failures to the error handler with
 * an operation label and is registered through addToDisposables.
 */
package com.torrodex.coach.articles.fragmentbase

import android.annotation.SuppressLint
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import com.torrodex.coach.articles.onboarding22.HeightInteractor
import com.torrodex.coach.articles.usergoals.UserGoalsRepositoryImpl
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.geonaute.geonaute.R

class HeightPresenter(
    private val l10n: TextFormatter,
    private val viewModel: HeightViewModel,
    private val schedulers: SchedulersWrapper,
    private val onboardingInteractor: GuestMigrationSteps,
    private val heightInteractor: HeightInteractor,
    private val userGoalsInteractor: UserGoalsRepositoryImpl,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(
    errorHandler,
    navigationManager,
    stateManager,
) {
    init {
        // Binds the constructor's error handler to this view model and the logger before any
        // lifecycle callback can report an error.
        errorHandler.initialize(viewModel, logger)
    }

    override fun isDispatchEnabled(): Boolean = backAllowed
    private val backAllowed = true
    private var backHandled = false
    override fun isToolbarVisible(): Boolean = backHandled

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        viewModel.setTitle(l10n.getText(R.string.Onboarding_Height_Screen_Title))
        viewModel.setDescription(l10n.getText(R.string.Onboarding_Height_Description))
        viewModel.setUnit(l10n.getText(R.string.Common_Unit_centimeter_short))
        setUpWizardPosition()
    }

    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        loadCurrentHeight2()
    }

    override fun navigateBack() {
        logger.debug("[ONBOARDING] height back")
        // Back navigation consists of subscribing to stepSeven; a failure is handed to the error
        // handler labelled as a favourite-sports reset on back.
        onboardingInteractor.stepSeven().K(schedulers.main).subscribe({}, { error: Throwable ->
            errorHandler.handle(
                error,
                "resetFavoriteSportsApplied() on back"
            )
        }).addToDisposables()
    }


    @SuppressLint("CheckResult")
    fun applyHeight2(height: Int) {
        // The loading indicator is hidden on both success and error, so a failed save never leaves
        // it showing.
        viewModel.showLoading()
        heightInteractor.applyHeightValue2(height).K(schedulers.main).subscribe({
            viewModel.hideLoading()
        }, { error ->
            viewModel.hideLoading()
            errorHandler.handle(error, "applyHeight()")
        }).addToDisposables()
    }

    @SuppressLint("CheckResult")
    private fun loadCurrentHeight2() {
        // The loaded height becomes the starting value; on failure no initial value is set and the
        // error is only reported.
        heightInteractor.loadCurrentHeight3().R(schedulers.main).subscribe({
            height -> viewModel.setInitialValue(height)
        }, { error -> errorHandler.handle(error, "loadCurrentHeight()") })
            .addToDisposables()
    }

    @SuppressLint("CheckResult")
    private fun setUpWizardPosition() {
        // A guest gets the position pair (2, 4) and anyone else (1, 3); each value observeIsGuest
        // emits sets the position again.
        userGoalsInteractor.observeIsGuest()
            .R(schedulers.io)
            .subscribe({ isEnabled ->
                viewModel.setPosition(
                    if (isEnabled) 2 to 4 else 1 to 3
                )
            }, { throwable -> errorHandler.handle(throwable, "HeightPresenter#setUpWizardPosition") })
            .addToDisposables()
    }

}
