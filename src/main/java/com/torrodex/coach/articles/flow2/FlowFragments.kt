/*
 * Gives code that only has a plain Fragment reference access to the view model and root page of a
 * CoachingFlowFragment. Each lookup checks the runtime type and returns the property directly. It
 * does not search parent fragments, so passing a child of the flow fragment also throws.
 */
package com.torrodex.coach.articles.flow2

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.catalogroot.CatalogRootViewModel
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingFlowFragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages

/**
 * Both lookups accept only a CoachingFlowFragment. Any other fragment throws TypeCastException, whose message
 * names the actual class.
 */
object FlowFragments {
    fun getFlow(fragment: Fragment): CatalogRootViewModel {
        when (fragment) {
            is CoachingFlowFragment -> {
                return fragment.viewModel
            }
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${CoachingFlowFragment::class.java}")
        }
    }

    fun getRootPage(fragment: Fragment): CoachingCatalogPages.RootPage {
        when (fragment) {
            is CoachingFlowFragment -> {
                return fragment.rootPage
            }
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${CoachingFlowFragment::class.java}")
        }
    }
}
