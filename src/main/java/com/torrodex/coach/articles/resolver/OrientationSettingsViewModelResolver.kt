/*
 * Gets the OrientationSettingsViewModel from a plain Fragment reference.
 */
package com.torrodex.coach.articles.resolver

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.orientation.OrientationSettingsFragment
import com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingsViewModel

object OrientationSettingsViewModelResolver {

    /**
     * Throws TypeCastException unless the fragment is an OrientationSettingsFragment, whose settingsViewModel is
     * then returned.
     */
    fun viewModelOf(fragment: Fragment): OrientationSettingsViewModel {
        // After this negative is-check throws, fragment is smart-cast to
        // OrientationSettingsFragment, so settingsViewModel is read without an explicit cast.
        if (fragment !is OrientationSettingsFragment)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${OrientationSettingsFragment::class.java}")
        return fragment.settingsViewModel
    }
}
