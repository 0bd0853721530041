package com.torrodex.coach.articles.fragmentbinding

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.fragment13.OnboardingViewModel
import com.torrodex.coach.articles.fragment13.WelcomeFragment
import kotlin.TypeCastException

object OnboardingViewModelLookup {

    /**
     * Matches the fragment13 WelcomeFragment, not the hilt4 one; any other fragment throws TypeCastException
     * naming its class.
     */
    fun presenterFor(fragment: Fragment): OnboardingViewModel =
        if (fragment is WelcomeFragment) {
            fragment.getViewModel()
        } else
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${WelcomeFragment::class.java}")
}
