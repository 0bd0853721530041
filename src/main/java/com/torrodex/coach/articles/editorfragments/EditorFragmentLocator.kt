package com.torrodex.coach.articles.editorfragments

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.cu.CategoryChooserFragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.sportchoice2.SportChoiceFragment
import com.torrodex.coach.articles.sportchoice2.SportChoiceViewModel

object EditorFragmentLocator {

    /**
     * Only a CategoryChooserFragment is accepted; any other fragment throws TypeCastException with its runtime
     * class in the message.
     */
    fun requireSettings(fragment: Fragment): SportType {
        if (fragment !is CategoryChooserFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${CategoryChooserFragment::class.java}")
        }
        return fragment.brand
    }

    /**
     * Throws TypeCastException unless the fragment is a SportChoiceFragment, then returns its viewModel.
     */
    fun requireMetrics(fragment: Fragment): SportChoiceViewModel {
        if (fragment !is SportChoiceFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${SportChoiceFragment::class.java}")
        }
        return fragment.viewModel
    }
}
