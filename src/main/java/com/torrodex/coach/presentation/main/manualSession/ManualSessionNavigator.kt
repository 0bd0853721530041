/*
 * Maps the two manual-session screen keys to new fragment instances for the FragmentNavigator base
 * to show in the given container, with clearStateAllowed overridden to false.
 */
package com.torrodex.coach.presentation.main.manualSession

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment
import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate

class ManualSessionNavigator(delegate: NavigationDelegate, fragmentManager: FragmentManager, @IdRes containerId: Int) :
    FragmentNavigator(delegate, fragmentManager, containerId) {

    override val clearStateAllowed = false

    /**
     * Keys must match these strings exactly and arguments is ignored; each call builds a new
     * fragment, and any other key throws UnsupportedOperationException.
     */
    override fun create(screenKey: String, arguments: Any?) = when (screenKey) {
        "manual session details form" -> FragmentDescriptor(ManualSessionDetailsFragment.newInstance())
        "manual session sport chooser" -> FragmentDescriptor(ManualSportChooserFragment.newInstance())
        else -> throw UnsupportedOperationException("Wrong screen key!")
    }
}
