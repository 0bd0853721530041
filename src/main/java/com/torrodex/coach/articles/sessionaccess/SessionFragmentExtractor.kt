/*
 * Gives callers holding a plain Fragment the SessionEditPresenter kept by a
 * ManualSessionDetailsFragment, checking the type before it reads the property.
 */
package com.torrodex.coach.articles.sessionaccess

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment
import com.torrodex.coach.articles.duration.SessionEditPresenter
import kotlin.TypeCastException

object SessionFragmentExtractor {

    /**
     * Returns the fragment's viewModel; anything not a ManualSessionDetailsFragment throws TypeCastException.
     */
    fun getSessionArguments(fragment: Fragment): SessionEditPresenter {
        // The is-check enables the smart cast on the next line; without it viewModel would not
        // resolve on Fragment.
        if (fragment !is ManualSessionDetailsFragment) throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ManualSessionDetailsFragment::class.java}")
        return fragment.viewModel
    }

}
