/*
 * Routes a deep link to a screen based on which activity is in front and whether the dashboard is
 * in the activity stack. Both public entry points go through dispatchByState, which picks one of
 * three callbacks. The callbacks then bring an activity forward through ActivityNavigator, reset
 * the tagged navigators to the home exercise page, or restart the app's launch task. Each
 * ActivityNavigator failure callback ends in relaunchApp, which clears the lifecycle provider's
 * state before starting a fresh task.
 */
package com.torrodex.coach.articles.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.dashboard.CompletionScreen
import com.torrodex.coach.articles.lifecycle3.LifecycleProvider
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.navigation4.ActivityNavigator
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.dashboard.DashboardActivity
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.Pages2
import com.torrodex.coach.presentation.notifications.NotificationUtilityActivity
import org.slf4j.Logger
import kotlin.reflect.KClass

class DeeplinkNavigator(
    private val context: Context,
    private val configuration: BuildConfiguration,
    private val navigation: NavigationHub,
    private val dcLifecycle: LifecycleProvider,
) {

    // region navigators

    private fun resolveHomeRoute(): TaggedNavigator {
        // The home navigator is looked up by a string key built from the Pages2 name, an
        // underscore and the HomeTag name, unlike the page navigator below, which is looked up by
        // the FollowUpPages object itself.
        return navigation.navigatorFor(Pages2.toString() + "_" + FollowUpPages.TagPage.HomeTag.toString())
    }

    private fun resolvePageRoute(): TaggedNavigator {
        return navigation.navigatorFor(FollowUpPages)
    }

    // endregion

    private fun reopenHome(activity: Activity?) {
        logger.trace("[DEEPLINK] reopenHome called")
        // Both the dashboard and no-dashboard branches do the same two steps in the same order:
        // first reset the page navigator to HomeTag, then replace the home navigator's page with
        // ExercisePage.
        ActivityNavigator(
            lifecycle = dcLifecycle,
            rootActivityClazz = MainActivity::class,
            loginActivityClazz = AuthActivity::class,
            log = logger
        ).navigateTo(
            context = context,
            from = activity,
            hasDashboard = {
                resolvePageRoute().resetTo(FollowUpPages.TagPage.HomeTag)
                resolveHomeRoute().replaceWith(Pages2.ExercisePage)
            },
            noDashboard = {
                resolvePageRoute().resetTo(FollowUpPages.TagPage.HomeTag)
                resolveHomeRoute().replaceWith(Pages2.ExercisePage)
            },
            failed = { relaunchApp(context) },
        )
    }

    //region activities

    private fun openActivity(
        activity: BaseActivity<*, *>? = null,
        targetClass: KClass<out BaseActivity<*, *>> =
            if (activity == null) DashboardActivity::class else activity::class,
    ) {
        // The SESSION ordinal is added only when the target is DashboardActivity. For example,
        // openActivity(null) defaults to DashboardActivity and gets this extra, while
        // openActivity(mainActivity) targets MainActivity and gets null extras.
        val extras =
            if (targetClass == DashboardActivity::class) Bundle().apply { putInt(
                "Dashboard activity mode key",
                CompletionScreen.SESSION.ordinal
            )
            }
        else null
        ActivityNavigator(
            lifecycle = dcLifecycle,
            rootActivityClazz = targetClass,
            log = logger
        ).navigateTo(
            context = context,
            from = activity,
            extras = extras,
            failed = { relaunchApp(context) }
        )
    }

    /**
     * The context parameter can differ from the injected one; openDashboard's ready branch passes
     * the current activity.
     */
    private fun relaunchApp(context: Context) {
        // The lifecycle provider is reset before the launch, so its record of open activities
        // starts over with the new task.
        dcLifecycle.reset()
        context.startActivity(context.packageManager.getLaunchIntentForPackage(configuration.id)?.apply {
            // NEW_TASK together with CLEAR_TASK starts the launch activity in a new task and
            // finishes the activities already in that task.
            flags = DEFAULT_FLAGS
        })
    }

    //endregion

    /**
     * Executes the appropriate action based on where the user is in the navigation
     *
     * [onDashboard] action to run if the dashboard is in the activity stack; receives the current
     *                activity if it is a [BaseActivity], null otherwise
     *
     * [ready] action to run if the current activity is a ready [BaseActivity] or a [NotificationUtilityActivity]
     *
     * [notReady] action to run in any other case
     */
    private fun dispatchByState(
        onDashboard: (BaseActivity<*, *>?) -> Unit,
        ready: (Activity) -> Unit,
        notReady: (Activity?) -> Unit
    ) {
        val activity = dcLifecycle.currentActivity
        val isDashboard = dcLifecycle.containsActivity(DashboardActivity::class)
        // The order of branches matters. The dashboard check comes first, so a ready activity
        // still takes onDashboard whenever DashboardActivity is anywhere in the stack.
        when {
            isDashboard ->
                onDashboard(activity as? BaseActivity<*, *>)
            activity is BaseActivity<*, *> && activity.isReady() ->
                ready(activity)
            // A NotificationUtilityActivity counts as ready without an isReady check.
            activity is NotificationUtilityActivity ->
                ready(activity)
            else -> notReady(activity)
        }
    }

    /**
     * Navigates to the appropriate screen given detected dispatch state
     *
     * [onSuccess] the action to run before reopening the home screen when the dashboard is not open
     */
    fun navigate(onSuccess: () -> Unit) {
        // The onDashboard branch does not invoke onSuccess. It reopens the current activity's own
        // class, or DashboardActivity when the current activity is null or not a BaseActivity.
        dispatchByState(
            onDashboard = { activity: BaseActivity<*, *>? ->
                openActivity(activity)
            },
            ready = { activity: Activity ->
                onSuccess.invoke()
                reopenHome(activity)
            },
            notReady = { activity: Activity? ->
                onSuccess.invoke()
                reopenHome(activity)
            }
        )
    }

    fun openDashboard() {
        // Unlike navigate, the target is forced to DashboardActivity, so the SESSION mode extra is
        // always attached. Without the dashboard in the stack, the app is relaunched rather than
        // navigated.
        dispatchByState(
            onDashboard = { activity: BaseActivity<*, *>? ->
                openActivity(activity, DashboardActivity::class)
            },
            ready = { activity: Activity -> relaunchApp(activity) },
            notReady = { relaunchApp(context) }
        )
    }

    companion object {
        private val logger: Logger by lazyLogger("DeeplinkNavigator")
        /**
         * Combined with the OR operator, these flags are applied to the launch intent in
         * relaunchApp.
         */
        private const val DEFAULT_FLAGS =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

}
