package com.torrodex.coach.articles.fragmentstate

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment
import com.torrodex.coach.articles.developeroptions2.DeveloperOptionsViewModel
import kotlin.TypeCastException

object FragmentStateResolver {
    /**
     * Only DeveloperOptionFragment is supported; any other fragment throws TypeCastException with a message
     * naming both classes.
     */
    fun stateOf(fragment: Fragment): DeveloperOptionsViewModel {
        return when(fragment){
            is DeveloperOptionFragment -> fragment.viewModel
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DeveloperOptionFragment::class.java}")
        }
    }
}
