/*
 * Routes a deeplink or app-open request according to the app's current activity state. Each public
 * entry point passes three callbacks to withCurrentState, which picks one of them from the device
 * lifecycle: session processing while DashboardActivity is in the stack, foreground, or
 * background. The chosen branch either reopens an existing screen through
 * ActivityNavigationHelper, resets the main tab routers to Home, or clears the lifecycle and
 * relaunches the app's launch intent.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.dashboard.DashboardActivity
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.notifications.NotificationUtilityActivity

import kotlin.reflect.KClass

import org.slf4j.Logger

import ru.terrakok.cicerone.Router

class DeeplinkNavigator(
        private val context: Context,
        private val configuration: BuildConfiguration,
        private val navigation: NavigationManager,
        private val dcLifecycle: DeviceLifecycle
) {

    companion object {
        private val log: Logger by lazyLogger("DeeplinkNavigator")
    }

    /**
     * The router key is built from the MainTabPages text, an underscore, and the Home tab value.
     */
    private fun getMainHomeRouter(): Router = navigation.getRouter(MainTabPages.toString() + "_" + MainPages.Tab.Home)

    private fun getTabSwitchRouter(): Router = navigation.getRouter(MainPages)

    /**
     * While a session is processing, onSuccess is not called and only the processing screen is
     * reopened. In both other states, onSuccess runs first and then home is reopened from the
     * current activity.
     */
    fun handleIfPossible(onSuccess: () -> Unit) = withCurrentState(
        ifSessionProcessing = {
            reopenProcessing(it)
        },
        ifForeground = {
            /**Current opened screen is foreground activity**/
            onSuccess()
            reopenHome(it)
        },
        ifBackground = {
            /**Current opened screen is background activity**/
            onSuccess()
            reopenHome(it)
        }
    )

    /**
     * In the foreground, the restart uses the visible activity as its context. In the background,
     * where there may be no activity, the injected context is used.
     */
    fun openDashboard() = withCurrentState(
        ifSessionProcessing = {
            reopenProcessing(it, DashboardActivity::class)
        },
        ifForeground = {
            startFromTheScratch(it)
        },
        ifBackground = {
            startFromTheScratch(context)
        }
    )

    /**
     * In the background, reopenHome gets no current screen.
     */
    fun openApp() = withCurrentState(
        ifSessionProcessing = {
            reopenProcessing(it)
        },
        ifForeground = {
            /**Do nothing, screen is already opened**/
        },
        ifBackground = {
            reopenHome()
        }
    )

    private fun withCurrentState(
        ifSessionProcessing: (BaseActivity<*, *>?) -> Unit,
        ifForeground: (Activity) -> Unit,
        ifBackground: (Activity?) -> Unit
    ) {
        // Dashboard being in the stack takes precedence over any foreground check.
        // NotificationUtilityActivity counts as foreground without checking onForeground. A null
        // or other current activity falls to the background branch.
        val currentActivity = dcLifecycle.currentActivity
        if (dcLifecycle.isInStack(DashboardActivity::class)) {
            ifSessionProcessing(currentActivity as? BaseActivity<*, *>)
        } else when {
            currentActivity is BaseActivity<*, *> && currentActivity.onForeground -> {
                ifForeground(currentActivity)
            }
            currentActivity is NotificationUtilityActivity -> {
                ifForeground(currentActivity)
            }
            else -> {
                ifBackground(currentActivity)
            }
        }
    }

    private fun startFromTheScratch(context: Context) {
        // The lifecycle is cleared before the launch intent for configuration.id is started.
        // NEW_TASK is needed when the context is not an activity, and CLEAR_TASK drops the
        // existing task.
        dcLifecycle.clearAll()
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(configuration.id)
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    private fun reopenHome(currentOpenedScreen: Activity? = null) {
        log.trace("[DEEPLINK] reopenHome called")
        // The stacked and single callbacks do the same thing. They switch the tab router to the
        // Home tab, then make MainTabPages.Home the new root of the home router. The fallback
        // relaunches the app from scratch.
        ActivityNavigationHelper(dcLifecycle, MainActivity::class, AuthActivity::class, log).backToOrFallback(
            context = context,
            currentScreen = currentOpenedScreen,
            stacked = {
                getTabSwitchRouter().replaceScreen(MainPages.Tab.Home)
                getMainHomeRouter().newRootScreen(MainTabPages.Home)
            },
            single = {
                getTabSwitchRouter().replaceScreen(MainPages.Tab.Home)
                getMainHomeRouter().newRootScreen(MainTabPages.Home)
            },
            fallback = {
                startFromTheScratch(context)
            }
        )
    }

    /**
     * The target defaults to the current screen's own class, or to DashboardActivity when there is
     * no BaseActivity. For example, handleIfPossible with a null current screen targets
     * DashboardActivity, while openDashboard always passes DashboardActivity explicitly.
     */
    private fun reopenProcessing(
        currentScreen: BaseActivity<*, *>? = null,
        targetScreen: KClass<out BaseActivity<*, *>> = currentScreen?.let { it::class } ?: DashboardActivity::class
    ) {
        ActivityNavigationHelper(dcLifecycle, targetScreen, log = log).backToOrFallback(
            context = context,
            currentScreen = currentScreen,
            fallback = {
                startFromTheScratch(context)
            }
        )
    }
}
