package com.torrodex.coach.presentation.manager.navigation.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import org.slf4j.Logger
import kotlin.reflect.KClass

/**
 * Goes back to an activity of the app's stack: when it is in front, [backToOrFallback] runs
 * single; when it is below, the activities above it are closed and stacked runs; when only the
 * alternative is there, that one is brought back; else fallback runs.
 */
class ActivityNavigationHelper(
    private val lifecycle: DeviceLifecycle,
    private val target: KClass<out Activity>,
    private val alternative: KClass<out Activity>? = null,
    private val log: Logger
) {

    fun backToOrFallback(
        context: Context,
        currentScreen: Activity?,
        stacked: () -> Unit = {},
        single: () -> Unit = {},
        fallback: () -> Unit
    ) {
        when {
            currentScreen != null && target.isInstance(currentScreen) -> {
                log.debug("[NAVIGATION] {} is in front", target.simpleName)
                single()
            }
            lifecycle.isInStack(target) -> {
                log.debug("[NAVIGATION] back to {}", target.simpleName)
                context.startActivity(backIntent(context, target))
                stacked()
            }
            alternative != null && lifecycle.isInStack(alternative) -> {
                log.debug("[NAVIGATION] back to {} instead of {}", alternative.simpleName, target.simpleName)
                context.startActivity(backIntent(context, alternative))
            }
            else -> {
                log.debug("[NAVIGATION] no {} in the stack", target.simpleName)
                fallback()
            }
        }
    }

    /**
     * Brings the activity already in the stack to front, closing those above it.
     */
    private fun backIntent(context: Context, activity: KClass<out Activity>) = Intent(context, activity.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
}
