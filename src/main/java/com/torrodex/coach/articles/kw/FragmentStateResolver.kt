package com.torrodex.coach.articles.kw

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.home.HomeFragment
import com.torrodex.coach.articles.fragment6.StoredSessionsViewModel
import kotlin.TypeCastException

object FragmentStateResolver {
    /**
     * @param fragment that the FragmentStateResolver tries to return View Model state from it.Fragment must be HomeFragments
     * @return returns State of the HomeFragment
     */
    fun getState(fragment: Fragment): StoredSessionsViewModel {
        // A non-HomeFragment argument throws TypeCastException naming both classes, and there is no fallback
        // state.
        if (fragment !is HomeFragment)
            throw TypeCastException("Your fragment(${fragment::class.java}) is not ${HomeFragment::class.java}")
        return fragment.viewModel
    }
}
