/*
 * Shows the programs currently underway and sends a tap on one to the program page or to its
 * settings page, depending on the injected mode. On creation the presenter subscribes to the
 * personalized-data stream, turns each item's preview into an ActiveProgram and hands the list to
 * the view model on the main scheduler. The subscription ends when the presenter is destroyed. The
 * list size seen on each emission is kept in totalPrograms, and EDIT mode reads it to choose where
 * the settings page exits to.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome

import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class ProgramSettingsHomePresenter @Inject constructor(
        private val viewModel: ProgramSettingsHomeViewModel,
        private val programHomeMode: ProgramHomeMode,
        private val personalizedInteractor: PersonalizedDataInteractor,
        private val programPlanInteractor: ProgramPlanInteractor,
        private val schedulers: SchedulersWrapper,
        coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
        coachingBundleProvider: CoachingBundleProvider,
        coachingBundleParameters: CoachingBundleParameters,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * This block runs before the property initializers below it, so the error handler is bound to
     * the view model before any subscription can report an error.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override val isToolbarVisible = true
    override val title = R.string.Settings_program_Program_selection_title
    private val coachingFlowRouter: Router = coachingNavigationDelegate.coachingRouter
    /**
     * The interactor is resolved once from the bundle key, and every BROWSE tap writes its
     * selected id into this same instance.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor =
            coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    /**
     * This is 0 until the stream first emits, so an EDIT tap made before then exits to SETTINGS.
     */
    private var totalPrograms = 0

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        observeActivePrograms()
        // The string is a tag for where the synchronization was requested; it is sent after the
        // observation is already set up.
        programPlanInteractor.triggerPlanSynchronization("CoachingSettings.open")
    }

    /**
     * Back leaves through the coaching flow router, not the base presenter's navigation.
     */
    override fun back() {
        coachingFlowRouter.exit()
    }

    /**
     * Example: in EDIT mode with 3 programs underway, the exit argument is PROGRAM_SETTINGS_MAIN.
     * With 1 program, or before any emission, it is SETTINGS. Other modes do nothing.
     */
    fun openProgram(modelId: String) {
        when (programHomeMode) {
            ProgramHomeMode.BROWSE -> {
                coachingBundleInteractor.setProgramId(modelId)
                coachingFlowRouter.navigateTo(CoachingCatalogPages.Program)
            }
            ProgramHomeMode.EDIT -> {
                // With several programs, leaving the settings goes back to the program list
                val exitArgument =
                        if (totalPrograms > 1) ProgramSettingsArguments.ExitArguments.PROGRAM_SETTINGS_MAIN
                        else ProgramSettingsArguments.ExitArguments.SETTINGS
                coachingFlowRouter.navigateTo(
                        CoachingCatalogPages.ProgramSettings(
                                ProgramSettingsArguments(modelId,  exitArgument)
                        )
                )
            }
            else -> Unit
        }
    }

    private fun observeActivePrograms() {
        // Each emitted list is reduced to its previews and then to the id, image and title the
        // screen needs. The size is recorded on the main thread just before the view model
        // receives the same list.
        personalizedInteractor
                .observeProgramsUnderway()
                .map { it.map { removeModule -> removeModule.preview } }
                .map { it.map { removeSchedule -> ActiveProgram(removeSchedule.id, removeSchedule.image, removeSchedule.title) } }
                .observeOn(schedulers.main)
                .doOnNext { totalPrograms = it.size }
                .subscribe({
                    viewModel.showActivePrograms(it)
                }, {
                    // The label passed with the error is the fixed string shown, not this method's
                    // name.
                    errorHandler.handle(it, "fetchMetrics()")
                }).let { unsubscribeOnDestroy(it) }
    }
}
