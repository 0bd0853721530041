package com.torrodex.coach.articles.fragmentstate2

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.weight4.WeightFragment
import com.torrodex.coach.articles.weight4.WeightViewModel

object FragmentStateProvider {

    /**
     * Only a WeightFragment yields a view model; any other fragment throws TypeCastException naming both classes.
     */
    fun getState(fragment: Fragment): WeightViewModel =
        when (fragment) {
            is WeightFragment -> fragment.getViewModel()
            else -> throw TypeCastException("Your fragment(${fragment::class.java}) is not ${WeightFragment::class.java}")
        }
}
