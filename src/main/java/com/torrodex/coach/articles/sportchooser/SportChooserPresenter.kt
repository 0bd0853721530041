/*
 * Drives a sport selection screen for adding or editing a manual session. On creation it sets the
 * pages for the mode, then loads a short relevance-filtered list and a full name-sorted list
 * paired with the session's current sport id. Selected-sport updates are observed only once that
 * full list has arrived. The current page is a delegated property whose assignments are pushed to
 * viewModel. Closing first checks the saved state and may show a discard dialog whose positive
 * answer submits through manualSessionDelegate.
 */
package com.torrodex.coach.articles.sportchooser

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.cache2.DeletionMode
import com.torrodex.coach.articles.contracts.SportsFetcher
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.manualsession2.ManualSessionPresenter
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.articles.sessions2.SessionEditor
import com.torrodex.coach.articles.sportdata.SportItemFactory
import com.torrodex.coach.articles.sportpicker.SportListPage
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.ActivityPages
import com.geonaute.geonaute.R
import java.text.Collator
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SportChooserPresenter(
    private val config: ManualSessionConfig,
    private val sportsListFetcher: SportsFetcher,
    private val analyticsInteractor: ProfileListener,
    private val viewModel: SportChooserPresenter2,
    private val activityDetailsRouter: SessionNavigator,
    private val manualSessionDelegate: ManualSessionPresenter,
    private val manualSessionInteractor: SessionEditor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    // Pushes every page change to the view model
    class SelectedSportDelegate(
        defaultValue: SportListPage,
        private val presenter: SportChooserPresenter
    ) : ObservableProperty<SportListPage>(defaultValue) {
        /**
         * Runs after every assignment, even one that repeats the current page, so the view model
         * receives the page again.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: SportListPage,
            newValue: SportListPage
        ) {
            presenter.viewModel.setSportPage(newValue)
        }
    }

    private val dialogs = getNavigatorByTag(ActivityPages)

    /**
     * The SHORT default is never pushed on its own, since ObservableProperty notifies only on
     * assignment; the assignment in applyConfigMode is the first push.
     */
    private var currentSportPage: SportListPage by SelectedSportDelegate(SportListPage.SHORT, this)

    private val titleRes: Int

    init {
        // The handler is bound to the view model here, before any subscription in
        // onPresenterCreated2 can report through it.
        errorHandler.initialize(viewModel, logger)

        // The first callback turns a reported sport id into an analytics event; the second
        // forwards progress visibility to the view model.
        manualSessionDelegate.init(
            errorHandler,
            { sportId ->
                selectSportById(sportId)
            },
            {
                viewModel.setProgressVisible(it)
            }
        )

        // The title is fixed once at construction, and the when covers both modes, so titleRes is
        // always assigned.
        titleRes = when (config.mode) {
            ManualSessionMode.ADD -> R.string.Manual_Session_Sport_Choice_Add_title
            ManualSessionMode.EDIT -> R.string.Manual_Session_Sport_Choice_Edit_title
        }
    }

    /**
     * ADD offers every page and starts on SHORT; EDIT offers only FULL, with edit controls shown.
     */
    private fun applyConfigMode(mode: ManualSessionMode) {
        when (mode) {
            ManualSessionMode.ADD -> {
                viewModel.setPages(SportListPage.values().toList())
                viewModel.setEditControlsVisible(false)
                currentSportPage = SportListPage.SHORT
            }
            ManualSessionMode.EDIT -> {
                viewModel.setPages(listOf(SportListPage.FULL))
                viewModel.setEditControlsVisible(true)
                currentSportPage = SportListPage.FULL
            }
        }
    }

    private fun showDiscardDialog() {
        // A true result submits the selection; false closes the flow without saving.
        dialogs.pushForResult(CommonDialogScreen(DialogType.discard)) {
            if (it)
                submitSelection()
            else
                closeScreen()
        }
    }

    private fun selectSportById(sportId: Int) {
        val sport = SportItemFactory.fromSportId(sportId)
        // The same sport yields a "created" event in ADD mode and an "edited" event in EDIT mode.
        val analyticEvent = when (config.mode) {
            ManualSessionMode.ADD -> AnalyticsEvents.ManualSessionEvents.manualSessionCreated(sport)
            ManualSessionMode.EDIT -> AnalyticsEvents.ManualSessionEvents.manualSessionEdited(sport)
        }
        analyticsInteractor.onProfileUpdated(analyticEvent)
    }

    private fun setSportType(type: SportListPage) {
        currentSportPage = type
    }

    private fun sortSportsByName(sports: List<Sport>) =
        sports.sortedWith { o1, o2 -> Collator.getInstance(Locale.getDefault()).compare(o1.name, o2.name) }

    private fun subscribeFullSportList() {
        // zipWith emits only once both sources have emitted, giving a pair of the sorted sports
        // and the session's sportId.
        sportsListFetcher.all().zipWith(manualSessionInteractor.getSamples())
        { sports, session -> sortSportsByName(sports) to session.sportId }
            .observeOn(schedulers.main)
            .subscribe(
                {
                    viewModel.setSportsWithSelection(it)
                    // Selection updates start only after the full list is on screen, so each
                    // setSelectedSport call refers to a list that is already shown.
                    subscribeSelectedSport()
                },
                {
                    errorHandler.reportUnexpected(it, "subscribeFullSportList()")
                }
            )
            .unsubscribeOnDestroy()
    }

    private fun subscribeSelectedSport() {
        manualSessionInteractor.observeTotal()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    logger.debug("[MANUAL FIX] got selected sportId: {}", it)
                    viewModel.setSelectedSport(it)
                },
                {
                    errorHandler.reportUnexpected(it, "subscribeSelectedSport()")
                }
            )
            .unsubscribeOnDestroy()
    }

    private fun subscribeShortSportList() {
        // Only sports of MANUAL relevance are shown here, in the order the fetcher returns them.
        sportsListFetcher.ofRelevance(DeletionMode.Relevance.MANUAL)
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.setSports(it)
            }, {
                errorHandler.reportUnexpected(it, "subscribeShortSportList()")
            })
            .unsubscribeOnDestroy()
    }

    fun checkUnsavedChanges() {
        manualSessionInteractor.observeSaved()
            .observeOn(schedulers.main)
            .subscribe({
                // Any value other than true or false, such as null, leaves the screen open with no
                // dialog.
                if (it == true) {
                    showDiscardDialog()
                } else if (it == false) {
                    closeScreen()
                }
            }, {
                // Errors here go to handle rather than reportUnexpected, as they do in the other
                // subscriptions.
                errorHandler.handle(it, "checkUnsavedChanges()")
            })
            .unsubscribeOnDestroy()
    }

    fun closeScreen() {
        activityDetailsRouter.closeFlow()
    }

    fun switchToFullSports() {
        // Assigning through the delegate also updates the view model's page.
        setSportType(SportListPage.FULL)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // Pages are set before the list subscriptions start.
        applyConfigMode(config.mode)
        subscribeShortSportList()
        subscribeFullSportList()
    }

    fun openSportAddScreen() {
        dialogs.push(ActivityPages.ChallengePage)
    }

    fun submitSelection() {
        // Progress is shown before the save; hiding it is left to the progress callback passed to
        // the delegate in init.
        viewModel.setProgressVisible(true)
        manualSessionDelegate.saveSession2()
    }

    fun selectSport(sportId: Int) {
        manualSessionInteractor.selectSport(sportId)
            .observeOn(schedulers.main)
            .subscribe({
                // In ADD mode a successful selection opens ActivityPages.ChallengePage; in EDIT
                // mode the screen stays where it is.
                if (config.mode == ManualSessionMode.ADD) {
                    openSportAddScreen()
                }
            }, {
                errorHandler.reportUnexpected(it, "selectSport($sportId)")
            })
            .unsubscribeOnDestroy()
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        // The delegate is disposed after the base teardown.
        manualSessionDelegate.dispose()
    }

    override fun getTitleResId(): Int {
        return titleRes
    }

    override fun navigateBack() {
        // The view model's page is set directly, without assigning currentSportPage, so the
        // property keeps its previous value.
        viewModel.setSportPage(SportListPage.SHORT)
    }
}
