package com.torrodex.coach.articles.fragmentstate

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.developeroptions2.DeveloperOptionsFragment
import com.torrodex.coach.articles.developeroptions2.DeveloperOptionsViewModel
import com.torrodex.coach.articles.core2.a0

object FragmentStateResolver {
    /**
     * Only DeveloperOptionsFragment is supported; any other fragment throws a0 with a message
     * naming both classes.
     */
    fun stateOf(fragment: Fragment): DeveloperOptionsViewModel {
        return when(fragment){
            is DeveloperOptionsFragment -> fragment.viewModel
            else -> throw a0("Your fragment(${fragment.javaClass}) is not ${DeveloperOptionsFragment::class.java}")
        }
    }
}
