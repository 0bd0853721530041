/*
 * Maps screen-key strings of the session-settings flow to fragment descriptors for
 * FragmentNavigator, which hosts them in the given container. The base navigator calls create with
 * a key and optional arguments. Arguments are ignored here, so each screen is built from its
 * newInstance factory alone. getAnimation picks the transition on each call, so the same key can
 * fade or slide depending on what is already on the stack.
 */
package com.torrodex.coach.presentation.settings.session

import androidx.fragment.app.FragmentManager

import com.torrodex.coach.presentation.manager.navigation.navigator.AnimationDescriptor
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate
import com.torrodex.coach.presentation.settings.session.autopause.AutopauseSettingFragment
import com.torrodex.coach.presentation.settings.session.countdown.CountdownSettingFragment
import com.torrodex.coach.presentation.settings.session.home.SessionSettingListFragment
import com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingFragment
import com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment
import com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment
import com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment
import com.torrodex.coach.presentation.settings.session.values.ValuesFragment
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment
import com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyFragment

class SessionSettingsNavigator(
    delegate: NavigationDelegate,
    fragmentManager: FragmentManager,
    containerId: Int
) : FragmentNavigator(delegate, fragmentManager, containerId) {

    // The first screen fades in, the following ones slide in from the right
    private fun getAnimation(): AnimationDescriptor = when {
        // isEmpty comes from FragmentNavigator and is read at the moment create runs. Pushing the
        // autopause screen onto an empty stack fades it in, while pushing it over the main list
        // slides it from the right.
        isEmpty() -> AnimationDescriptor.FADE
        else -> AnimationDescriptor.FROM_RIGHT
    }

    /**
     * Keys must match these literals exactly; any other key throws UnsupportedOperationException.
     * The main list and the vocal frequency screen pass no animation, so they get
     * FragmentDescriptor's default instead of getAnimation's choice.
     */
    override fun create(screenKey: String, arguments: Any?): FragmentDescriptor = when (screenKey) {
        "session settings main screen" -> FragmentDescriptor(SessionSettingListFragment.newInstance())

        "autopause screen" -> FragmentDescriptor(AutopauseSettingFragment.newInstance(), getAnimation())

        "app style screen" -> FragmentDescriptor(AppStyleSettingFragment.newInstance(), getAnimation())

        "screen lock screen" -> FragmentDescriptor(ScreenLockSettingFragment.newInstance(), getAnimation())

        "values screen" -> FragmentDescriptor(ValuesFragment.newInstance(), getAnimation())

        "change sport screen" -> FragmentDescriptor(ChangeSportFragment.newInstance(), getAnimation())

        "vocal feedback frequency screen" -> FragmentDescriptor(VocalFrequencyFragment.newInstance())

        "vocal feedback screen" -> FragmentDescriptor(VocalSettingsFragment.newInstance(), getAnimation())

        "countdown screen" -> FragmentDescriptor(CountdownSettingFragment.newInstance(), getAnimation())

        "orientation screen" -> FragmentDescriptor(OrientationSettingFragment.newInstance(), getAnimation())

        else -> throw UnsupportedOperationException("Wrong screen key!")
    }
}
