package com.torrodex.coach.articles.factories

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.navigation3.NavigationHost
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.sessionnavigation.NavigatorProvider
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator

object FragmentLookup {

    /**
     * Walks up from the current fragment through its parents, then to its activity,
     * to the first [NavigatorProvider] and returns its [SessionNavigator].
     *
     */
    fun findFragmentCallbacks(
        currentFragment: Fragment,
    ): SessionNavigator {
        var fragment: Fragment? = currentFragment
        // The current fragment itself counts as a host before any parent is tried.
        var host: NavigatorProvider? = fragment as? NavigatorProvider

        // Stops at the first provider, or when parentFragment returns null above the top-level
        // fragment.
        while (host == null && fragment != null) {
            fragment = fragment.parentFragment

            host = fragment as? NavigatorProvider
        }

        // The activity is consulted only when no fragment in the chain is a provider.
        val activity: NavigatorProvider? = host ?: currentFragment.activity as? NavigatorProvider

        // Throws IllegalStateException when neither the fragments nor the activity provide one,
        // including a detached fragment whose activity is null.
        return checkNotNull(activity) {
            "Cannot find any ${NavigatorProvider::class.java} for ${currentFragment::class.java}"
        }.sessionNavigator
    }

    /**
     * Walks up from the current fragment through its parents, then to its activity,
     * to the first [NavigationHost] and returns the navigator for its tag.
     *
     */
    fun findNavigator(
        currentFragment: Fragment,
        navigationManager: NavigationHub
    ): TaggedNavigator {
        var fragment: Fragment? = currentFragment
        var host: NavigationHost? = fragment as? NavigationHost

        // This is the same walk as findFragmentCallbacks, but it looks for NavigationHost instead.
        while (host == null && fragment != null) {
            fragment = fragment.parentFragment

            host = fragment as? NavigationHost
        }

        val activity: NavigationHost? = host ?: currentFragment.activity as? NavigationHost

        return navigationManager.navigatorFor(
            checkNotNull(activity) {
                "Cannot find any ${NavigationHost::class.java} for ${currentFragment::class.java}"
            }.tag
        )
    }
}
