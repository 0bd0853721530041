/*
 * Runs the sport-choice step of a manual session for either adding or editing. On creation it
 * configures the pages by mode, then subscribes to the short and full sport lists from the fetcher
 * and pushes each to the view model. The full list is paired with the current session's sport id,
 * and only after that list is shown does the presenter follow later selection changes. Picking a
 * sport goes through the interactor, saving goes through ManualSessionDelegate (set up in init
 * with analytics and progress callbacks), and every subscription is registered for disposal on
 * destroy.
 */
package com.torrodex.coach.presentation.main.manualSession.chooser

import com.torrodex.coach.domain.SportData
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.SportsListFetcher
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.manual_session.ManualSessionInteractor
import com.torrodex.coach.domain.manual_session.model.ManualSession
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.manualSession.chooser.pager.SportListPage
import com.torrodex.coach.presentation.main.manualSession.common.delegate.ManualSessionDelegate
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ManualSessionPages
import io.reactivex.functions.BiFunction
import java.text.Collator
import java.util.Locale
import javax.inject.Inject
import kotlin.properties.Delegates
import ru.terrakok.cicerone.Router

class ManualSportChooserPresenter @Inject constructor(
		private val config: ManualSessionConfig,
		private val sportsListFetcher: SportsListFetcher,
		private val analytics: AnalyticsInteractor,
		private val viewModel: ManualSportChooserViewModel,
		private val activityDetailsRouter: ActivityDetailsRouter,
		private val syncDelegate: ActivitySyncDelegate,
		private val manualSessionDelegate: ManualSessionDelegate,
		private val manualSessionInteractor: ManualSessionInteractor,
		private val schedulers: SchedulersWrapper,
		errorHandler: ErrorPresentationHandler,
		navigationManager: NavigationManager,
		stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Moves within the manual-session flow, while activityDetailsRouter leaves it.
     */
    private val manualSessionRouter: Router = getRouter(ManualSessionPages)

    /**
     * Each assignment, even of an unchanged value, pushes the new page to the view model; the
     * initial SHORT value does not fire the callback, so handleMode's assignment is what first
     * shows a page.
     */
    private var currentSportPage by Delegates.observable(SportListPage.SHORT) { property, oldValue, newValue -> viewModel.showSportPage(newValue) }

    init {
	    // Runs during construction, before onPresenterCreated, so errors from the first
	    // subscriptions already have a configured handler.
	    errorHandler.init(viewModel, log)
	    // The delegate gets two callbacks: a sport id turns into an analytics event, and a boolean
	    // toggles the progress indicator.
	    manualSessionDelegate.init(errorHandler, config, syncDelegate, manualSessionInteractor,
	                               { sendAnalyticsEvent(it) },
	                               { viewModel.showProgress(it) })
    }

    /**
     * Fixed once from the mode at construction; the when covers both modes without an else branch.
     */
    override val title: Int = when (config.mode) {
	    ManualSessionMode.ADD -> R.string.Manual_Session_Sport_Choice_Add_title
	    ManualSessionMode.EDIT -> R.string.Manual_Session_Sport_Choice_Edit_title
    }

    override fun onPresenterCreated() {
	    super.onPresenterCreated()
	    handleMode(config.mode)
	    subscribeShortSportList()
	    subscribeFullSportList()

    }

    /**
     * Returns to the short sport list page.
     */
    override fun back() {
	    // Updates the view directly without assigning currentSportPage, so that field keeps its
	    // previous value.
	    viewModel.showSportPage(SportListPage.SHORT)
    }

    override fun onPresenterDestroy() {
	    super.onPresenterDestroy()
	    syncDelegate.clearSubscriptions()
	    manualSessionDelegate.clearSubscriptions()
    }

    fun checkUnsavedChanges() {
	    // Emits true when the session has unsaved edits: the user then confirms, otherwise the
	    // flow is left at once.
	    val disposable = manualSessionInteractor.checkUnsavedChanges()
			    .observeOn(schedulers.main)
			    .subscribe(
					    {
						    when (it) {
							    true -> viewModel.showConfirmationDialog()
							    false -> exit()
						    }
					    },
					    { errorHandler.handle(it, "checkUnsavedChanges()") }
			    )
	    unsubscribeOnDestroy(disposable)
    }

    fun saveSession() {
	    // Progress is shown before the save starts; the delegate holds the progress callback
	    // passed in init.
	    viewModel.showProgress(true)
	    manualSessionDelegate.saveSession()
    }

    fun handleMoreSportsClick() {
	    currentSportPage = SportListPage.FULL
    }

    fun selectSport(sportId: Int) {
	    val disposable = manualSessionInteractor.selectSport(sportId)
			    .observeOn(schedulers.main)
			    .subscribe(
					    {
						    /**
						     * Proceed to the next step only if we are in ADD mode. Otherwise we should wait  for user to apply changes.
						     */
						    if (config.mode == ManualSessionMode.ADD) {
							    proceedToDetails()
						    }
					    },
					    { errorHandler.unexpected(it, "selectSport($sportId)") }
			    )
	    unsubscribeOnDestroy(disposable)
    }

    fun exit() {
	    activityDetailsRouter.back()
    }

    /**
     * It is assumed that this method should be invoked only in [ManualSessionMode.ADD] where it corresponds to
     * [ManualSessionPages.StepDetails] page.
     */
    fun proceedToDetails() {
	    manualSessionRouter.navigateTo(ManualSessionPages.StepDetails)
    }

    private fun handleMode(mode: ManualSessionMode) {
	    when (mode) {
		    ManualSessionMode.ADD -> {
			    // ADD offers every SportListPage and starts on SHORT; EDIT offers only FULL.
			    viewModel.showPages(SportListPage.values().toList())
			    viewModel.showEditControls(false)
			    currentSportPage = SportListPage.SHORT
		    }
		    ManualSessionMode.EDIT -> {
			    viewModel.showPages(listOf(SportListPage.FULL))
			    viewModel.showEditControls(true)
			    currentSportPage = SportListPage.FULL
		    }
	    }
    }

    private fun subscribeShortSportList() {
	    val disposable = sportsListFetcher
			    .shortSportDataList
			    .observeOn(schedulers.main)
			    .subscribe({ viewModel.showShortSportList(it) },
			               { errorHandler.unexpected(it, "subscribeShortSportList()") }
			    )
	    unsubscribeOnDestroy(disposable)
    }

    private fun subscribeFullSportList() {
	    val disposable = sportsListFetcher
			    .fullSportDataList
			    .zipWith(manualSessionInteractor.getCurrentSessionState(),
			             BiFunction { sports: List<SportData>, session: ManualSession -> sort(sports) to session.sportId })
			    .observeOn(schedulers.main)
			    .subscribe({
					               viewModel.showFullSportList(it)
					               // Started after the full list is displayed so that selection
					               // updates land on an existing list; each emission of the zipped
					               // stream starts a new subscription.
					               subscribeSelectedSport()
				               },
			               { errorHandler.unexpected(it, "subscribeFullSportList()") }
			    )
	    unsubscribeOnDestroy(disposable)
    }

    /**
     * Sorts sports by name in the collation order of the current locale.
     */
    private fun sort(sports: List<SportData>) = sports.sortedWith(Comparator { sport1, sport2 ->
	    val instance = Collator.getInstance(Locale.getDefault())
	    instance.compare(sport1.name, sport2.name)
    })

    private fun subscribeSelectedSport() {
	    val disposable = manualSessionInteractor.observeSelectedSportId()
			    .observeOn(schedulers.main)
			    .subscribe({
			                       // Logs every selected id received before showing it.
			                       log.debug("[MANUAL FIX] got selected sportId: {}", it)
			                       viewModel.showSelectedSport(it)
		                       },
			               { errorHandler.unexpected(it, "subscribeSelectedSport()") }
			    )
	    unsubscribeOnDestroy(disposable)
    }

    private fun sendAnalyticsEvent(sportId: Int) {
	    // Called through the delegate callback from init with the saved session's sport id; the
	    // mode picks a created or an edited event.
	    val sportKey = SportKey.fromSportId(sportId)
	    val event = when (config.mode) {
		    ManualSessionMode.ADD -> AnalyticsEventFactory.ManualSession.created(sportKey)
		    ManualSessionMode.EDIT -> AnalyticsEventFactory.ManualSession.edited(sportKey)
	    }
	    analytics.triggerEvent(event)
    }
}
