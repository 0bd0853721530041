/*
 * Turns incoming intents into in-app navigation. handle tries three readings in a fixed order: a
 * local notification intent, then a native deeplink, then a universal link. The first reading that
 * claims the intent ends the search. Most destinations do not navigate directly. Instead, inside
 * the block given to navigator.handleIfPossible, they enqueue a typed delayed action on
 * DelayedActionInteractor, and local notification clicks also hide their COACHING notification. A
 * new DeeplinkNavigator is built for each call, and parse errors become DeeplinkException only in
 * developer-mode builds.
 */
package com.torrodex.coach.presentation.manager.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.device.notifications.NotificationChannel.COACHING
import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType.*
import com.torrodex.coach.domain.action.model.ProgramSessionActionArguments
import com.torrodex.coach.domain.action.model.SubGoalsActionArguments
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.manager.navigation.navigator.DeeplinkException
import com.torrodex.coach.presentation.manager.navigation.navigator.DeeplinkNavigator
import com.torrodex.coach.presentation.notifications.intent.DeeplinkType
import com.torrodex.coach.presentation.notifications.intent.NotificationIntentType
import com.torrodex.coach.presentation.notifications.intent.notificationType
import com.torrodex.coach.presentation.notifications.intent.programId
import com.torrodex.coach.presentation.notifications.intent.programSessionId
import toothpick.Toothpick
import javax.inject.Inject

/** Universal handler for local intents & native app deeplinks */
class DeeplinkRouter @Inject constructor(
    private val notifications: DCNotificationManager,
    private val tasks: DelayedActionInteractor,
    private val configuration: BuildConfiguration,
    private val navigation: NavigationManager,
    private val dcLifecycle: DeviceLifecycle,
) {

    companion object {
        private val log by lazyLogger("DeeplinkNavigator")

        /**
         * Returns a Kotlin Lazy, so the router is looked up in the "application scope" Toothpick
         * scope only when value is first read, not when inject() is called.
         */
        fun inject(): Lazy<DeeplinkRouter> = lazy { Toothpick.openScope("application scope").getInstance(DeeplinkRouter::class.java) }
    }

    fun handle(context: Context, intent: Intent) {
        log.info("[DEEPLINK] {} got intent {}", context::class.simpleName, intent)

        // The navigator is bound to this call's context and is never cached, so each intent gets
        // its own navigator.
        val navigator = DeeplinkNavigator(context, configuration, navigation, dcLifecycle)

        // Order matters here. Any intent that carries a notification type is handled as local,
        // even if it also has deeplink data. The deeplink and universal link branches need an
        // Activity context. For example, a non-Activity context with deeplink data skips both and
        // reaches the warning.
        when {

            // handle local notification intents
            tryHandleAsLocal(navigator, intent) -> return

            // handle native app deeplinks
            (context is Activity) && tryHandleAsDeeplink(navigator, intent) -> return

            // handle universal links
            (context is Activity) && tryHandleAsUniversalLink(navigator, intent) -> return

            else -> log.warn("can't handle intent :(")
        }
    }

    /**
     * Returns true whenever a notification type extra exists, even if nothing is opened. For
     * example, PROGRAM without a programId, or a type that falls into else, still stops handle
     * from trying the other branches.
     */
    private fun tryHandleAsLocal(navigator: DeeplinkNavigator, intent: Intent): Boolean {
        intent.notificationType?.let { type ->
            if (configuration.type.isDeveloperMode) {
                log.debug("[DEEPLINK] detected local intent with extras:")
                // Only the extra keys are logged, not their values.
                intent.extras?.keySet()?.let { log.debug("\t- ${it.joinToString()}") }
            }
            when (type) {
                NotificationIntentType.PROCESSING -> navigator.openDashboard()
                NotificationIntentType.PROGRAM -> intent.programId?.let { programId ->
                    openLocalProgram(navigator, programId)
                }
                // Both the program id and the session id must be present; if either is null,
                // nothing is opened.
                NotificationIntentType.PROGRAM_SESSION -> intent.programId?.let { programId ->
                    intent.programSessionId?.let { programSessionId ->
                        openLocalProgramSession(navigator, programId, programSessionId)
                    }
                }
                // Reuses native deeplink parsing on this intent's data, even for non-Activity
                // contexts. The Boolean result is discarded, so a failed parse still counts as
                // handled.
                NotificationIntentType.DEEPLINK -> {
                    openDeeplink(navigator, intent)
                }

                NotificationIntentType.OPEN_APP -> {
                    navigator.openApp()
                }

                else -> {
                    // other local intents need no navigation
                }
            }
            return true
        }
        return false
    }

    /**
     * Parses only after isDeeplink accepts the data. The result is true for a Valid deeplink and
     * false for an Error, and false lets handle go on to the universal link check.
     */
    private fun tryHandleAsDeeplink(navigator: DeeplinkNavigator, intent: Intent): Boolean {
        if (DeeplinkType.isDeeplink(intent.data)) {
            log.debug("[DEEPLINK] detected native deeplink: {}", intent.data)
            return DeeplinkType.parse(intent.data).execute(navigator)
        }
        return false
    }

    /**
     * Universal links are not parsed at all. Any accepted link opens the home view and always
     * reports handled.
     */
    private fun tryHandleAsUniversalLink(navigator: DeeplinkNavigator, intent: Intent): Boolean {
        if (DeeplinkType.isUniversalLink(intent.data)) {
            log.debug("[DEEPLINK] detected universal link: {}", intent.data)
            openHomeView(navigator)
            return true
        }
        return false
    }

    /**
     * Declared inside the router so it can reach log and configuration.
     */
    private fun DeeplinkType.execute(navigator: DeeplinkNavigator): Boolean {
        return when (this) {
            is DeeplinkType.Valid -> {
                log.debug("[DEEPLINK] - classified as {}", this)
                openValidDeeplink(navigator, this)
                true
            }
            is DeeplinkType.Error -> {
                // Outside developer mode an Error is dropped silently. In developer mode,
                // trackWrongDeeplink may throw out of handle.
                if (configuration.type.isDeveloperMode) trackWrongDeeplink(this)
                false
            }
        }
    }

    /**
     * Each Valid variant maps to exactly one helper, which passes along that variant's own fields.
     */
    private fun openValidDeeplink(navigator: DeeplinkNavigator, deeplink: DeeplinkType.Valid) {
        when (deeplink) {
            is DeeplinkType.Valid.Home -> openHome(navigator)
            is DeeplinkType.Valid.History -> openHistory(navigator)
            is DeeplinkType.Valid.Statistics -> openStatistics(navigator)
            is DeeplinkType.Valid.MyWeight -> openMyWeight(navigator)
            is DeeplinkType.Valid.FollowUp -> openFollowUp(navigator)
            is DeeplinkType.Valid.SimpleSessions -> openSimpleSessions(navigator)
            is DeeplinkType.Valid.Programs -> openPrograms(navigator)
            is DeeplinkType.Valid.Advice -> openAdvice(navigator, deeplink.uid)
            is DeeplinkType.Valid.AdviceCategory -> openAdviceCategory(navigator, deeplink.categoryUid)
            is DeeplinkType.Valid.Program -> openProgram(navigator, deeplink.modelId)
            is DeeplinkType.Valid.ProgramGoal -> openProgramGoal(navigator, deeplink.brand, deeplink.goalId)
            is DeeplinkType.Valid.SimpleSession -> openSimpleSession(navigator, deeplink.modelId)
            is DeeplinkType.Valid.SimpleSessionGoal -> openSimpleSessionGoal(navigator, deeplink.brand, deeplink.goalId)
            is DeeplinkType.Valid.WebView -> openWebView(navigator, deeplink.url)
        }
    }

    /**
     * NotDeeplink is only traced. Incorrect and Unsupported throw DeeplinkException, which is not
     * caught anywhere in this class.
     */
    private fun trackWrongDeeplink(deeplink: DeeplinkType.Error) {
        when (deeplink) {

            // intent has been determined as STANDARD (without deeplink data) - that's ok
            is DeeplinkType.Error.NotDeeplink -> log.trace("not a deeplink intent, that's ok")

            // intent has been determined as DEEPLINK, but parsing logic says "incorrect" - that's not ok
            is DeeplinkType.Error.Incorrect -> throw DeeplinkException("$deeplink parsing error, check DeeplinkType.kt")

            // is that's illegal deeplink host - domain have been added in AndroidManifest.xml, but not in DeeplinkType.kt
            is DeeplinkType.Error.Unsupported -> throw DeeplinkException("Illegal deeplink host detected. ${deeplink.host} is defined in AndroidManifest.xml, but missing in DeeplinkType.kt parsing")
        }
    }

    private fun openDeeplink(navigator: DeeplinkNavigator, intent: Intent) {
        tryHandleAsDeeplink(navigator, intent)
    }

    /**
     * Hides the COACHING notification keyed by the program id, then enqueues the click action with
     * the same id.
     */
    private fun openLocalProgram(navigator: DeeplinkNavigator, localProgramId: String) {
        navigator.handleIfPossible {
            notifications.hide(COACHING, localProgramId)
            tasks.addDelayedAction(PROGRAM_NOTIFICATION_CLICKED, localProgramId)
        }
    }

    /**
     * Same flow as openLocalProgram, but the hide call uses both ids, and the action gets them
     * wrapped in ProgramSessionActionArguments.
     */
    private fun openLocalProgramSession(navigator: DeeplinkNavigator, localProgramId: String, localProgramSessionId: String) {
        navigator.handleIfPossible {
            notifications.hide(COACHING, localProgramId, localProgramSessionId)
            tasks.addDelayedAction(PROGRAM_SESSION_NOTIFICATION_CLICKED, ProgramSessionActionArguments(localProgramId, localProgramSessionId))
        }
    }

    /**
     * This helper and the six after it differ only in the action type, and none of them pass
     * arguments.
     */
    private fun openHome(navigator: DeeplinkNavigator) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_HOME)
        }
    }

    private fun openHistory(navigator: DeeplinkNavigator) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_HISTORY)
        }
    }

    private fun openStatistics(navigator: DeeplinkNavigator) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_STATISTICS)
        }
    }

    private fun openMyWeight(navigator: DeeplinkNavigator) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_MY_WEIGHT)
        }
    }

    private fun openFollowUp(navigator: DeeplinkNavigator) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_FOLLOW_UP)
        }
    }

    private fun openSimpleSessions(navigator: DeeplinkNavigator) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_SIMPLE_SESSIONS)
        }
    }

    private fun openPrograms(navigator: DeeplinkNavigator) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_PROGRAMS)
        }
    }

    /**
     * The advice uid from the parsed deeplink becomes the action's argument.
     */
    private fun openAdvice(navigator: DeeplinkNavigator, adviceUid: String) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_ADVICE, adviceUid)
        }
    }

    /**
     * The category uid is passed the same way as the advice uid.
     */
    private fun openAdviceCategory(navigator: DeeplinkNavigator, categoryUid: String) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_ADVICE_CATEGORY, categoryUid)
        }
    }

    /**
     * The deeplink's modelId arrives here as programId.
     */
    private fun openProgram(navigator: DeeplinkNavigator, programId: String) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_PROGRAM, programId)
        }
    }

    /**
     * Brand and goal id are bundled into SubGoalsActionArguments so the action carries both
     * values.
     */
    private fun openProgramGoal(navigator: DeeplinkNavigator, brand: DCBrand, goalId: Int) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_PROGRAM_GOAL, SubGoalsActionArguments(brand, goalId))
        }
    }

    private fun openSimpleSession(navigator: DeeplinkNavigator, simpleSessionId: String) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_SIMPLE_SESSION, simpleSessionId)
        }
    }

    /**
     * Uses the same SubGoalsActionArguments bundling as openProgramGoal, under a different action
     * type.
     */
    private fun openSimpleSessionGoal(navigator: DeeplinkNavigator, brand: DCBrand, goalId: Int) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_SIMPLE_SESSION_GOAL, SubGoalsActionArguments(brand, goalId))
        }
    }

    /**
     * The WebView deeplink's url arrives here as activityId and is passed to the action unchanged.
     */
    private fun openWebView(navigator: DeeplinkNavigator, activityId: String) {
        navigator.handleIfPossible {
            tasks.addDelayedAction(DEEPLINK_WEBVIEW, activityId)
        }
    }

    private fun openHomeView(navigator: DeeplinkNavigator) {
        // no delayed action, the navigator only brings the app up
        navigator.handleIfPossible { }
    }
}
