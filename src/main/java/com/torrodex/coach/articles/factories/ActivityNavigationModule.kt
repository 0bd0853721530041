/*
 * Resolves the router for an activity by asking the NavigationHub for the navigator registered
 * under that activity's tag. It keeps no state, so each call looks the navigator up again.
 */
package com.torrodex.coach.articles.factories

import android.app.Activity
import kotlin.TypeCastException
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.common.base.BaseActivity

object ActivityNavigationModule {
    fun provideActivityNavigator(
        activity: Activity,
        navigationManager: NavigationHub
    ): ChromaRouter {
        // Only a BaseActivity has the tag that picks its navigator. Any other activity throws TypeCastException.
        return if (activity !is BaseActivity) {
            throw TypeCastException(
                "Your activity(${activity::class.java}) is not ${BaseActivity::class.java}"
            )
        } else {
            // The smart cast from the `!is` check lets `tag` be read here without an explicit
            // cast.
            navigationManager.getTaggedNavigator(activity.tag)
        }
    }
}
