/*
 * Turns a screen key and its argument into a descriptor for one of the report sum-up fragments,
 * for use by the FragmentNavigator base class. create chooses the fragment from the key, checks
 * the argument's type and passes the navigator's scopeId to every fragment it builds. It wraps
 * each fragment in a SumUpDescriptor. When a transaction is filled, that descriptor adds the
 * fragment to baseContainerId with the descriptor's animations.
 */
package com.torrodex.coach.presentation.main.report.sumup

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphFragment
import com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment
import com.torrodex.coach.presentation.main.report.module.review.ReviewFragment
import com.torrodex.coach.presentation.main.report.module.stats.StatsFragment
import com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment
import com.torrodex.coach.presentation.manager.navigation.navigator.AnimationDescriptor
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate

class SumUpNavigator(
    private val scopeId: Long,
    delegate: NavigationDelegate,
    fragmentManager: FragmentManager,
    @IdRes container: Int
) : FragmentNavigator(delegate, fragmentManager, container) {

    /**
     * Maps a screen key to its descriptor. Every screen except the review expects the activity id
     * as a String; the review expects the ActivityData. A wrong argument type throws
     * RuntimeException, and an unknown key throws UnsupportedOperationException.
     */
    override fun create(screenKey: String, arguments: Any?): FragmentDescriptor {
        // Keys are compared as exact strings, so a key with different spelling or case falls
        // through to the else branch.
        return when (screenKey) {
            "summary fragment" -> SumUpDescriptor(
                SummaryFragment.newInstance(
                    arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to unknown page"),
                    scopeId
                )
            )
            "stats fragment" -> SumUpDescriptor(
                StatsFragment.newInstance(
                    arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to unknown page"),
                    scopeId
                )
            )
            "review fragment" -> SumUpDescriptor(
                ReviewFragment.newInstance(
                    arguments as? ActivityData ?: throw RuntimeException("Incorrect type of arguments is passed to unknown page"),
                    scopeId
                )
            )
            "report map fragment" -> {
                // Unlike the other branches, the map screen puts its class's simple name in the
                // error message, using "unknown page" if that name is null.
                val screenName = ReportMapFragment::class.java.simpleName ?: "unknown page"
                val activityId = arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to $screenName")
                // The map screen is created through newWindowInstance instead of newInstance, but
                // receives the same activity id and scope.
                SumUpDescriptor(ReportMapFragment.newWindowInstance(activityId, scopeId))
            }
            "heart rate graph fragment" -> SumUpDescriptor(
                HeartRateGraphFragment.newInstance(
                    arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to unknown page"),
                    scopeId
                )
            )
            else -> {
                throw UnsupportedOperationException("Wrong screen key!")
            }
        }
    }


    /**
     * The inner class keeps a reference to its enclosing navigator. The animation defaults to
     * AnimationDescriptor.EMPTY, and because create never passes one, every descriptor built here
     * uses that default.
     */
    private inner class SumUpDescriptor(
        fragment: Fragment,
        animation: AnimationDescriptor = AnimationDescriptor.EMPTY
    ) : FragmentDescriptor(fragment, animation) {

        /**
         * setCustomAnimations is called before add so the animations apply to that add. Because
         * the fragment is added rather than replacing anything, fragments already in the container
         * stay there underneath it.
         */
        override fun fill(fragmentTransaction: FragmentTransaction): FragmentTransaction {
            return fragmentTransaction
                .also { it.setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit) }
                .add(baseContainerId, fragment)
        }
    }
}
