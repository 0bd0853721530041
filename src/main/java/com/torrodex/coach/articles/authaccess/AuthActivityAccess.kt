/*
 * Lets code that holds only a plain Activity reach the auth component and navigator of an
 * AuthActivity, by smart-casting the activity in a when expression.
 */
package com.torrodex.coach.articles.authaccess

import android.app.Activity
import kotlin.TypeCastException
import com.torrodex.coach.articles.onboardingflow.ToolbarViewModel
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.presentation.authorization.AuthActivity

/**
 * Both accessors require the hosting activity to be an AuthActivity and throw TypeCastException otherwise.
 */
object AuthActivityAccess {
    /**
     * Returns the result of authComponent() on the cast activity, and the exception message names
     * both the actual and the expected class.
     */
    fun getAuthComponent(activity: Activity): ToolbarViewModel = when (activity) {
        is AuthActivity -> activity.authComponent()
        else -> throw TypeCastException("Your activity(${activity.javaClass}) is not ${AuthActivity::class.java}")
    }

    /**
     * Same check as getAuthComponent, but returns authNavigator().
     */
    fun getAuthNavigator(activity: Activity): WelcomeType = when (activity) {
        is AuthActivity -> activity.authNavigator()
        else -> throw TypeCastException("Your activity(${activity.javaClass}) is not ${AuthActivity::class.java}")
    }
}
