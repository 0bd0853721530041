package com.torrodex.coach.articles.navigation4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torrodex.coach.articles.lifecycle3.LifecycleProvider
import com.torrodex.coach.articles.j51.d
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.notifications.NotificationUtilityActivity
import kotlin.reflect.KClass
import org.slf4j.Logger

/**
 * Smart navigation between Activities
 *
 * Navigate to the [targetScreen] activity following this "order" :
 *
 * 1. already foreground => handle it
 * 2. already in activity stack, but not necessarily on top => handle it, then bring it to front if needed
 * 3. on AUTH and still no history (all other cases are excluded) => abort
 * 4. Not in stack => log warn, handle it
 */

class ActivityNavigator<T : BaseActivity<*, *>>(
    private val dcLifecycle: LifecycleProvider,
    private val targetScreen: KClass<T>,
    private val allowedToProceedScreen: KClass<out Activity>? = null,
    private val log: Logger? = null
) {

    private val notificationUtilityScreen by lazy { NotificationUtilityActivity::class }

    private val targetName get() = targetScreen.simpleName ?: "Unknown"

    /**
     * At most one callback runs per call. Case 3 returns without calling any of them. activity,
     * when given, is used both for the lookups and to launch the intent.
     */
    fun navigateTo(
        context: Context,
        activity: Activity? = null,
        bundle: Bundle? = null,
        onTargetIsForeground: (T) -> Unit = {},
        onTargetIsInHistory: (Activity) -> Unit = {},
        onNotFound: () -> Unit = {}
    ) {

        // case 1. handle foreground
        val found = d.i(targetScreen, activity)
        // A target that is found but inactive falls through to the history check.
        if (found != null && found.isActive()) {
            log?.debug("[ActivityStack] {} found and active", targetName)
            onTargetIsForeground(found)
            return
        }

        // case 2. handle background
        (activity ?: context as? Activity)?.takeIf { dcLifecycle.containsActivity(targetScreen) }?.also {
            // Reached only when an Activity is available. With a plain Context and no activity, a
            // target in history drops to case 3 or 4.
            onTargetIsInHistory(it)
            // the notification screen is right above the target: nothing to bring to front
            if (dcLifecycle.isTopActivity(notificationUtilityScreen) && dcLifecycle.isPreviousActivity(targetScreen)) {
                log?.trace("[ActivityStack] {} found under {}", targetName, notificationUtilityScreen.simpleName)
            } else {
                log?.warn("[ActivityStack] {} is deep in history. bring it to front", targetName)

                // Launched from the current activity, not from the target.
                startActivityWithFlags(it, targetScreen, bundle)
            }
            return
        }

        // case 3. handle exceptions
        allowedToProceedScreen?.also { allowedScreen ->
            val somethingInFront =
                d.i(allowedScreen, activity)
                    ?: d.i(NotificationUtilityActivity::class, activity)
            // it::class is the runtime class actually found: either the allowed screen or the
            // notification screen.
            somethingInFront?.let {
                // the screen in front is on top, the allowed screen is in history and the target is not
                if (dcLifecycle.isTopActivity(it::class) && dcLifecycle.containsActivity(allowedScreen) && !dcLifecycle.containsActivity(
                        targetScreen
                    )
                ) {
                    //proceed as if nothing happened
                    log?.warn("Already on AUTH with no history : proceeding as is.")
                    // Skips onNotFound, so the current screen stays as it is.
                    return
                }
            }
        }

        // case 4. fallback
        log?.warn("[ActivityStack] {} not found", targetName)
        // Also reached when the target is in history but no Activity was available to act on it.
        onNotFound()
    }

    private fun startActivityWithFlags(
        activity: Activity,
        target: KClass<out BaseActivity<*, *>>,
        bundle: Bundle?
    ) {
        val intent = Intent(activity, target.java)
            .apply {
                // With SINGLE_TOP, CLEAR_TOP finishes the screens above the existing target and
                // delivers the intent to that instance instead of creating a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                if (bundle != null) {
                    putExtras(bundle)
                }
            }
        activity.startActivity(intent)
    }
}
