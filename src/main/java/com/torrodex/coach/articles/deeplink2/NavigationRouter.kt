/*
 * Turns navigation requests, several logged with a [DEEPLINK] tag, into calls on four navigators
 * from the NavigationHub, on the catalog navigator for coaching screens, and on the chroma
 * controller. Each navigator is lazy, so it is looked up from the hub on first use and then
 * reused. Home pages are pushed on the navigator keyed by the Pages2 name joined with the home
 * tag. Follow-up pages first switch the tab navigator to the follow-up tag, then reset that stack,
 * then push. Browser and authentication pages go to the hub's default navigator.
 */
package com.torrodex.coach.articles.deeplink2

import android.net.Uri
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.analytics4.HomeViewEvent
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.chromarouting.ChromaRouter
import com.torrodex.coach.articles.chromascreen.ChromaScreen
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.main.recommendation.UserGoalBundleArgument
import com.torrodex.coach.presentation.model.pages.AdvicePage
import com.torrodex.coach.presentation.model.pages.DefaultPage
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.Pages2
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.torrodex.coach.presentation.model.pages.ThemePage

class NavigationRouterImpl(
    private val chromaController: ChromaController,
    private val navigationManager: NavigationHub,
    private val coachingNavigationDelegate: CatalogNavigator,
    private val analyticsInteractor: ProfileListener,
    private val chromaRouter: ChromaRouter,
    private val crashReportGateway: CrashReportGatewayApi,
) {

    private val logger by lazyLogger()

    /**
     * Looked up by a string key built from Pages2 and the home tag, not by the FollowUpPages
     * object the tab navigator uses; openHome's debug line prints this same key.
     */
    private val mainRouter by lazy { navigationManager.navigatorFor("${Pages2}_${FollowUpPages.TagPage.HomeTag}") }

    /**
     * Same key form with the follow-up tag; the four follow-up methods reset this navigator and
     * push on it.
     */
    private val followUpRouter by lazy { navigationManager.navigatorFor("${Pages2}_${FollowUpPages.TagPage.FollowUpTag}") }

    /**
     * Only used to select which tag is shown; nothing is pushed on it here.
     */
    private val tabRouter by lazy { navigationManager.navigatorFor(FollowUpPages) }

    private val customTabRouter by lazy { navigationManager.defaultNavigator }


    fun openScreenMode(screenMode: ChromaScreen) {
        mainRouter.push(Pages2.ScreenModePage(screenMode))
    }

    /**
     * The coaching methods only forward their arguments to the catalog navigator, which decides
     * which screen opens and how.
     */
    fun openModelSettings(modelId: String) {
        coachingNavigationDelegate.showSimpleSession(modelId)
    }

    fun openCatalogSnapshotDetails(catalogSnapshotsArguments: CatalogSnapshotsArguments) {
        coachingNavigationDelegate.showSimpleSessionList(catalogSnapshotsArguments)
    }

    fun openCoachingModelDetail(modelId: String) {
        coachingNavigationDelegate.showProgramViewById(modelId)
    }

    fun openCoachingStart() {
        coachingNavigationDelegate.showSimpleSessionCatalog()
    }

    fun openStatistics() {
        logger.debug("[DEEPLINK] navigation openStatistics, mainFollowUpRouter = {}", "${Pages2}_${FollowUpPages.TagPage.FollowUpTag}")
        // Selecting the tag, then reset(null), then push runs in this order in each follow-up
        // method; pushing before the reset would reset the stack right after the target page was
        // added.
        tabRouter.selectTag(FollowUpPages.TagPage.FollowUpTag)
        followUpRouter.reset(null)
        followUpRouter.push(Pages2.NutritionPage)
    }

    fun openCoachingSession(programId: String, sessionId: String) {
        coachingNavigationDelegate.showProgramSessionDelayed(programId, sessionId)
    }

    fun openUserGoal(userGoalArgument: UserGoalBundleArgument) {
        mainRouter.push(Pages2.UserGoalPage(userGoalArgument))
    }

    fun openUrl(url: String) {
        // Switches to the home tag before pushing, unlike the other mainRouter pushes, which leave
        // the selected tag as it is.
        tabRouter.selectTag(FollowUpPages.TagPage.HomeTag)
        mainRouter.push(Pages2.ArticleDetailPage(WebPage.ItemsInformationPage.AppInfoPage(url)))
    }

    /**
     * source defaults to null for callers with no home view event, and it is passed into
     * AdvicePage unchanged.
     */
    fun openByUid(uid: String, source: HomeViewEvent? = null) {
        mainRouter.push(AdvicePage(uid, source))
    }

    fun openStart() {
        mainRouter.push(DefaultPage)
    }

    fun openTheme(themeId: String) {
        mainRouter.push(ThemePage(themeId))
    }

    fun notifyAccountCreated() {
        // Hands this class's chroma router and the account-created chroma to the controller; no
        // navigator stack is touched.
        chromaController.openChroma(chromaRouter, Chroma.ACCOUNT_CREATED)
    }

    fun openCustomTab(url: Uri) {
        // A failed push is caught and sent to the crash report gateway instead of reaching the
        // caller; openAuthenticationWelcome pushes on the same navigator without this guard.
        try {
            customTabRouter.push(RouterPages.BrowserPage(url))
        } catch (e: Exception) {
            crashReportGateway.logError("Failed to open a custom tab", e)
        }
    }

    fun openFollowUp() {
        logger.debug("[DEEPLINK] navigation openFollowUp, mainFollowUpRouter = {}", "${Pages2}_${FollowUpPages.TagPage.FollowUpTag}")
        tabRouter.selectTag(FollowUpPages.TagPage.FollowUpTag)
        followUpRouter.reset(null)
        followUpRouter.push(Pages2.ProgramPage)
    }

    fun openSettings() {
        mainRouter.push(Pages2.ArticlePage)
    }

    fun openHistory() {
        logger.debug("[DEEPLINK] navigation openHistory, mainFollowUpRouter = {}", "${Pages2}_${FollowUpPages.TagPage.FollowUpTag}")
        tabRouter.selectTag(FollowUpPages.TagPage.FollowUpTag)
        followUpRouter.reset(null)
        followUpRouter.push(Pages2.HistoryPage())
    }

    fun openHome() {
        logger.debug("[DEEPLINK] navigation openHome, mainFollowUpRouter = {}", "${Pages2}_${FollowUpPages.TagPage.HomeTag}")
        // Only switches the tab; no reset or push follows, unlike the follow-up methods.
        tabRouter.selectTag(FollowUpPages.TagPage.HomeTag)
    }

    fun openAuthenticationWelcome() {
        customTabRouter.push(RouterPages.AuthPage(WelcomeType.AUTHENTICATION_WELCOME))
    }

    fun openMyWeight() {
        logger.debug("[DEEPLINK] navigation openMyWeight, mainFollowUpRouter = {}", "${Pages2}_${FollowUpPages.TagPage.FollowUpTag}")
        tabRouter.selectTag(FollowUpPages.TagPage.FollowUpTag)
        followUpRouter.reset(null)
        followUpRouter.push(Pages2.MessagePage)
        // The weight analytics event is reported after the push is issued; no other method here
        // reports analytics.
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.WeightEvents.weightDisplay())
    }

    fun openSupport() {
        mainRouter.push(Pages2.ProfilePage)
    }

    fun openCoachingModel(modelId: String) {
        // A link-opened model goes through showProgramViewFromLink, while openCoachingModelDetail
        // uses showProgramViewById with the same kind of id.
        coachingNavigationDelegate.showProgramViewFromLink(modelId)
    }

    fun openCoachingOverview() {
        coachingNavigationDelegate.showProgramCatalog()
    }

    fun openCoachingGoal(goal: WorkoutNode) {
        coachingNavigationDelegate.showProgramSubGoals(goal)
    }

    fun openCatalogSnapshots(catalogSnapshotsArguments: CatalogSnapshotsArguments) {
        coachingNavigationDelegate.showProgramSessionsList(catalogSnapshotsArguments)
    }
}
