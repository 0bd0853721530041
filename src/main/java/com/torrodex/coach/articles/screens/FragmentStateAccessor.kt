package com.torrodex.coach.articles.screens

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment

internal object FragmentStateAccessor {
    /**
     * Throws TypeCastException unless the fragment is a ManualSportChooserFragment, and then returns its view
     * model.
     */
    fun getFragmentState(fragment: Fragment) =
        (fragment as? ManualSportChooserFragment
            ?: throw TypeCastException("Your fragment(${fragment::class.java}) is not ${ManualSportChooserFragment::class.java}"))
            .viewModel

}
