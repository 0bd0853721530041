/*
 * Loads the short sport list and then the full sport list once, when the presenter is created, and
 * keeps both in memory. Which list the view model shows is tracked as a Config mode. After
 * loading, a non-negative selected id opens CHANGE mode, selects that sport and scrolls to it;
 * otherwise PICTURE mode shows the short list. showMore moves to SIMPLE (the full list), and back
 * returns from SIMPLE to PICTURE.
 */
package com.torrodex.coach.presentation.main.sportsList.inner

import com.torrodex.coach.domain.SportData
import com.torrodex.coach.domain.boundaries.SportsListFetcher
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.di.qualifier.SportId
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class SportListPresenter @Inject constructor(
    private val sportsListFetcher: SportsListFetcher,
    @SportId private val selectedSportId: PrimitiveWrapper<Int>,
    private val viewModel: SportListViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {
    override val hasImpactOnAppearance: Boolean = false

    /**
     * These lists are filled only by fetchSports, through addAll, and are not cleared.
     */
    private val shortSports = arrayListOf<SportData>()
    private val fullSports = arrayListOf<SportData>()

    /**
     * The mode stays NOT_SET until loading succeeds, so the first real change is never skipped as
     * a repeat.
     */
    private var currentConfig: Config = Config.NOT_SET

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        fetchSports()
    }

    enum class Config {
        SIMPLE, PICTURE, CHANGE, NOT_SET
    }

    fun showMore() {
        changeConfig(Config.SIMPLE)
    }

    fun setSelectedSport(sportId: Int) {
        viewModel.showSelectedSport(sportId)
    }

    fun canGoBack(): Boolean {
        // Only SIMPLE mode lets the fragment consume a back press.
        return (currentConfig == Config.SIMPLE)
    }

    override fun back() {
        log.info("onBack: currente config: $currentConfig")
        changeConfig(Config.PICTURE)
    }

    private fun changeConfig(config: Config) {
        // A request for the current mode is ignored, so the same list is not rebound.
        if (config == currentConfig) return

        when (config) {
            SportListPresenter.Config.SIMPLE -> viewModel.showFullList(fullSports)
            SportListPresenter.Config.PICTURE -> viewModel.showShortList(shortSports)
            SportListPresenter.Config.CHANGE -> viewModel.showChangeList(fullSports)
            else -> Unit
        }

        currentConfig = config
    }

    private fun fetchSports(): Boolean {
        // The full list is requested only after the short list arrives. An error in either one
        // goes to errorHandler and leaves the mode at NOT_SET, so no list is shown.
        return subscriptions.add(
            sportsListFetcher.getShortSportDataList()
                .map { shortSports.addAll(it) }
                .flatMap { sportsListFetcher.getFullSportDataList() }
                .map { fullSports.addAll(it) }
                .observeOn(schedulers.main)
                .subscribe(
                    {
                        // For example, id 3 gives CHANGE mode with sport 3 selected and scrolled
                        // into view, while -1 gives PICTURE mode.
                        if (selectedSportId.value >= 0) {
                            changeConfig(Config.CHANGE)
                            setSelectedSport(selectedSportId.value)
                            viewModel.scrollToSport(selectedSportId.value)
                        } else {
                            changeConfig(Config.PICTURE)
                        }
                    },
                    {
                        errorHandler.handle(it, "fetchSportIds()")
                    })
        )
    }

}
