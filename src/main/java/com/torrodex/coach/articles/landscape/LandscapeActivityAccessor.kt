/*
 * Reads state out of a LandscapeActivity for callers that only hold a plain Activity. It returns
 * either the activity's view model or a LandscapeArgs built from its two target-screen values.
 * Passing any other activity throws a TypeCastException that names both classes.
 */
package com.torrodex.coach.articles.landscape

import android.app.Activity
import com.torrodex.coach.presentation.landscape.LandscapeArgs
import com.torrodex.coach.articles.injection3.LandscapeViewModel
import kotlin.TypeCastException
import com.torrodex.coach.presentation.landscape.LandscapeActivity

internal object LandscapeActivityAccessor {
    fun getLandscapeNavigator(activity: Activity): LandscapeViewModel = if (activity is LandscapeActivity) {
        activity.viewModel
    } else {
        throw TypeCastException("Your activity(${activity.javaClass}) is not ${LandscapeActivity::class.java}")
    }

    /**
     * Builds a new LandscapeArgs on each call from the activity's current values.
     */
    fun getLandscapeArgs(activity: Activity): LandscapeArgs = if (activity is LandscapeActivity) {
        with(activity) {
            LandscapeArgs(
                targetScreen = targetScreen,
                targetScreenStringArg = targetScreenStringArg
            )
        }
    } else {
        throw TypeCastException("Your activity(${activity.javaClass}) is not ${LandscapeActivity::class.java}")
    }
}
