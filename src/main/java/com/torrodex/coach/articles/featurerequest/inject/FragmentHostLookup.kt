package com.torrodex.coach.articles.featurerequest.inject

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.congrats.CongratsFragment
import com.torrodex.coach.articles.congrats.CongratsFragment2
import kotlin.TypeCastException

object FragmentHostLookup {

    /**
     * Throws TypeCastException for anything but a CongratsFragment, naming the actual and expected classes.
     */
    fun resolveHost(fragment: Fragment): CongratsFragment2 {
        if (fragment !is CongratsFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${CongratsFragment::class.java}")
        }
        return fragment.viewModel
    }
}
