/*
 * Turns Cicerone navigation commands into activity launches. Forward and replace build a list of
 * intents for the screen, pair each intent with a request code and an options bundle, and try them
 * in order until one starts. Replace also finishes the current activity, back only finishes it,
 * and backTo always throws. When no intent exists or none can be started, onError logs a warning
 * and, in developer mode, throws. Subclasses can change how intents are built, which options they
 * carry, how errors are handled and how launching is done.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.extensions.canLaunch
import com.torrodex.coach.presentation.extensions.hasAppsFor

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

/**
 * Navigator that opens [Screen]s by launching activity intents.
 */
open class DCSupportIntentNavigator(
    protected val activity: Activity,
    tag: String? = null
) : SupportNavigator(tag) {

    companion object {
        /**
         * With both values null, launching uses request code -1 and no options bundle.
         */
        private val NO_CUSTOM_OPTIONS: Pair<Int?, Bundle?> = null to null
    }

    override fun forward(forward: Forward) {
        val screen = forward.screen

        // A null list means the screen has no activity intent. That case is reported through
        // onError as a failed forward, not ignored.
        val intents = createIntents(activity, screen)
        if (intents != null) {
            activity.launch(
                screen,
                intents.map { intent ->
                    val (requestCode, options) = getIntentOptions(screen, intent)
                    Triple(intent, requestCode, options)
                }
            )
        } else onError(screen, isBack = false)
    }

    override fun replace(replace: Replace) {
        val screen = replace.screen

        val intents = createIntents(activity, screen)
        if (intents != null) {
            activity.launch(
                screen,
                intents.map { intent ->
                    val (requestCode, options) = getIntentOptions(screen, intent)
                    Triple(intent, requestCode, options)
                }
            )
            // Finishing after launch lets the launched screen take the current one's place in the
            // back stack.
            activity.finish()
        } else onError(screen, isBack = false)
    }

    override fun backTo(backTo: BackTo) {
        // Intent-based navigation cannot pop the activity stack back to a given screen, so this
        // command is rejected outright.
        throw UnsupportedOperationException(
            "BackTo not supported by intent navigator! \nDon't use BackTo with activities!\nDon't construct app navigation with activities. \nProject guidelines are to use single activity & fragments for navigation"
        )
    }

    override fun back(back: Back) {
        activity.finish()
    }

    /**
     * Only a SupportAppScreen whose activity intent is non-null yields a list, and that list
     * always holds one intent. Any other screen gives null, which leads forward and replace to
     * onError.
     */
    protected open fun createIntents(context: Context, screen: Screen): List<Intent>? =
        (screen as? SupportAppScreen)?.getActivityIntent(context)
            ?.let { listOf(it) }

    protected open fun getIntentOptions(screen: Screen, intent: Intent): Pair<Int?, Bundle?> {
        return NO_CUSTOM_OPTIONS
    }

    protected open fun onError(screen: Screen, isBack: Boolean) {
        when (isBack) {
            true -> { log.warn("Can't go back to {}", screen) }
            false -> { log.warn("Can't go forward/replace to {}", screen) }
        }
        // Outside developer mode a failure is only logged. In developer mode the exception makes
        // the unexecuted command fail loudly.
        when (SupportNavigator.config.type.isDeveloperMode) {
            true -> {
                throw IllegalStateException(
                    """Navigation development error? 
                |Command ($screen, isBack=$isBack) not executed:
                | * if back -> activity stack can't be navigated back to specific screen
                | * otherwise -> none of possible intents were launched 
                |Worth investigation!""".trimMargin()
                )
            }
            else -> { /* no-op */ }
        }
    }

    /**
     * Override for custom launching.
     */
    protected open fun Activity.launch(screen: Screen, intents: List<Triple<Intent, Int?, Bundle?>>) {
        // Intents are tried in list order, and the first one that starts ends the method. Each
        // failure is reported as a toast on a BaseActivity in developer mode, and as a log warning
        // otherwise. An empty list goes straight to onError.
        for ((index, triple) in intents.withIndex()) {
            if (startActivitySafe(triple.first, triple.second, triple.third)) {
                return
            }
            (this as? BaseActivity<*, *>)?.let {
                when (SupportNavigator.config.type.isDeveloperMode) {
                    true -> it.showToast("Can't launch intent ${index + 1}. ${triple.first}")
                    else -> log.warn("Can't launch intent ${index + 1}. ${triple.first}")
                }
            } ?: run { log.warn("Can't launch intent ${index + 1}. ${triple.first}") }
        }
        // Reached only when no intent in the list started.
        onError(screen, isBack = false)
    }

    private fun Activity.startActivitySafe(intent: Intent, requestCode: Int? = null, options: Bundle? = null): Boolean {
        // A start is attempted only when both package manager checks pass. Any exception thrown by
        // the start call is caught and counted as a failure.
        return if (packageManager.hasAppsFor(intent) && packageManager.canLaunch(intent)) {
            runCatching {
                if (options == null) {
                    // A null request code becomes -1, and Android returns no result to the caller
                    // for a negative request code.
                    startActivityForResult(intent, requestCode ?: -1)
                } else {
                    startActivityForResult(intent, requestCode ?: -1, options)
                }
                true
            }.getOrDefault(false)
        } else {
            false
        }
    }

    private fun Activity.toastOrWarn(messageProvider: () -> String) {
        (this as? BaseActivity<*, *>)?.let {
            when (SupportNavigator.config.type.isDeveloperMode) {
                true -> it.showToast(messageProvider())
                else -> log.warn(messageProvider())
            }
        } ?: run {
            log.warn(messageProvider())
        }
    }
}
