package com.torrodex.coach.articles.fragmentcomponent2

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.hrpairing.HrPairingTutorialFragment
import com.torrodex.coach.articles.hrpairing.SportImagePresenter
import kotlin.TypeCastException

object ComponentResolver {

    /**
     * Returns the tutorial fragment's view model. Any other fragment type throws TypeCastException naming both
     * classes.
     */
    fun resolve(fragment: Fragment): SportImagePresenter =
        if (fragment is HrPairingTutorialFragment) {
            fragment.tutorialViewModel
        } else {
            throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${HrPairingTutorialFragment::class.java}"
            )
        }
}
