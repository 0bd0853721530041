/*
 * Drives the settings home screen: it pushes version text, the auth button label, the general
 * settings list, the discover carousel and an accessibility flag into SettingsViewModel, and turns
 * taps into navigation through the settings tab router or the global router. onPresenterCreated
 * starts the reactive subscriptions on connection state, auth state, login events and the count of
 * programs underway, and each result is moved to schedulers.main before it reaches the view model.
 * When a signed-out user opens account settings, a LOGIN_MY_ACCOUNT delayed action is stored; the
 * login-event subscription later consumes it to launch identity completion and refresh the user.
 * Hack mode is read from and written to HackModeInfoProvider, and toggling it updates the version
 * text, the developer menu and Instabug together.
 */
package com.torrodex.coach.presentation.settings

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.HackModeInfoProvider
import com.torrodex.coach.domain.boundaries.SettingsCoachingProvider
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.DCLang
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.HistoryGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ConnectionInteractor
import com.torrodex.coach.domain.interactors.UserAccountInteractor
import com.torrodex.coach.domain.interactors.UserLanguageInteractor
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.domain.user.LoginEventsPublisher
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.InstabugManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingFlowArguments
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.DCHyperlinkArgs
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.SeeAllItem
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.main.MainStateProvider
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ArticlesOpinionsPages
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.discover.DiscoverItem
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The last five constructor parameters are not stored as properties of this class; they are used
 * only in field initializers, the init block or the base class constructor.
 */
class SettingsPresenter @Inject constructor(
    private val l10n: L10n,
    private val configuration: BuildConfiguration,
    internal val viewModel: SettingsViewModel,
    private val userProvider: UserStateInteractor,
    internal val userAccountInteractor: UserAccountInteractor,
    private val loginEventsPublisher: LoginEventsPublisher,
    private val hackModeInfoProvider: HackModeInfoProvider,
    private val instabugManager: InstabugManager,
    internal val mainStateProvider: MainStateProvider,
    private val historyRepository: HistoryGatewayApi,
    internal val schedulers: SchedulersWrapper,
    internal val settingsCoachingProvider: SettingsCoachingProvider,
    private val personalizedDataInteractor: PersonalizedDataInteractor,
    internal val onlineActionDelegate: OnlineActionDelegate,
    internal val globalUserStateDelegate: GlobalUserStateDelegate,
    private val connectionInteractor: ConnectionInteractor,
    internal val analytics: AnalyticsInteractor,
    private val userLanguageInteractor: UserLanguageInteractor,
    internal val delayedActionInteractor: DelayedActionInteractor,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    companion object {
        /**
         * Caps how many matching discover entries are shown before the see-all tile, so the
         * carousel holds at most six items.
         */
        private const val DISCOVER_SECTION_ITEMS = 5
    }

    // Items without languages are shown whatever the current language is
    private val discoverCarouselItems: List<CarouselItem> by lazy {
        // Because this list is lazy, the language is read once, on first access, so a later
        // language change does not rebuild the carousel for this presenter. Item languages are
        // matched against the enum constant's name.
        val language = userLanguageInteractor.getCurrentLanguage().name
        // Items keep declaration order. For example, if eight items match the language, the first
        // five are kept and the see-all tile is appended, giving six. If none match, only the
        // see-all tile remains.
        DiscoverItem.values()
            .asSequence()
            .filter { it.languages.isEmpty() || it.languages.contains(language) }
            .take(DISCOVER_SECTION_ITEMS)
            .map(CarouselItemConverter::discoverOf)
            .plus(SeeAllItem(l10n.resolveString(R.string.Settings_Home_Section_discover_also_see_all).toString(), R.color.blue))
            .toList()
    }

    /**
     * Runs before tabHostRouter and coachingBundleInteractor are initialized, because Kotlin runs
     * initializers in declaration order. The error handler is bound to the view model before it is
     * handed to the online-action delegate.
     */
    init {
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    /**
     * The router key joins the string forms of MainTabPages and the Settings tab with an
     * underscore; every tab-local navigation in this class goes through this router.
     */
    internal val tabHostRouter = navigationManager.getRouter("${MainTabPages}_${MainPages.Tab.Settings}")

    /**
     * The interactor is chosen by the bundle parameters' key at construction time and is released
     * each time a view model attaches.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor =
        coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    private var toolbarVisible = false

    override val isToolbarVisible: Boolean
        get() = toolbarVisible

    /**
     * Subscriptions are started first; then the version text and developer menu are set
     * synchronously from the hack mode value stored at this moment.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeConnectionState()
        subscribeAuthorizedState()
        subscribeLoginEvents()
        subscribeSettingsList()
        updateVersionString(hackModeInfoProvider.isHackModeEnabled)
        manageDeveloperOptionMenu(hackModeInfoProvider.isHackModeEnabled)
        showAccessibilityText()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        coachingBundleInteractor.release()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.stop()
    }

    /**
     * On success, logout is reported to mainStateProvider on the main thread. Errors go through
     * the custom block below.
     */
    fun logout() {
        checkBlockAnd {
            userAccountInteractor.logout()
                .observeOn(schedulers.main)
                .blockUserActions()
                .subscribe(
                    {
                        mainStateProvider.notifyLogout()
                    },
                    { error ->
                        errorHandler.handle(error, "logout()") {
                            // A missing browser shows a dedicated dialog; any other source falls
                            // back to a plain handle call with the same tag and no customization.
                            it.onOther = { source ->
                                if (source == ErrorInfoSource.BROWSER_NOT_FOUND) viewModel.showBrowserError()
                                else errorHandler.handle(error, "logout()")
                            }
                        }
                    }
                ).unsubscribeOnDestroy()
        }
    }

    fun openDeviceSettingsScreen() {
        checkBlockAnd {
            tabHostRouter.navigateTo(MainTabPages.SettingsDevice)
        }
    }

    fun openProfileScreen() {
        checkBlockAnd {
            tabHostRouter.navigateTo(MainTabPages.SettingsProfile)
        }
    }

    /**
     * For a signed-out user, the delayed action is recorded before the connectivity check. A tap
     * while offline therefore still leaves a pending LOGIN_MY_ACCOUNT, which checkDelayedActions
     * consumes after the next login.
     */
    fun openAccountSettings() {
        checkBlockAnd {
            if (globalUserStateDelegate.currentState.isAuthorizedUser) {
                onlineActionDelegate.onlyWhenOnline {
                    updateUserAccount()
                }
            } else {
                delayedActionInteractor.addDelayedAction(DelayedActionType.LOGIN_MY_ACCOUNT)
                onlineActionDelegate.onlyWhenOnline { openWelcome() }
            }
        }
    }

    /**
     * The active program IDs decide the destination in openCoachingHome; a failed lookup is passed
     * to the error handler and no navigation happens.
     */
    fun openCoachingSettings() {
        checkBlockAnd {
            settingsCoachingProvider.getActiveProgramIds()
                .observeOn(schedulers.main)
                .blockUserActions()
                .subscribe(
                    { openCoachingHome(it) },
                    { errorHandler.handle(it, "openCoachingSettings") }
                ).unsubscribeOnDestroy()
        }
    }

    fun openSessionSettings() {
        checkBlockAnd { globalRouter.navigateTo(GlobalRouterPages.SessionSettings()) }
    }

    fun openPrivacySettings() {
        checkBlockAnd { tabHostRouter.navigateTo(MainTabPages.SettingsPrivacy) }
    }

    /**
     * The analytics event fires only when online, and before checkBlockAnd is consulted for the
     * navigation.
     */
    fun openDiscoverList() {
        onlineActionDelegate.onlyWhenOnline {
            analytics.triggerEvent(AnalyticsEventFactory.DiscoverAlso.openList())
            checkBlockAnd { tabHostRouter.navigateTo(MainTabPages.Discover) }
        }
    }

    /**
     * The see-all tile reuses the list path, including its analytics event. Any other item must
     * carry a DiscoverItem as its source, or the cast throws.
     */
    fun openDiscoverCarouselItem(item: CarouselItem) {
        if (item is SeeAllItem) {
            openDiscoverList()
        } else {
            onlineActionDelegate.onlyWhenOnline {
                checkBlockAnd { tabHostRouter.navigateTo(MainTabPages.DiscoverView(item.source as DiscoverItem)) }
            }
        }
    }

    /**
     * The new value is written to the provider first; the same value then drives the version text,
     * the developer menu and Instabug. Unlike most actions here, this one is not wrapped in
     * checkBlockAnd or an online check.
     */
    fun switchHackMode() {
        val isHackModeNew = !hackModeInfoProvider.isHackModeEnabled
        hackModeInfoProvider.isHackModeEnabled = isHackModeNew
        updateVersionString(isHackModeNew)
        manageDeveloperOptionMenu(isHackModeNew)
        instabugManager.toggleInstabug(isHackModeNew)
    }

    /**
     * The FAQ opens as an article inside the settings tab, and only when online, with the
     * analytics event sent just before navigation.
     */
    fun openHelpScreen() {
        onlineActionDelegate.onlyWhenOnline {
            analytics.triggerEvent(AnalyticsEventFactory.Settings.openFaq())
            tabHostRouter.navigateTo(ArticlesOpinionsPages.ArticleDetails(DCHyperlinkArgs.ADVICE_FAQ.arg))
        }
    }

    fun developerOptions() {
        globalRouter.navigateTo(GlobalRouterPages.Developer)
    }

    /**
     * For an authorized user, unsynced activities trigger a warning dialog and logout() runs only
     * when there are none. A guest goes straight to the welcome screen, without the online check
     * that openAccountSettings applies.
     */
    fun handleAuthClick() {
        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            historyRepository.checkUnsyncedActivities()
                .observeOn(schedulers.main)
                .subscribe(
                    { hasActivities ->
                        if (hasActivities) viewModel.showUnsyncedActivitiesDialog()
                        else logout()
                    },
                    { errorHandler.unexpected(it, "handleAuthClick()") }
                ).unsubscribeOnDestroy()
        } else {
            openWelcome()
        }
    }

    fun openAccessibility() {
        tabHostRouter.navigateTo(MainTabPages.Web(WebPage.SimpleWebPage.Accessibility))
    }

    /**
     * Every emission is mapped. True yields the lazily built discover list, so the first true
     * emission is when that list gets built.
     */
    private fun subscribeConnectionState() {
        connectionInteractor.observeConnectionState()
            .map { connected ->
                if (connected) CarouselState.Data(discoverCarouselItems)
                // Loading is the state whose view shows the no-network stub (catalog unavailable)
                else CarouselState.Loading
            }
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showDiscoverCarouselState(it) },
                { errorHandler.unexpected(it, "subscribeConnectionState()") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The label is recomputed on each auth state emission; any state other than AUTHORIZED shows
     * the login title.
     */
    private fun subscribeAuthorizedState() {
        userProvider.observeAuthState()
            .observeOn(schedulers.main)
            .subscribe(
                { state ->
                    viewModel.showAuthButtonLabel(
                        l10n.resolveString(
                            if (state == AuthState.AUTHORIZED) R.string.Settings_Home_Logout_title
                            else R.string.Settings_Home_Login_title
                        ).toString()
                    )
                },
                { errorHandler.unexpected(it, "subscribeAuthorizedState()") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Each login event re-checks the pending account action, so the deferred request from
     * openAccountSettings resumes right after sign-in.
     */
    private fun subscribeLoginEvents() {
        loginEventsPublisher.subscribeLoginEvents()
            .observeOn(schedulers.main)
            .subscribe(
                { checkDelayedActions() },
                { errorHandler.unexpected(it, "subscribeLoginEvents") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The pending action is deleted before the auth check, so it is consumed once even if the user
     * turns out not to be authorized and the update is skipped.
     */
    private fun checkDelayedActions() {
        delayedActionInteractor.hasDelayedActionOf(DelayedActionType.LOGIN_MY_ACCOUNT)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    if (it) {
                        delayedActionInteractor.deleteActionOf(DelayedActionType.LOGIN_MY_ACCOUNT)
                        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
                            updateUserAccount()
                        }
                    }
                },
                { errorHandler.unexpected(it, "checkDelayedAction(LOGIN_FAVORITE_ITEM)") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Example: an authorized user with two programs underway sees every GeneralSetting. A guest,
     * or a user with a count of zero, gets the list without COACHING. Auth state is read only when
     * the count emits, so a login alone does not rebuild the list.
     */
    private fun subscribeSettingsList() {
        personalizedDataInteractor.observeProgramsUnderwayCount()
            .map { count ->
                GeneralSetting.values().toList().let {
                    if (globalUserStateDelegate.currentState.isAuthorizedUser && count > 0) it
                    else it.filterNot { setting -> setting == GeneralSetting.COACHING }
                }
            }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.displayGeneralSettingsList(it)
            }, {
                errorHandler.handle(it, "onPresenterCreated")
            }).unsubscribeOnDestroy()
    }

    /**
     * Exactly one ID opens that program's settings, with an exit back to settings. An empty list
     * or two or more IDs open the program settings home instead.
     */
    internal fun openCoachingHome(ids: List<String>) {
        if (ids.size == 1) {
            tabHostRouter.navigateTo(
                MainTabPages.CoachingFlow(
                    CoachingFlowArguments(
                        CoachingCatalogPages.RootPage.PROGRAM_SETTINGS,
                        ProgramSettingsArguments(ids.first(), ProgramSettingsArguments.ExitArguments.SETTINGS)
                    )
                )
            )
        } else {
            tabHostRouter.navigateTo(
                MainTabPages.CoachingFlow(
                    CoachingFlowArguments(CoachingCatalogPages.RootPage.PROGRAM_SETTINGS_HOME)
                )
            )
        }
    }

    private fun updateVersionString(isHackModeEnabled: Boolean) {
        viewModel.showVersionText(configuration.getFullVersion(isHackModeEnabled))
    }

    private fun manageDeveloperOptionMenu(isHackModeEnabled: Boolean) {
        viewModel.toggleDeveloperOptionMenu(isHackModeEnabled)
    }

    private fun showAccessibilityText() {
        // The flag is true only when the current language is DCLang.FR.
        viewModel.showAccessibilityText(userLanguageInteractor.getCurrentLanguage() == DCLang.FR)
    }

    /**
     * A true result from identity completion triggers a user refresh; false does nothing. There is
     * no observeOn here, so the callbacks run on the scheduler the interactor emits on.
     */
    internal fun updateUserAccount() {
        userAccountInteractor.launchIdentityCompletion()
            .subscribe({
                if (it) { refreshUser() }
            }, { error ->
                errorHandler.handle(error, "Failed to update user account data") {
                    it.onOther = { source ->
                        if (source == ErrorInfoSource.BROWSER_NOT_FOUND) viewModel.showBrowserError()
                        else errorHandler.handle(error, "Failed to update user account data")
                    }
                }
            }).unsubscribeOnDestroy()
    }

    /**
     * Account data is loaded first, and the user is force-refreshed only after that completes. The
     * work runs on the io scheduler, errors are handled on main, and success needs no view update.
     */
    private fun refreshUser(): Disposable = userAccountInteractor.loadUserAccountData()
        .andThen(userProvider.forceRefreshUser())
        .observeOn(schedulers.main)
        .subscribeOn(schedulers.io)
        .subscribe(
            { },
            { errorHandler.handle(it, "refreshUser() on exit") }
        )
        .unsubscribeOnDestroy()
}
