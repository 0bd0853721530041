/*
 * Routes home-screen actions to the matching tab navigation stack. Each Router is looked up lazily
 * from NavigationManager, so no lookup runs until a method first needs that router. Simple pushes
 * go onto the Home tab's stack, coaching destinations pass unchanged to
 * CoachingCatalogNavigationDelegate, and login uses the global router. Jumps into another tab
 * first swap the visible tab through tabRouter and then push onto that tab's own stack.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.model.SubGoalsActionArguments
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.resources.DCHyperlinkArgs
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.ArticlesOpinionsPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.help.DCZendeskController
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class HomeNavigationDelegate @Inject constructor(
    private val chromaController: ChromaController,
    private val navigationManager: NavigationManager,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    private val zendeskController: DCZendeskController,
    private val analytics: AnalyticsInteractor
) {

    private val log by lazyLogger()

    /**
     * The key comes from string templating, so it depends on the toString of MainTabPages and of
     * the tab value, joined with an underscore; the other two tab routers follow the same pattern.
     */
    private val mainHomeRouter: Router by lazy {
        navigationManager.getRouter("${MainTabPages}_${MainPages.Tab.Home}")
    }

    private val mainFollowUpRouter: Router by lazy {
        navigationManager.getRouter("${MainTabPages}_${MainPages.Tab.FollowUp}")
    }

    private val mainSettingsRouter: Router by lazy {
        navigationManager.getRouter("${MainTabPages}_${MainPages.Tab.Settings}")
    }

    /**
     * Decides which tab is shown; it is fetched by passing MainPages itself rather than a built
     * string key.
     */
    private val tabRouter: Router by lazy {
        navigationManager.getRouter(MainPages)
    }

    private val globalRouter: Router by lazy {
        navigationManager.globalRouter
    }

    /**
     * Pushes onto the Home stack without selecting the Home tab first, unlike openWeb.
     */
    internal fun openFreeSession() {
        mainHomeRouter.navigateTo(MainTabPages.FreeSession)
    }

    internal fun openArticlesCatalog() {
        mainHomeRouter.navigateTo(ArticlesOpinionsPages.AdviceBrands)
    }

    internal fun openArticlesCategory(themeId: String) {
        mainHomeRouter.navigateTo(ArticlesOpinionsPages.AdviceCategoryArticles(themeId))
    }

    /**
     * Coaching destinations are forwarded as-is, so their routing rules live in
     * CoachingCatalogNavigationDelegate.
     */
    internal fun openSimpleSessionsCatalog() {
        coachingNavigationDelegate.openSimpleSessionsCatalog()
    }

    internal fun openProgramCatalog() {
        coachingNavigationDelegate.openProgramCatalog()
    }

    internal fun openArticle(uid: String) {
        mainHomeRouter.navigateTo(ArticlesOpinionsPages.ArticleDetails(uid))
    }

    internal fun openProgramUnderway(modelId: String) {
        coachingNavigationDelegate.openProgramUnderway(modelId)
    }

    internal fun openProgramUnderwayAtSession(programId: String, sessionId: String) {
        coachingNavigationDelegate.openProgramUnderwayAtSession(programId, sessionId)
    }

    internal fun openPersonalizedSessions() {
        mainHomeRouter.navigateTo(MainTabPages.PersonalizedSessionHome)
    }

    internal fun openProgramGoal(goal: ProgramGoal) {
        coachingNavigationDelegate.openProgramGoal(goal)
    }

    fun openProgramSubGoal(args: SubGoalsActionArguments) {
        coachingNavigationDelegate.openProgramSubGoal(args)
    }

    internal fun openProgram(modelId: String) {
        coachingNavigationDelegate.openProgram(modelId)
    }

    internal fun openSimpleSession(modelId: String) {
        coachingNavigationDelegate.openSimpleSession(modelId)
    }

    internal fun openSimpleSessionSubGoal(args: SubGoalsActionArguments) {
        coachingNavigationDelegate.openSimpleSessionSubGoal(args)
    }

    /**
     * Shows the ACCOUNT_CREATED overlay through ChromaController instead of pushing a screen.
     */
    internal fun openCongratsRegistration() {
        chromaController.show(Chroma.ACCOUNT_CREATED)
    }

    /**
     * Uses the global router rather than a tab router, so authentication opens outside the tab
     * stacks.
     */
    internal fun openLogin() {
        globalRouter.navigateTo(GlobalRouterPages.Auth(AuthenticationMode.AUTHENTICATION_WELCOME))
    }

    internal fun openHome() {
        log.debug("[DEEPLINK] navigation openHome, mainFollowUpRouter = {}", "${MainTabPages}_${MainPages.Tab.Home}")
        // replaceScreen swaps the current tab instead of adding it on top, so switching tabs does
        // not grow the tab history.
        tabRouter.replaceScreen(MainPages.Tab.Home)
    }

    internal fun openHistory() {
        log.debug("[DEEPLINK] navigation openHistory, mainFollowUpRouter = {}", "${MainTabPages}_${MainPages.Tab.FollowUp}")
        // The order is needed: select the FollowUp tab, clear its stack to the root with
        // backTo(null), then push the target, so repeated deep links do not pile up copies of the
        // same screen.
        tabRouter.replaceScreen(MainPages.Tab.FollowUp)
        mainFollowUpRouter.backTo(null)
        // History is built fresh on each call, unlike FollowUp, Statistics and WeightChart, which
        // are passed as objects.
        mainFollowUpRouter.navigateTo(MainTabPages.History())
    }

    internal fun openFollowUp() {
        log.debug("[DEEPLINK] navigation openFollowUp, mainFollowUpRouter = {}", "${MainTabPages}_${MainPages.Tab.FollowUp}")
        tabRouter.replaceScreen(MainPages.Tab.FollowUp)
        mainFollowUpRouter.backTo(null)
        mainFollowUpRouter.navigateTo(MainTabPages.FollowUp)
    }

    internal fun openStatistics() {
        log.debug("[DEEPLINK] navigation openStatistics, mainFollowUpRouter = {}", "${MainTabPages}_${MainPages.Tab.FollowUp}")
        tabRouter.replaceScreen(MainPages.Tab.FollowUp)
        mainFollowUpRouter.backTo(null)
        mainFollowUpRouter.navigateTo(MainTabPages.Statistics)
    }

    internal fun openMyWeight() {
        log.debug("[DEEPLINK] navigation openMyWeight, mainFollowUpRouter = {}", "${MainTabPages}_${MainPages.Tab.FollowUp}")
        tabRouter.replaceScreen(MainPages.Tab.FollowUp)
        mainFollowUpRouter.backTo(null)
        mainFollowUpRouter.navigateTo(MainTabPages.WeightChart)
        // Only this FollowUp destination sends an analytics event, and it is sent after the
        // navigation commands.
        analytics.triggerEvent(AnalyticsEventFactory.WEIGHT.openWeightScreen())
    }

    internal fun openWeb(url: String) {
        // Selects Home first so the web page opens on the Home stack even when another tab is
        // showing; the url goes into SimpleWebPage.Url unchanged.
        tabRouter.replaceScreen(MainPages.Tab.Home)
        mainHomeRouter.navigateTo(MainTabPages.Web(WebPage.SimpleWebPage.Url(url)))
    }

    internal fun openFavoritesList() {
        mainHomeRouter.navigateTo(MainTabPages.Favorites)
    }

    internal fun openZendeskTicketsList() {
        // Selects Settings, pushes the FAQ article onto the Settings stack, and only then asks
        // DCZendeskController for the tickets list, so the article is already on that stack when
        // the request is made.
        tabRouter.replaceScreen(MainPages.Tab.Settings)
        mainSettingsRouter.navigateTo(ArticlesOpinionsPages.ArticleDetails(DCHyperlinkArgs.ADVICE_FAQ.arg))
        zendeskController.navigateToTicketsList()
    }
}
