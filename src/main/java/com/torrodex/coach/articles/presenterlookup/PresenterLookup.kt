/*
 * Returns the SessionSettingsViewModel held by a SessionSettingsFragment. Any other fragment type
 * throws FragmentTypeException, whose message names both the given class and the expected one.
 */
package com.torrodex.coach.articles.presenterlookup

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.core2.FragmentTypeException
import com.torrodex.coach.articles.sessionsettings3.SessionSettingsFragment
import com.torrodex.coach.presentation.settings.session.SessionSettingsViewModel

object PresenterLookup {
  fun presenterOf(fragment: Fragment): SessionSettingsViewModel = fragment.let {
    if (it is SessionSettingsFragment) {
      it.viewModel
    } else throw FragmentTypeException("Your fragment(${it.javaClass}) is not ${SessionSettingsFragment::class.java}")
  }
}
