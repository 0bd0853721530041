/*
 * Shows the user's profile settings and routes to the screens that edit each value. Profile data
 * is subscribed to when the presenter is created and again on each refresh. Each emitted user is
 * paired with the display name of the current app language and handed to the view model on the
 * main scheduler. Errors go to the shared error handler, and every subscription is kept until the
 * presenter is destroyed. All navigation, including back, goes through one tab host router.
 */
package com.torrodex.coach.presentation.settings.user

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class ProfilePresenter @Inject constructor(
    private val l10n: L10n,
    private val viewModel: ProfileViewModel,
    private val userProfileEntry: UserProfileEntry,
    private val languageProvider: AppLanguageInteractor,
    private val schedulers: SchedulersWrapper,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * The router is read once at construction, so every open and back call below uses the same tab
     * host router instance.
     */
    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    init {
        // The error handler is bound to this view model and the base logger before any
        // subscription starts, so failures in subscribeUser can be shown on screen.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The super call runs first so base setup is done before the profile stream starts.
        subscribeUser()
    }

    // region Navigation
    override fun back() {
        // Back leaves the current tab screen through the tab router, not through the navigation
        // manager passed to the base class.
        tabHostRouter.exit()
    }
    // endregion

    // region User actions
    override val title: Int get() = R.string.Settings_User_Title

    fun refresh() {
        // Each call opens another subscription via subscribeUser, and each one is registered for
        // disposal on destroy.
        subscribeUser()
    }

    fun openLanguageScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsUserLanguage)
    }

    fun openHeightScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsUserHeight)
    }

    fun openWeightScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsUserWeight)
    }

    fun openRestHRScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsUserHrRest(false))
    }

    fun openMaxHRScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsUserHrMax(false))
    }
    // endregion

    // region Subscribers
    private fun subscribeUser() {
        // The language name is looked up on every emission, so a new emission also picks up a
        // changed current language. Both map steps run before observeOn, so only the subscribe
        // callbacks are moved to the main scheduler.
        val disposable = userProfileEntry.observeData()
            .map { it.result }
            .map { user -> user to l10n.getDisplayNameOfLang(languageProvider.currentLang) }
            .observeOn(schedulers.main)
            .subscribe(
                { (user, langName) ->
                    viewModel.showSettingsValues(user, langName)
                },
                {
                    // The string is only a label passed along with the error to the handler.
                    errorHandler.handle(it, "fetchUser()")
                }
            )
        // Disposal is tied to the presenter's destroy, so the view model gets no updates after
        // that.
        unsubscribeOnDestroy(disposable)
    }
    // endregion
}
