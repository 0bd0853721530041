package com.torrodex.coach.articles.homeaccess

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.home.HomeFragment
import com.torrodex.coach.articles.dashboard5.NavigationController
import kotlin.TypeCastException

object FragmentStateAccessor {

    /**
     * @throws TypeCastException if fragment is of wrong type
     */
    fun requireHostState(fragment: Fragment): NavigationController {
        // Only HomeFragment carries the NavigationController. Any other fragment throws TypeCastException, with
        // the actual and expected class in the message.
        if (fragment is HomeFragment) {
            return fragment.viewModel
        } else {
            throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${HomeFragment::class.java}"
            )
        }
    }

}
