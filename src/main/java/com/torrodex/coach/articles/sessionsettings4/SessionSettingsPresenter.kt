/*
 * Loads the vocal feedback settings for the current sport and hands them to the view model as a
 * list of SessionSetting items. Loading starts when the view model is attached. Each user change
 * (enabling the feature, toggling one setting, picking a sport) is written to the settings store
 * first and then triggers a fresh load. Only one load subscription is kept at a time, held in a
 * shared CompositeDisposable that is cleared before each reload and on destroy.
 */
package com.torrodex.coach.articles.sessionsettings4

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contracts.SportInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ValueSettingsStore
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.sessionsettings.SessionSettingsArguments
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class SessionSettingsPresenter(
    private val viewModel: SessionSettingsViewModel,
    private val sportInteractor: SportInteractor,
    private val settingsInteractor: ValueSettingsStore,
    private val sessionSettingsArguments: SessionSettingsArguments,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override val titleResId: Int = R.string.Vocal_Feedback_Title

    private val navigator = getNavigatorByTag(PageRegistry.shared)

    private val disposables = CompositeDisposable()

    private fun reloadSettings() {
        // Drops the previous subscription first, so an older load cannot overwrite the newest list
        // and repeated changes do not pile up live subscriptions.
        disposables.clear()
        val currentSportId = sportInteractor.selectedSportId
        val globalFlag = sessionSettingsArguments.globalMode
        val coachingFlag = sessionSettingsArguments.coaching
        // Sport id and both argument flags are read anew on every reload. Every bundle the stream
        // emits is mapped to items and replaces the shown list.
        disposables += settingsInteractor.observeMetrics(currentSportId, coachingFlag, globalFlag)
            .doOnNext { logger.debug("received settingsBundle: {}", it) }
            .map { bundle ->
                SessionSettingsMapper.buildItems(bundle)
            }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.publishInfos(it)
            }, {
                // An error ends this subscription, so the last published list stays until the next
                // reload.
                errorHandler.reportUnexpected(it, "loadAvailableSettings")
            })
    }

    fun setEnabled(checked: Boolean) {
        settingsInteractor.isEnabled = checked
        // The store is written before reloading, so the new load already reflects the change.
        reloadSettings()
    }

    fun setSettingChecked(setting: VocalSetting, checked: Boolean) {
        settingsInteractor.setValueEnabled(setting, checked)
        reloadSettings()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        reloadSettings()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        disposables.clear()
    }

    override fun navigateBack() {
        navigator.goBack()
    }

    fun selectSport(sportId: Int) {
        settingsInteractor.setMode(sportId)
        reloadSettings()
    }

    fun navigateBack2() {
        navigator.navigateTo(PageRegistry.SocialPage.socialPage);
    }
}
