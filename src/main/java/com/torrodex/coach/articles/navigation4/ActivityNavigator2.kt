/*
 * Navigates between activities: Forward and Replace turn a screen into one or more intents, wrap
 * each in launch options and start them in order until one starts, Back finishes the host activity
 * and BackTo always throws. resolveIntents and wrapIntent are the open hooks that subclasses
 * override to add screen kinds or request codes. launchIntents and reportFailure share one rule: a
 * failed navigation throws in debug configuration and is only logged otherwise.
 */
package com.torrodex.coach.articles.navigation4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen

open class ActivityNavigator2(protected val activity: Activity, tag: String) : CommandRouter(tag) {

    override fun onForward(forward: Forward) {
        val screen = forward.screen
        val intents = resolveIntents(this.activity, screen)
        // A null list means the screen has no intent mapping, such as a non-ActivityScreen without
        // a subclass override; in debug configuration reportFailure throws here.
        if (intents == null) {
            reportFailure(screen, false)
            return
        }

        this.launchIntents(activity, screen, intents.map { wrapIntent(screen, it) })
    }

    override fun onBack(back: Back) {
        // Back has no stack to inspect, so it always closes the host activity and returns to
        // whatever sits below it in the task.
        activity.finish()
    }

    override fun onBackTo(backTo: BackTo) {
        throw UnsupportedOperationException(
            "BackTo not supported by intent navigator! \n"
                    + "Don't use BackTo with activities!\n" +
                    "Don't construct app navigation with activities. \n" +
                    "Project guidelines are to use single activity & fragments for navigation"
        )
    }

    override fun onReplace(replace: Replace) {
        val screen = replace.screen
        val activity = activity
        val intents = resolveIntents(activity, screen)
        if (intents == null) {
            reportFailure(screen, false)
            return
        }

        this.launchIntents(activity, screen, intents.map { wrapIntent(screen, it) })
        // The host is finished after launching so that the new activity takes its place; this also
        // runs when no intent started, as long as reportFailure did not throw.
        activity.finish()
    }

    /**
     * Creates intents for transaction
     *
     * @param context current context
     * @param screen  destination of transaction
     * @return intent for display or null, if can't be produced for current {@link Screen}
     */
    protected open fun resolveIntents(context: Context, screen: Screen): List<Intent>? {
        // Only ActivityScreen has a built-in intent, so the default yields exactly one intent or
        // null.
        if (screen is ActivityScreen) {
            return listOf(screen.createIntent(context))
        }
        return null
    }

    /**
     * The default wrap has no request code and no options, so tryStartActivity starts it with code
     * -1 and no bundle.
     */
    protected open fun wrapIntent(screen: Screen, intent: Intent): IntentOptions {
        return IntentOptions(intent)
    }

    /**
     * Launches prepared intents in order until one of them starts.
     *
     * @param activity [Activity] hosting navigator
     * @param screen destination of transaction, reported when no intent could be launched
     * @param intents sequence of intents to try
     */
    protected open fun launchIntents(
        activity: Activity,
        screen: Screen,
        intents: List<IntentOptions>
    ) {
        // Intents act as fallbacks. For example, with three intents where the first throws and the
        // second starts, the loop warns about intent 1 and returns after the second; only when
        // every intent fails does it reach reportFailure.
        for ((n, iOpt) in intents.withIndex()) {
            if (tryStartActivity(activity, iOpt.intent, iOpt.requestCode, iOpt.options)) {
                return
            } else if (activity is BaseActivity) {
                // debug error if it makes sense
                if (CONFIG_HOLDER.get().type.isDebug) {
                    // On a BaseActivity in debug configuration the failure is shown on screen
                    // instead of logged.
                    activity.showError("Can't launch intent " + (n + 1) + ". " + activity.intent)
                } else {
                    logger.warn("Can't launch intent " + (n + 1) + ". " + activity.intent)
                }
            } else {
                logger.warn("Can't launch intent " + (n + 1) + ". " + activity.intent)
            }
        }
        reportFailure(screen, false)
    }

    /**
     * Reports errors that occurred on a screen.
     *
     * @param destination [Screen] that failed
     */
    protected open fun reportFailure(destination: Screen?, isBack: Boolean) {
        if (isBack) {
            logger.warn("Can't go back to {}", destination)
        } else {
            logger.warn("Can't go forward/replace to {}", destination)
        }

        // In debug configuration the failure becomes an exception; in other configurations the
        // warning above is the only effect.
        if (CONFIG_HOLDER.get().type.isDebug) {
            val message = "Navigation development error? \n" +
                    "|Command ($destination, isBack=$isBack) not executed:\n" +
                    " * if back -> activity stack can't be navigated back to specific screen\n" +
                    " * otherwise -> none of possible intents were launched \n" +
                    "|Worth investigation!\n"
            // trimMargin strips the leading '|' markers from the lines that carry them.
            throw IllegalStateException(message.trimMargin())
        }
    }

    /**
     * Returns false instead of throwing for any Throwable, such as ActivityNotFoundException when
     * no activity matches, which lets launchIntents move on to the next intent.
     */
    private fun tryStartActivity(
        activity: Activity,
        intent: Intent,
        requestCode: Int?,
        options: Bundle?
    ): Boolean {
        return try {
            if (options == null) {
                // A null requestCode becomes -1, which Android treats as a plain start that
                // delivers no result back.
                activity.startActivityForResult(intent, requestCode ?: -1)
            } else {
                activity.startActivityForResult(intent, requestCode ?: -1, options)
            }
            true
        } catch (ae: Throwable) {
            false
        }
    }
}
