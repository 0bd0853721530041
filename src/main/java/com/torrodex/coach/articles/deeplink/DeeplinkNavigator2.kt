/*
 * Routes an incoming Intent to one in-app navigation action. handleIntent builds a fresh
 * DeeplinkNavigator for each call and tries three checks in order: local notification intents,
 * custom-scheme deeplinks, then universal links. The first check that returns true stops the
 * chain. Custom-scheme and universal links are only tried when the context is an Activity, and
 * both report the URI to Adjust before routing. Every route ends in navigator.navigate around a
 * delayed action posted to ActionDispatcher, and notification routes first hide the matching
 * coaching notification.
 */
package com.torrodex.coach.articles.deeplink

import com.torrodex.coach.presentation.manager.navigation.navigator.DeeplinkNavigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.adjust.sdk.Adjust
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.deeplink.ArticleRoute.ContentRoute
import com.torrodex.coach.articles.deeplink.ArticleRoute.InvalidRoute
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.delayed.ProgramSessionPayload
import com.torrodex.coach.articles.localintent.LocalIntentParser
import com.torrodex.coach.articles.localintent.LocalIntentType
import com.torrodex.coach.articles.lifecycle3.LifecycleProvider
import com.torrodex.coach.articles.notifications2.ChannelType
import com.torrodex.coach.articles.notifications2.NotificationFactory
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments

/**
 * configuration, navigation and dcLifecycle are passed into each DeeplinkNavigator, and
 * configuration also decides whether debug-only logging and rejection run.
 */
class DeeplinkNavigator2(
    private val deeplinkParser: DeeplinkParser,
    private val notifications: NotificationFactory,
    private val tasks: ActionDispatcher,
    private val configuration: BuildConfiguration,
    private val navigation: NavigationHub,
    private val dcLifecycle: LifecycleProvider
) {

    companion object {
        /**
         * Created on first use and shared by every instance through the companion object.
         */
        private val logger by lazyLogger("DeeplinkNavigator")
    }

    /**
     * Returns true whenever LocalIntentParser recognises a type, even when the ids a branch needs
     * are missing. For example, a PROGRAM_SESSION intent with a programId but no sessionId
     * navigates nowhere, yet it still stops handleIntent from trying the deeplink checks.
     */
    private fun handleLocalIntent(navigator: DeeplinkNavigator, intent: Intent): Boolean {
        val type = LocalIntentParser.type(intent)
        if (type != null) {
            // The extras keys are listed only in debug builds, so release logs never show them.
            if (configuration.type.isDebug) {
                logger.debug("[DEEPLINK] detected local intent with extras:")
                intent.extras?.keySet()?.let { logger.debug("\t- " + it.joinToString()) }
            }
            when (type) {
                LocalIntentType.PROCESSING -> {
                    // Unlike every other branch, this opens the dashboard directly instead of
                    // going through navigate with a posted action.
                    navigator.openDashboard()
                }
                LocalIntentType.PROGRAM -> {
                    LocalIntentParser.programId(intent)?.let {
                        handleProgramNotification(navigator, it)
                    }
                }
                LocalIntentType.PROGRAM_SESSION -> {
                    val programId = LocalIntentParser.programId(intent)
                    if (programId != null) {
                        val sessionId = LocalIntentParser.sessionId(intent)
                        if (sessionId != null) {
                            handleProgramSessionNotification(navigator, programId, sessionId)
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * A recognised universal link always returns true. A URI with no last path segment still goes
     * through navigate with an empty block, while any other URI is posted whole as a custom-tab
     * action.
     */
    private fun handleUniversalLink(navigator: DeeplinkNavigator, context: Context, intent: Intent): Boolean {
        val data = intent.data
        if (deeplinkParser.isUniversalLink(data)) {
            logger.debug("[DEEPLINK] detected universal link: {}", data)
            Adjust.appWillOpenUrl(intent.data, context)
            // intent.data is nullable, so this null check keeps data.lastPathSegment and the Uri
            // passed to handleCustomTab non-null.
            if (data == null || data.lastPathSegment == null) {
                handleNoOp(navigator)
            } else {
                handleCustomTab(navigator, data)
            }
            return true
        }
        return false
    }

    /**
     * A ContentRoute is dispatched and returns true. An InvalidRoute throws in debug builds; in
     * release it returns false, so handleIntent goes on to the universal-link check with the same
     * intent.
     */
    private fun handleDeeplink(navigator: DeeplinkNavigator, deeplink: ArticleRoute): Boolean {
        return when (deeplink) {
            is ContentRoute -> {
                logger.debug("[DEEPLINK] - classified as {}", deeplink)

                dispatchDeeplink(navigator, deeplink)

                true
            }

            is InvalidRoute -> {
                // reported only in debug builds; Adjust.appWillOpenUrl(..) has already been called
                if (configuration.type.isDebug) {
                    rejectUnknownDeeplink(deeplink)
                }
                false
            }
        }
    }

    /**
     * Each handler below returns whatever navigator.navigate returns. The lambda holds the work to
     * run, usually a single postAction with the DelayedActionType that matches the route and,
     * where the route carries one, its id or payload.
     */
    private fun handleAdvice(navigator: DeeplinkNavigator, uid: String) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_ADVICE, uid)
    }

    private fun handleAdviceCategory(navigator: DeeplinkNavigator, categoryUid: String) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_ADVICE_CATEGORY, categoryUid)
    }

    /**
     * The full Uri, query included, is the payload, not just its last segment.
     */
    private fun handleCustomTab(navigator: DeeplinkNavigator, uri: Uri) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_CUSTOM_TAB, uri)
    }

    private fun handleFollowUp(navigator: DeeplinkNavigator) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_FOLLOW_UP)
    }

    private fun handleHistory(navigator: DeeplinkNavigator) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_HISTORY)
    }

    private fun handleHome(navigator: DeeplinkNavigator) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_HOME)
    }

    /**
     * Still calls navigate so that a bare universal link is routed the same way as the others,
     * only with no action posted.
     */
    private fun handleNoOp(navigator: DeeplinkNavigator) = navigator.navigate {
        // do nothing
    }

    private fun handleProgramNotification(navigator: DeeplinkNavigator, programId: String) = navigator.navigate {
        // The notification is hidden by programId before the click is posted, so the shown
        // notification is dismissed when it is opened.
        notifications.hideNotification(ChannelType.COACHING, programId)
        tasks.postAction(DelayedActionType.PROGRAM_NOTIFICATION_CLICKED, programId)
    }

    private fun handleProgramSessionNotification(navigator: DeeplinkNavigator, programId: String, sessionId: String) =
        navigator.navigate {
            // Session notifications are hidden by both ids, then ProgramSessionPayload carries the
            // same pair to the posted action.
            notifications.hideNotification(ChannelType.COACHING, programId, sessionId)
            tasks.postAction(DelayedActionType.PROGRAM_SESSION_NOTIFICATION_CLICKED, ProgramSessionPayload(programId, sessionId))
        }

    private fun handleMyWeight(navigator: DeeplinkNavigator) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_MY_WEIGHT)
    }

    private fun handleProgram(navigator: DeeplinkNavigator, modelId: String) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_PROGRAM, modelId)
    }

    private fun handleProgramGoal(navigator: DeeplinkNavigator, brand: SportType, goalId: Int) = navigator.navigate {
        // brand and goalId travel together as one CatalogSnapshotsArguments.
        // handleSimpleSessionGoal builds the same argument type and differs only in the action
        // type.
        tasks.postAction(DelayedActionType.DEEPLINK_PROGRAM_GOAL, CatalogSnapshotsArguments(brand, goalId))
    }

    private fun handlePrograms(navigator: DeeplinkNavigator) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_PROGRAMS)
    }

    private fun handleSimpleSession(navigator: DeeplinkNavigator, modelId: String) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_SIMPLE_SESSION, modelId)
    }

    private fun handleSimpleSessionGoal(navigator: DeeplinkNavigator, brand: SportType, goalId: Int) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_SIMPLE_SESSION_GOAL, CatalogSnapshotsArguments(brand, goalId))
    }

    private fun handleSimpleSessions(navigator: DeeplinkNavigator) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_SIMPLE_SESSIONS)
    }

    private fun handleStatistics(navigator: DeeplinkNavigator) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_STATISTICS)
    }

    // Kotlin exhaustive when mechanism is used here to reject unknown deeplinks in compile-time
    private fun dispatchDeeplink(navigator: DeeplinkNavigator, route: ContentRoute) {
        // Routes without fields map to parameterless actions. The others forward their own field,
        // such as uid, modelId, url or the brand and goalId pair.
        when (route) {
            is ContentRoute.HomeRoute -> handleHome(navigator)
            is ContentRoute.HistoryRoute -> handleHistory(navigator)
            is ContentRoute.StatisticsRoute -> handleStatistics(navigator)
            is ContentRoute.MyWeightRoute -> handleMyWeight(navigator)
            is ContentRoute.FollowUpRoute -> handleFollowUp(navigator)
            is ContentRoute.SimpleSessionsRoute -> handleSimpleSessions(navigator)
            is ContentRoute.ProgramsRoute -> handlePrograms(navigator)
            is ContentRoute.AdviceRoute -> handleAdvice(navigator, route.uid)
            is ContentRoute.AdviceCategoryRoute -> handleAdviceCategory(navigator, route.categoryUid)
            is ContentRoute.ProgramRoute -> handleProgram(navigator, route.modelId)
            is ContentRoute.ProgramGoalRoute -> handleProgramGoal(navigator, route.brand, route.goalId)
            is ContentRoute.SimpleSessionRoute -> handleSimpleSession(navigator, route.modelId)
            is ContentRoute.SimpleSessionGoalRoute -> handleSimpleSessionGoal(navigator, route.brand, route.goalId)
            is ContentRoute.WebViewRoute -> handleWebView(navigator, route.url)
        }
    }

    private fun handleWebView(navigator: DeeplinkNavigator, url: String) = navigator.navigate {
        tasks.postAction(DelayedActionType.DEEPLINK_WEBVIEW, url)
    }

    /**
     * Both branches throw, so this never returns normally. handleDeeplink calls it only in debug
     * builds, so a parse gap or a host with no parser case fails loudly during development.
     */
    private fun rejectUnknownDeeplink(route: InvalidRoute) {
        when (route) {
            // kotlin exhaustive when mechanism used here to reject unknown deeplinks in compile-time
            is InvalidRoute.Incorrect -> throw DeeplinkException(
                "$route parsing error, check DeeplinkType.kt"
            )
            is InvalidRoute.Unsupported -> throw DeeplinkException(
                "Illegal deeplink host detected. ${route.host} is defined in AndroidManifest.xml, but missing in DeeplinkType.kt parsing"
            )
        }
    }

    /**
     * Only custom-scheme URIs are handled here. The parsed route's result is returned unchanged,
     * so false from an InvalidRoute lets the universal-link check run next.
     */
    private fun handleNativeDeeplink(navigator: DeeplinkNavigator, context: Context, intent: Intent): Boolean {
        if (deeplinkParser.isCustomScheme(intent.data)) {
            logger.debug("[DEEPLINK] detected native deeplink: {}", intent.data)
            // The URI is reported to Adjust before parsing, so even links that later turn out
            // invalid are reported.
            Adjust.appWillOpenUrl(intent.data, context)
            val deeplink = deeplinkParser.parse(intent.data)
            return handleDeeplink(navigator, deeplink)
        }
        return false
    }

    fun handleIntent(context: Context, intent: Intent) {
        logger.info("[DEEPLINK] {} got intent {}", context::class.simpleName, intent)
        // A new navigator is built on every call, so no navigation state carries over between
        // intents.
        val navigator = DeeplinkNavigator(context, configuration, navigation, dcLifecycle)
        when {
            // Local intents are checked first and need no Activity, so notification clicks are
            // handled from any Context.
            handleLocalIntent(navigator, intent) -> return
            context is Activity && handleNativeDeeplink(navigator, context, intent) -> return
            // Reached only when the context is an Activity and the link was not a custom-scheme
            // deeplink, or was one that returned false; otherwise the intent is logged as
            // unhandled.
            context is Activity && handleUniversalLink(navigator, context, intent) -> return
            else -> logger.warn("can't handle intent :(")
        }
    }
}
