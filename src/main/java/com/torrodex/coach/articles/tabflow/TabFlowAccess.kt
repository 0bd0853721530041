package com.torrodex.coach.articles.tabflow

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import kotlin.TypeCastException
import com.torrodex.coach.articles.tab.TabFlowViewModel
import com.torrodex.coach.articles.tab.TabRootFragment
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.model.pages.FollowUpPages

/**
 *  Tab flow props retrieving facade
 */
object TabFlowAccess {

    /**
     * @return [TabFlowDepsProvider] closest parent for [fragment]
     * throws IllegalStateException if there's no parent tab screen host
     * @see [TabRootFragment]
     */
    fun getTabFlowDepsProvider(fragment: Fragment): TabFlowDepsProvider {
        // The walk starts at the fragment itself, so a TabRootFragment passed in resolves to its
        // own root component.
        var parentFragment: Fragment? = fragment
        //search first parent that is a Tab Host
        while (parentFragment != null && parentFragment !is TabRootFragment) {
            // Steps one level up. A top-level fragment has no parent fragment, so the loop then
            // ends with null.
            with(parentFragment.parentFragment) {
                parentFragment = this
            }
        }

        // Raise appropriate exception
        when (parentFragment) {
            //Return its Deps if such Host exists
            is TabRootFragment -> return (parentFragment as TabRootFragment).rootComponent
            //No parent tab host exists in hierarchy
            null -> throw IllegalStateException("Fragment(${fragment.javaClass}) has no ${TabRootFragment::class.java} as parent.")
            //Not expected, as the loop only stops on a tab host or null
            else -> throw TypeCastException("Your fragment(${parentFragment!!.javaClass}) is not ${TabRootFragment::class.java}")
        }
    }

    /**
     * Plain accessor that never throws, unlike the lookups that start from a fragment.
     */
    fun getTabHostRouter(tabFlowDepsProvider: TabFlowDepsProvider): TabRouterSource =
        tabFlowDepsProvider.tabHostRouterProvider

    /**
     * Provides [CatalogNavigator] of [tabFlowDepsProvider]
     */
    fun getCatalogNavigator(tabFlowDepsProvider: TabFlowDepsProvider): CatalogNavigator =
        tabFlowDepsProvider.coachingCatalogNavigationDelegate

    /**
     * @return [TabFlowViewModel] of [fragment], which has to be a [TabRootFragment] itself
     */
    fun getTabFlowState(fragment: Fragment): TabFlowViewModel =
        when (fragment) {
            // fragment matches so cast it to needed type
            is TabRootFragment -> fragment.viewModel
            // the fragment itself has to be the tab host
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${TabRootFragment::class.java}")
        }

    /**
     * @return [FollowUpPages.TagPage] of parent tab flow host of [fragment]
     */
    fun getPagesRouter(fragment: Fragment): FollowUpPages.TagPage {

        // The same upward walk as getTabFlowDepsProvider, but it yields the host's tag page
        // instead of its component.
        var parentFragment: Fragment? = fragment
        //search first parent that is a Tab Host
        while (parentFragment != null && parentFragment !is TabRootFragment) {
            parentFragment = parentFragment.parentFragment
        }

        // After the loop, only null or a TabRootFragment can reach this point. The else branch
        // exists only to make the when exhaustive.
        return when (parentFragment) {
            // Return its page tag if such Host exists
            is TabRootFragment -> (parentFragment as TabRootFragment).tabDescriptor.tagPage
            // No parent tab host exists in hierarchy
            null -> throw IllegalStateException("Fragment(${fragment.javaClass}) has no ${TabRootFragment::class.java} as parent.")
            // Not expected, as the loop only stops on a tab host or null
            else -> throw TypeCastException("Your fragment(${parentFragment!!.javaClass}) is not ${TabRootFragment::class.java}")
        }
    }
}
