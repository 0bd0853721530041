/*
 * Returns the WarmUpViewModel of a fragment that must be a WarmUpSettingsFragment.
 */
package com.torrodex.coach.articles.fragment5

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.fragments3.WarmUpSettingsFragment
import com.torrodex.coach.articles.fragments3.WarmUpViewModel
import kotlin.TypeCastException

object ReportFragmentAccessor {

    /**
     * Throws TypeCastException unless the fragment is a WarmUpSettingsFragment; otherwise returns its viewModel.
     */
    fun getWorkoutView(fragment: Fragment): WarmUpViewModel {
        // When this check passes, the fragment is smart-cast, so the return line reads viewModel
        // without an explicit cast.
        if (fragment !is WarmUpSettingsFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${WarmUpSettingsFragment::class.java}")
        }
        return fragment.viewModel
    }
}
