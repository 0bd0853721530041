/*
 * Gets screen collaborators from an Activity that must be a DashboardActivity. Each method checks
 * the type and throws TypeCastException on a mismatch, and after that check smart casting lets it
 * call the dashboard's getter directly.
 */
package com.torrodex.coach.articles.ir

import android.app.Activity
import com.torrodex.coach.articles.dashboard.CompletionScreen
import com.torrodex.coach.articles.dashboard.ToolbarPresenter
import kotlin.TypeCastException
import com.torrodex.coach.presentation.dashboard.DashboardActivity

object DashboardActivityAccessor {

    /**
     * Throws TypeCastException unless the activity is a DashboardActivity; the message names the actual class.
     */
    fun getHomeController(activity: Activity): CompletionScreen {
        if (activity !is DashboardActivity) {
            throw TypeCastException("Your activity(${activity.javaClass}) is not ${DashboardActivity::class.java}")
        }
        return activity.getCompletionScreen()
    }

    /**
     * Same type check and message as getHomeController, but returns the dashboard's
     * ToolbarPresenter.
     */
    fun getHomeScreenModel(activity: Activity): ToolbarPresenter {
        if (activity !is DashboardActivity) {
            throw TypeCastException("Your activity(${activity.javaClass}) is not ${DashboardActivity::class.java}")
        }
        return activity.getToolbarPresenter()
    }
}
