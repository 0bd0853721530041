package com.torrodex.coach.articles.fragmentstate

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.developeroptions2.DeveloperOptionsFragment
import com.torrodex.coach.articles.developeroptions2.DeveloperOptionsViewModel
import kotlin.TypeCastException

object FragmentStateResolver {
    /**
     * Only DeveloperOptionsFragment is supported; any other fragment throws TypeCastException with a message
     * naming both classes.
     */
    fun stateOf(fragment: Fragment): DeveloperOptionsViewModel {
        return when(fragment){
            is DeveloperOptionsFragment -> fragment.viewModel
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DeveloperOptionsFragment::class.java}")
        }
    }
}
