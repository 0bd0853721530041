/*
 * Gets the ProfileViewModel from a fragment. Only a ProfileSettingsFragment is accepted, and any
 * other fragment type throws FragmentTypeException naming both classes.
 */
package com.torrodex.coach.articles.fragments

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.core2.FragmentTypeException
import com.torrodex.coach.articles.profile.ProfileSettingsFragment
import com.torrodex.coach.articles.profile.ProfileViewModel

object FragmentComponentProvider {
    /**
     * Subclasses of ProfileSettingsFragment also pass the is check and return their viewModel.
     */
    fun fromFragment(fragment: Fragment): ProfileViewModel = when (fragment) {
        is ProfileSettingsFragment -> {
            fragment.viewModel
        }
        else -> throw FragmentTypeException("Your fragment(" + fragment::class.java + ") is not " + ProfileSettingsFragment::class.java)
    }
}
