/*
 * Narrows a plain Fragment to the heart-rate screen and returns its view model, failing with both
 * class names in the message when any other fragment is passed.
 */
package com.torrodex.coach.articles.`is`

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment
import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateViewModel
import kotlin.TypeCastException

object ContentFragmentAccessor {

    /**
     * Throws TypeCastException unless the fragment is a HeartRateFragment; otherwise returns its viewModel.
     */
    fun getFragmentContent(fragment: Fragment): HeartRateViewModel {
        if (fragment !is HeartRateFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${HeartRateFragment::class.java}")
        }
        // The negative check above smart-casts fragment here, so viewModel is read without an
        // explicit cast.
        return fragment.viewModel
    }
}
