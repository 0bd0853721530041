package com.torrodex.coach.articles.binding

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.debug.log.DebugLogFragment
import com.torrodex.coach.presentation.debug.log.DebugLogPresenter
import kotlin.TypeCastException

object BindingLookup {
    /**
     * Throws TypeCastException unless the fragment is a DebugLogFragment, whose presenter is returned.
     */
    fun getBinding(fragment: Fragment): DebugLogPresenter {
        if (fragment !is DebugLogFragment) throw TypeCastException("Your fragment(${fragment.javaClass}) " +
                "is not ${DebugLogFragment::class.java}")
        return fragment.presenter
    }

}
