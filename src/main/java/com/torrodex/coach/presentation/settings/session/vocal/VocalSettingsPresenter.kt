/*
 * Drives the vocal feedback settings screen. Each user change is saved through the interactor, and
 * then the settings stream is subscribed again so the view model receives a freshly converted list
 * of items. Loading starts when the view model attaches, and the subscription is cleared when the
 * presenter is destroyed. The available settings depend on the selected sport and on the
 * global-mode and coaching flags from the session settings arguments.
 */
package com.torrodex.coach.presentation.settings.session.vocal

import com.torrodex.coach.domain.boundaries.SelectedSportProvider
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.VocalSettingsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages
import com.torrodex.coach.presentation.settings.session.SessionSettingsArguments

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

class VocalSettingsPresenter @Inject constructor(
        private val viewModel: VocalSettingsViewModel,
        private val selectedSportProvider: SelectedSportProvider,
        private val settingsInteractor: VocalSettingsInteractor,
        private val sessionSettingsArguments: SessionSettingsArguments,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(
        errorHandler,
        navigationManager,
        stateManager
) {
    /**
     * The error handler is bound to the view model and log here, before onViewModelAttached
     * triggers the first reloadSettings, which reports failures through it.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override val title: Int = R.string.Vocal_Feedback_Title

    /**
     * Back exits this router, and openFrequencyScreen pushes the VocalFrequency page onto it.
     */
    private val sessionSettingsRouter = getRouter(SessionSettingsRouterPages)
    private val settingsDisposable = CompositeDisposable()

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        reloadSettings()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        settingsDisposable.clear()
    }

    override fun back() {
        sessionSettingsRouter.exit()
    }

    fun openFrequencyScreen() {
        sessionSettingsRouter.navigateTo(SessionSettingsRouterPages.VocalFrequency)
    }

    /**
     * Each mutator, here and below, calls the interactor's save and then reloadSettings, so the
     * list is rebuilt from a new subscription instead of being patched locally.
     */
    fun changeVolume(newValue: Int) {
        settingsInteractor.saveVolume(newValue)
        reloadSettings()
    }

    fun toggleSetting(setting: VocalSetting, enabled: Boolean) {
        settingsInteractor.saveSetting(setting, enabled)
        reloadSettings()
    }

    fun toggleGeneral(enabled: Boolean) {
        settingsInteractor.saveGeneral(enabled)
        reloadSettings()
    }

    private fun reloadSettings() {
        // Clearing first leaves at most one observeAvailableSettings subscription active. Clear,
        // unlike dispose, keeps the composite usable for the add below.
        settingsDisposable.clear()
        val sport = selectedSportProvider.getSelectedSportId()
        val globalMode = sessionSettingsArguments.globalMode
        val isCoachingEnabled = sessionSettingsArguments.coaching
        // The conversion in map runs before observeOn, so only delivery to the view model is moved
        // to the main scheduler. After an error the stream ends until the next reload.
        settingsDisposable += settingsInteractor.observeAvailableSettings(sport, isCoachingEnabled, globalMode)
            .doOnNext { log.debug("received settingsBundle: {}", it) }
            .map(VocalSettingsConverter::convertToVocalSettingsItems)
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.showInfos(it)
            }, {
                errorHandler.unexpected(it, "loadAvailableSettings")
            })
    }
}
