/*
 * Connects the profile settings screen to the stored user profile. Each subscription takes every
 * profile result from the cache, pairs its data with the current language's display name, moves to
 * the main scheduler and hands the pair to the view model, while errors go to the error handler. A
 * subscription starts when the presenter is created and again on each refresh. The open methods
 * push settings pages onto the tab's router, and navigateBack pops it.
 */
package com.torrodex.coach.articles.profile

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

/**
 * Presenter handling updates of user's profile
 */
class ProfilePresenter(
    private val l10n: TextFormatter,
    private val viewModel: ProfileViewModel,
    private val userProfileEntry: UserProfileCache,
    private val languageInteractor: LanguageSettings,
    private val schedulers: SchedulersWrapper,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    /**
     * The error handler gets the view model and logger at construction, so it is ready before the
     * first subscription can report to it.
     */
    init {
        errorHandler.initialize(
            viewModel,
            logger
        )
    }

    private val tabRouter = tabRouterProvider.router

    private fun subscribeUserUpdates() {
        userProfileEntry
            .observeUserProfile()
            .A0 { result -> result.getData() }
            .A0 { user -> user to l10n.getLanguageName(languageInteractor.getCurrentLanguage()) }
            .D0(schedulers.main)
            .e1({ (user, langName) -> viewModel.updateUser(user, langName) }, { throwable -> errorHandler.handle(throwable, "fetchUser()") })
            .subscribeOnDestroy()
    }

    fun openWeight() {
        tabRouter.navigateTo(Pages2.WeightPage)
    }

    fun refresh() {
        subscribeUserUpdates()
    }

    fun openHeight() {
        tabRouter.navigateTo(Pages2.HeightPage)
    }

    override fun getTitleResId(): Int {
        return R.string.Settings_User_Title
    }

    fun openLanguage() {
        tabRouter.navigateTo(Pages2.LanguagePage)
    }

    fun openMaxHeartRate() {
        tabRouter.navigateTo(Pages2.MaxHeartRatePage(false))
    }

    fun openMinHeartRate() {
        tabRouter.navigateTo(Pages2.MinHeartRatePage(false))
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        subscribeUserUpdates()
    }

    public override fun navigateBack() {
        tabRouter.back()
    }
}
