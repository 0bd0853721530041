/*
 * Loads the free and changed sport lists together and, once loading completes, picks which list
 * the view model shows. A non-negative selectedSportId opens the change list with that sport
 * selected and scrolled to; otherwise the picture list of free sports is shown. Later calls only
 * move between layouts through setConfig, which skips repeats, and both lists stay in memory to
 * feed those switches.
 */
package com.torrodex.coach.articles.sportlist

import com.torrodex.coach.articles.cache2.DeletionMode
import com.torrodex.coach.articles.contracts.SportsFetcher
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.screens.CacheCombiner
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

public class SportListPresenter(
    private val sportsListFetcher : SportsFetcher,
    private val selectedSportId: Int,
    private val viewModel: SportsListPresenter,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(
    errorHandler = errorHandler,
    navigationManager = navigationManager,
    stateManager = stateManager
) {


    private var initialized = false

    /**
     * Filled from the FREE fetch; backs the picture config.
     */
    private val freeSports = ArrayList<Sport>()

    /**
     * Filled from fetchChanges; backs both the simple and the change configs.
     */
    private val changeSports = ArrayList<Sport>()

    enum class ConfigState {
        SIMPLE,
        PICTURE,
        CHANGE,
        /** Initial state, no state */
        NOT_SET,
    }

    private var currentConfig = ConfigState.NOT_SET

    init {
        // Binds the error handler to the view model before onPresenterCreated2 starts fetching, so
        // fetch errors can be reported.
        errorHandler.initialize(viewModel, logger)
    }

    private fun applySelectionResult() {
        // Any negative id, such as -1, takes the picture branch.
        if (selectedSportId >= 0) {
            setConfig(ConfigState.CHANGE)
            selectSport(selectedSportId)
            viewModel.scrollToSport(selectedSportId)
        } else {
            setConfig(ConfigState.PICTURE)
        }
    }

    /**
     * If new config is the same with current config the call is ignored.
     * The view model receives the sport list that belongs to the new config.
     */
    private fun setConfig(newConfig: ConfigState) {
        if (newConfig == currentConfig) {
            return
        }
        // NOT_SET sends nothing, yet still becomes the current config.
        when (newConfig) {
            ConfigState.SIMPLE -> viewModel.setFullSports(changeSports)
            ConfigState.PICTURE -> viewModel.setShortSports(freeSports)
            ConfigState.CHANGE -> viewModel.setChangedSports(changeSports)
            ConfigState.NOT_SET -> {}
        }
        currentConfig = newConfig
    }

    /**
     * Each list is filled in doOnSuccess as its fetch succeeds; applySelectionResult runs on the
     * main scheduler once the combined stream completes. On error the handler receives it and no
     * config is applied, so the state stays NOT_SET.
     */
    private fun fetchSports() = mainDisposable.add(
        CacheCombiner.combine(
            sportsListFetcher.fetch(DeletionMode.FREE).doOnSuccess { freeSports.addAll(it) },
            sportsListFetcher.fetchChanges().doOnSuccess { changeSports.addAll(it) }
        )
            .toCompletable()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    applySelectionResult()
                },
                { error ->
                    errorHandler.handle(error, "fetchSportIds()")
                })
    )

    fun selectSport(sportClassId: Int) {
        viewModel.setSelectedSport(sportClassId)
    }

    fun switchToSimple() {
        setConfig(ConfigState.SIMPLE)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        fetchSports()
    }

    override val isDispatchEnabled: Boolean
    get() = initialized

    /**
     * If the picture config is already current, setConfig ignores this call.
     */
    override fun navigateBack () {
        logger.info("onBack: currente config: $currentConfig")
        setConfig(ConfigState.PICTURE)
    }

    /**
     * The fragment uses this to choose between navigateBack and closing the screen.
     */
    val isSimpleConfig: Boolean
    get() = currentConfig == ConfigState.SIMPLE
}
