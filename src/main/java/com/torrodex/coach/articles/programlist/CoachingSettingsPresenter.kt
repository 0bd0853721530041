/*
 * Drives the program selection settings screen. Once the presenter is created, it subscribes to
 * the preview feed, maps each item list to ProgramItem rows and passes them to
 * ActiveProgramsViewModel for display. The size of the latest list is kept in programCount, which
 * openProgram later reads to choose where the settings page should exit to. A tap on a program
 * opens the details page in BROWSE mode, the settings page in EDIT mode, and does nothing in any
 * other mode. Title, toolbar visibility and back navigation are fixed overrides of the base
 * activity presenter.
 */
package com.torrodex.coach.articles.programlist

import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramHomeMode
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache2.ArticleFeedSource
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.programplan3.ProgramEvents
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R
import org.joda.time.LocalDate

class CoachingSettingsPresenter(
    private val viewModel: ActiveProgramsViewModel,
    private val programHomeMode: ProgramHomeMode,
    private val personalizedInteractor: ArticleFeedSource,
    private val programPlanSyncInteractor: ProgramEvents,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CatalogNavigator,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // This runs in the constructor, so the error handler is tied to this view model before
        // onPresenterCreated2 starts the subscription whose failures it reports.
        errorHandler.initialize(viewModel = viewModel, logger = logger)
    }

    /**
     * Starts at zero and changes only when the feed emits, so a tap before the first list arrives
     * is handled as if there were at most one program.
     */
    private var programCount = 0

    private val navigationVisible = true
    private val titleRes = R.string.Settings_Program_Program_selection_title
    private val coachingNavigator = coachingNavigationDelegate.flowNavigator

    /**
     * The mapping runs upstream of observeOn, while the count update and the view-model push both
     * run on schedulers.main. For each emission the count is set before the list is handed to the
     * view model.
     */
    private fun observeActivePrograms() {
        personalizedInteractor.observePreviews()
            .map(previewProgramsMapper)
            .observeOn(schedulers.main)
            .doOnNext { programCount = it.size }
            .subscribe({ viewModel.updatePrograms(it) }, { errorHandler.handle(it, "fetchMetrics()") })
            .subscribeOnDestroy()
    }

    fun openProgram(modelId: String) {
        when (programHomeMode) {
            ProgramHomeMode.BROWSE -> coachingNavigator.navigateTo(CoachingCatalogPages.ProgramDetails(modelId))
            ProgramHomeMode.EDIT -> {
                // With 3 programs this gives PROGRAM_SETTINGS_MAIN; with 1 or 0 programs it gives
                // SETTINGS.
                val exitTarget = when {
                    programCount > 1 -> ProgramSettingsArguments.ExitTarget.PROGRAM_SETTINGS_MAIN
                    else -> ProgramSettingsArguments.ExitTarget.SETTINGS
                }
                coachingNavigator.navigateTo(
                    CoachingCatalogPages.ProgramSettings(
                        ProgramSettingsArguments(
                            programModelId = modelId,
                            exitTarget = exitTarget
                        )
                    )
                )
            }
            else -> {
                // Do nothing here
            }
        }
    }

    /**
     * The base setup runs first, then the feed subscription starts, and only then is the option
     * flag set on the program events source.
     */
    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        observeActivePrograms()
        programPlanSyncInteractor.setOption("CoachingSettings.open", true)
    }

    override fun getTitleResId() = titleRes
    override fun isToolbarVisible() = navigationVisible
    override fun navigateBack() = coachingNavigator.popRootPage()

    /**
     * Keeps only the id, image and title of each preview, in the same order; an empty list maps to
     * an empty list.
     */
    private object previewProgramsMapper : (List<PersonalizedItem.ExtendedItem<LocalDate>>) -> List<ProgramItem> {
        override fun invoke(items: List<PersonalizedItem.ExtendedItem<LocalDate>>) =
            items.map { ProgramItem(it.id, it.image, it.title) }
    }
}
