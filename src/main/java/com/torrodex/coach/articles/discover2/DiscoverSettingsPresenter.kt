/*
 * Runs a settings screen. On creation it subscribes to connectivity, auth state, login events and
 * the program count, and pushes carousel state, the auth button label and the visible sections
 * into viewModel. User actions from the view go to pages through navigationRouter or the inherited
 * navigator, most of them wrapped in onlineActionDelegate.launch and/or runUnlessBlocked. Logging
 * in from My Account is deferred: openMyAccount posts a delayed action, and a later login event
 * consumes it in checkDelayedAction to finish the navigation. Every Rx subscription is added to
 * the inherited disposables, and onPresenterDestroy disposes onlineActionDelegate.
 */
package com.torrodex.coach.articles.discover2

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.articles.auth.LoginEventsPublisher
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.presentation.common.base.dialog.BrowserErrorDialog
import com.torrodex.coach.articles.cache2.ArticleFeedSource
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.carousel2.CarouselItem
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.carousel2.SeeAllItem
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.contract.SessionRepository
import com.torrodex.coach.domain.interactors.HackModeInteractor
import com.torrodex.coach.domain.boundaries.SettingsCoachingProvider
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.discover.DiscoverPartner
import com.torrodex.coach.articles.dialogs2.BrowserErrorScreen
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.common.AdviceType
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.interactors.LanguageRepository
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.QuestionAvailabilitySource
import com.torrodex.coach.articles.interactors.UserAccount
import com.torrodex.coach.articles.main.MainEvents
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.setup.InstabugSetup
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.model.pages.AdvicePage
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.Pages2
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R

/**
 * The last four constructor parameters go only to ActivityPresenter. chromaController is used only
 * once, in init, and is not kept as a field.
 */
class DiscoverSettingsPresenter(
    private val l10n: TextFormatter,
    private val configuration: BuildConfiguration,
    private val viewModel: ArticleSettingsPresenter,
    private val userStateInteractor: UserSessionFacade,
    private val userAccountInteractor: UserAccount,
    private val authorizationDelegate: AuthorizationDelegate,
    private val loginEventsPublisher: LoginEventsPublisher,
    private val hackModeInfoInteractor: HackModeInteractor,
    private val instabugManager: InstabugSetup,
    private val mainStateProvider: MainEvents,
    private val historyRepository: SessionRepository,
    private val schedulers: SchedulersWrapper,
    private val settingsCoachingProvider: SettingsCoachingProvider,
    private val personalizedDataInteractor: ArticleFeedSource,
    private val onlineActionDelegate: DelayedRetryController,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val connectionInteractor: QuestionAvailabilitySource,
    private val analyticsInteractor: ProfileListener,
    private val userLanguageInteractor: LanguageRepository,
    private val delayedActionInteractor: ActionDispatcher,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // The handler is wired to viewModel and logger before any subscription exists, so errors
        // from the subscriptions made in onPresenterCreated have a target.
        errorHandler.initialize(viewModel, logger)
        // This runs in init, before onPresenterCreated, so every later launch call finds the
        // delegate already set up with the error handler.
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    /**
     * The navigator is looked up once, by a key built from Pages2 and the settings tag. All
     * private routing in this class goes through it, while a few public methods use the inherited
     * navigator instead.
     */
    private val navigationRouter =
        navigationManager.navigatorFor("${Pages2}_${FollowUpPages.TagPage.SettingsTag}")

    private var unusedFlag = false
    /**
     * The list is built only once, on the first availability value of true. The language read at
     * that moment is kept, so a later language change does not rebuild it. It holds the five
     * partners from buildDiscoverItems followed by one see-all item, six entries in all.
     */
    private val discoverItems by lazy {
        buildDiscoverItems().map { CarouselItemFactory.fromDiscoverContent(it) } + SeeAllItem(
            l10n.getText(R.string.Common_See_All).toString(),
            R.color.vtmn_cobalt500
        )
    }

    private fun subscribeAuthorizedState() {
        userStateInteractor
            .observeAuthStates()
            .observeOn(schedulers.main)
            .subscribe({
                // This is an identity check against AUTHORIZED, so every other state shows the
                // login label.
                val authLabel = if (it === AuthState.AUTHORIZED) {
                    R.string.Settings_Home_Logout_title
                } else {
                    R.string.Settings_Home_Login_title
                }
                viewModel.setAuthButtonLabel(l10n.getText(authLabel).toString())
            }, {
                errorHandler.reportUnexpected(it, "subscribeAuthorizedState()")
            }).addToDisposables()
    }

    private fun subscribeConnectionState() {
        connectionInteractor
            .observeQuestionAvailability()
            .map {
                // Only a value of true shows the items; any other value shows Loading. Because
                // this map runs before observeOn, the first true value builds discoverItems on the
                // upstream thread.
                if (it == true) {
                    CarouselState.Data(discoverItems)
                } else CarouselState.Loading
            }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.setDiscoverCarouselState(it)
            }, {
                errorHandler.reportUnexpected(it, "subscribeConnectionState()")
            }).addToDisposables()
    }

    private fun subscribeLoginEvents() {
        loginEventsPublisher.observeLogins()
            .observeOn(schedulers.main)
            .subscribe({
                checkDelayedAction()
            }, {
                errorHandler.reportUnexpected(it, "subscribeLoginEvents")
            }).addToDisposables()
    }

    private fun subscribeSettingsItems() {
        personalizedDataInteractor.observeProgramsCount()
            .map {
                // All sections are shown only when the user is authorized and at least one program
                // exists. For example, a count of 0, or a logged-out user with a count of 3, gives
                // every section except COACHING. The auth state is read at each emission rather
                // than observed, so the list is filtered again only when a new count arrives.
                return@map SettingsSection.values().toList().run {
                    val isAuthorized = globalUserStateDelegate.userState.isAuthorized()
                    if (isAuthorized && it > 0) {
                        this
                    } else {
                        filter { item ->
                            item != SettingsSection.COACHING
                        }
                    }
                }
            }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.setSettings(it)
            }, {
                errorHandler.handle(it, "onPresenterCreated")
            }).addToDisposables()
    }

    private fun navigateToCatalogHome(): Unit = navigationRouter.navigate(Pages2.SettingsPage)

    private fun setConfigurationEnabled(enabled: Boolean) {
        viewModel.setVersion(configuration.resolveVersion(enabled))
    }

    /**
     * This consumes the LOGIN_MY_ACCOUNT action posted by openMyAccount. The action is removed
     * even when the user turns out not to be authorized, so each posted action leads to at most
     * one navigation.
     */
    private fun checkDelayedAction() {
        delayedActionInteractor
            .hasActionAsync(DelayedActionType.LOGIN_MY_ACCOUNT)
            .observeOn(schedulers.main)
            .subscribe({ hasActionValue ->
                if (hasActionValue) {
                    delayedActionInteractor.removeAction(DelayedActionType.LOGIN_MY_ACCOUNT)
                    val isAuthorized = globalUserStateDelegate.userState.isAuthorized()
                    if (isAuthorized) {
                        navigateToCatalogHome()
                    }
                }
            }, {
                errorHandler.reportUnexpected(it, "checkDelayedAction(LOGIN_FAVORITE_ITEM)")
            }).addToDisposables()
    }

    private fun buildDiscoverItems(): List<DiscoverPartner> {
        val currentLanguage = userLanguageInteractor.getCurrentLanguage().name
        // ACTIVITIES is kept only if its languages contain the name of the current language;
        // otherwise the fourth slot falls back to DECATHLON_CONNECT. The other four entries and
        // their order are fixed.
        val activities =
            DiscoverPartner.ACTIVITIES.let { if (it.languages.contains(currentLanguage)) it else null }
        return listOf(
            DiscoverPartner.HUB,
            DiscoverPartner.COACH,
            DiscoverPartner.DECATHLON,
            activities ?: DiscoverPartner.DECATHLON_CONNECT,
            DiscoverPartner.ADVICES
        )
    }

    private fun setOnlineFlag(flag: Boolean) {
        viewModel.setDeveloperOptionMenu(flag)
    }

    private fun observeSettingsResult() {
        // This opens the browser error screen and reacts to the button the user picks; any other
        // result does nothing.
        navigationRouter.pushForResult(BrowserErrorScreen) {
            when (it) {
                BrowserErrorDialog.DialogAction.SETTINGS_BUTTON -> {
                    navigateToDefaultPage()
                }
                BrowserErrorDialog.DialogAction.ITEM_SPAN_CLICK -> {
                    openBrowser("com.android.chrome")
                }
                else -> Unit
            }
        }
    }

    private fun navigateToProgramSettings(programIds: List<String>) {
        // Exactly one id opens that program's settings, with an exit back to settings. An empty
        // list, or two or more ids, opens the program settings home.
        if (programIds.size == 1) {
            navigationRouter.navigate(
                Pages2.CatalogRootPage(
                    CoachingCatalogPages.RootPage.ProgramSettings(
                        ProgramSettingsArguments(
                            programId = programIds.first(),
                            exitTarget = ProgramSettingsArguments.ExitTarget.SETTINGS
                        )
                    )
                )
            )
        } else {
            navigationRouter.navigate(
                Pages2.CatalogRootPage(
                    CoachingCatalogPages.RootPage.ProgramSettingsHome
                )
            )
        }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // The subscriptions start before the version and menu are set. The hack mode flag is read
        // separately for each of the two setters.
        subscribeConnectionState()
        subscribeAuthorizedState()
        subscribeLoginEvents()
        subscribeSettingsItems()
        setConfigurationEnabled(hackModeInfoInteractor.isHackModeEnabled())
        setOnlineFlag(hackModeInfoInteractor.isHackModeEnabled())
        updateLanguageFlag()
    }

    fun toggleHackMode() {
        // The flag is flipped and saved first, then the version text, the developer menu and the
        // hack mode setup are all updated to the same new value.
        val enabled = !hackModeInfoInteractor.isHackModeEnabled()

        hackModeInfoInteractor.setHackModeEnabled(enabled)

        setConfigurationEnabled(enabled)
        setOnlineFlag(enabled)
        instabugManager.applyHackMode(enabled)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.dispose()
    }

    fun openSettingsPage() {
        navigator.navigate(RouterPages.DeveloperDebugPage)
    }

    fun handleAuthClick() {
        val isAuthorized = globalUserStateDelegate.userState.isAuthorized()
        if (isAuthorized) {
            // Each click adds a new subscription. When the history is loaded (true) the user must
            // confirm logout first; when it is not (false), logout happens at once.
            historyRepository.observeLoaded()
                .observeOn(schedulers.main)
                .subscribe({
                    if (it) {
                        showLogoutConfirmation()
                    } else {
                        logout()
                    }
                }, {
                    errorHandler.reportUnexpected(it, "handleAuthClick()")
                }).addToDisposables()
        } else {
            navigateToLogin()
        }
    }

    fun logout() {
        // Logout completes before user data is cleared. On success the main state is asked to
        // refresh. On failure, BROWSER_NOT_FOUND opens the browser error screen and handles its
        // result, and any other error is passed to the handler again without the custom callback.
        runUnlessBlocked {
            onlineActionDelegate.launch {
                authorizationDelegate.logout()
                    .andThen(userAccountInteractor.clearUserData())
                    .observeOn(schedulers.main)
                    .blockCompletable()
                    .subscribe(
                        {
                            mainStateProvider.requestRefresh()
                        },
                        { throwable ->
                            errorHandler.handle(throwable, "logout()") { handler ->
                                handler.onError = {
                                    if (it === ErrorInfoSource.BROWSER_NOT_FOUND) {
                                        observeSettingsResult()
                                    } else {
                                        errorHandler.handle(throwable, "logout()")
                                    }
                                }
                            }
                        })
                    .addToDisposables()
            }
        }
    }

    fun openUrl(url: String) {
        // This is not wrapped in runUnlessBlocked, unlike most navigation here.
        onlineActionDelegate.launch {
            navigator.navigate(RouterPages.BrowserPage(url))
        }
    }

    fun openMyAccount() {
        runUnlessBlocked {
            if (globalUserStateDelegate.userState.isAuthorized()) {
                onlineActionDelegate.launch {
                    navigateToCatalogHome()
                }
            } else {
                // The action is posted before the auth screen opens. After the login,
                // subscribeLoginEvents calls checkDelayedAction, which finds the action and goes
                // to catalog home.
                delayedActionInteractor
                    .postAction(DelayedActionType.LOGIN_MY_ACCOUNT)

                onlineActionDelegate.launch {
                    navigateToAuthenticationWelcome()
                }
            }
        }
    }

    override fun isToolbarVisible(): Boolean {
        // unusedFlag is never reassigned in this class, so this always returns false.
        return unusedFlag
    }

    fun openCoachingSettings() {
        runUnlessBlocked {
            // Only the emitted id list reaches navigateToProgramSettings, which picks the page
            // based on how many ids it holds.
            settingsCoachingProvider.observeProgramIds()
                .observeOn(schedulers.main)
                .blockSingle()
                .subscribe(
                    { result ->
                        navigateToProgramSettings(result)
                    },
                    {
                        errorHandler.handle(it, "openCoachingSettings")
                    }
                )
                .addToDisposables()
        }
    }

    private fun updateLanguageFlag() {
        // This is true only for FR; every other language gives false.
        viewModel.setAccessibilityEnabled(
            userLanguageInteractor.getCurrentLanguage() == Language.FR
        )
    }

    fun openDataPrivacy() {
        runUnlessBlocked {
            navigationRouter.navigate(Pages2.AboutPage)
        }
    }

    private fun showLogoutConfirmation() {
        navigationRouter.pushForResult(CommonDialogScreen(DialogType.LogoutWithUnsavedActivities)) {
            // Only a result of false logs out. Any other result, including true, keeps the
            // session.
            if (it == false) {
                logout()
            }
        }
    }

    fun onDiscoverItemClick(item: CarouselItem) {
        // The see-all item goes to the hub. Other items are cast to DiscoverPartner, which matches
        // how discoverItems is built from buildDiscoverItems.
        if (item is SeeAllItem) {
            openDiscoverHub()
        } else {
            onlineActionDelegate
                .launch {
                    runUnlessBlocked {
                        navigationRouter.navigate(Pages2.ItemPage(item.source as DiscoverPartner))
                    }
                }
        }

    }

    fun openDiscoverHub() {
        onlineActionDelegate.launch {
            // The analytics event is sent inside launch but before the runUnlessBlocked check, so
            // it is recorded even when the navigation is then blocked.
            analyticsInteractor.onProfileUpdated(downloadTestEvents = AnalyticsEvents.DiscoverAlsoEvents.discoverAlsoList())
            runUnlessBlocked {
                navigationRouter.navigate(Pages2.DefaultPage)
            }
        }
    }

    fun openAdvicesFaq() {
        onlineActionDelegate.launch {
            // Unlike the hub, this path has no runUnlessBlocked, so it navigates whenever launch
            // runs the block.
            analyticsInteractor.onProfileUpdated(downloadTestEvents = AnalyticsEvents.SettingsEvents.faq())
            navigationRouter.navigate(AdvicePage(AdviceType.ADVICE_FAQ.text))
        }
    }

    fun openSupport() {
        runUnlessBlocked {
            navigationRouter.navigate(Pages2.NotificationPage)
        }
    }

    fun openTerms() {
        runUnlessBlocked {
            navigationRouter.navigate(Pages2.BackgroundPage)
        }
    }

    fun openAppInfo() {
        runUnlessBlocked {
            // This uses the inherited navigator, not navigationRouter, as openSettingsPage and
            // openUrl also do.
            navigator.navigate(
                screen = RouterPages.SessionSettingsPage()
            )
        }
    }
}
