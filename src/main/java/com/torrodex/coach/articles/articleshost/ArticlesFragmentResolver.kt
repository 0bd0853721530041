package com.torrodex.coach.articles.articleshost

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment
import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageViewModel
import kotlin.TypeCastException

/**
 * Returns the view model of a fragment that implements [CoachingImageFragment], failing for any other fragment.
 */
object ArticlesFragmentResolver {


    fun getArticlesHost(fragment: Fragment): CoachingImageViewModel {

        // Only a CoachingImageFragment carries this view model; any other fragment fails here, and
        // the message names both classes.
        if (fragment !is CoachingImageFragment)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${CoachingImageFragment::class.java}")

        return fragment.viewModel
    }

}
