/*
 * Lets fragments nested under a ManualSessionFragment reach that flow's shared objects. The
 * lookups climb the parentFragment chain and fail with an exception when no matching ancestor
 * exists. The remaining helpers return their argument, or the provider's result, under a narrower
 * interface type. This limits what the consumers of those dependencies can call.
 */
package com.torrodex.coach.articles.manualsession3

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.manualsession.ManualSessionActions
import com.torrodex.coach.articles.manualsession.ManualSessionPresenter
import com.torrodex.coach.articles.manualsession.ManualSessionSource
import com.torrodex.coach.articles.manualsession.ManualSessionRelay
import com.torrodex.coach.articles.manualsession2.SessionHandlerProvider
import com.torrodex.coach.articles.manualsession2.SessionSaveHandler
import com.torrodex.coach.articles.hilt6.ManualSessionFlowViewModel
import com.torrodex.coach.articles.hilt6.ManualSessionFragment
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.articles.sessions2.SessionEditor

/**
 * Factory helping to get subgraph dependencies ([SessionEditor], router,
 * presenter) from the parent fragment.
 */
object ManualSessionFlowFactory {

  fun getPresenterFromParent(fragment: Fragment): ManualSessionConfig {
    var currentFragment: Fragment? = fragment
    // Starts at the fragment itself. If it is a ManualSessionFragment, no hop is made; for a child
    // of a child, the loop climbs two levels.
    while (currentFragment != null && currentFragment !is ManualSessionFragment) {
      currentFragment = currentFragment.parentFragment
    }
    currentFragment
        ?: throw IllegalStateException("Fragment(${fragment.javaClass}) has no ${ManualSessionFragment::class.java} as parent.")
    if (currentFragment !is ManualSessionFragment)
      throw TypeCastException("Your fragment(${currentFragment.javaClass}) is not ${ManualSessionFragment::class.java}")
    return currentFragment.config2
  }

  fun getRouterFromParent(fragment: Fragment): SessionSaveHandler {
    var currentFragment: Fragment? = fragment
    while (currentFragment != null && currentFragment !is SessionHandlerProvider)
      currentFragment = currentFragment.parentFragment
    // If no fragment in the chain provides a handler, the hosting activity is tried. An unattached
    // fragment has a null activity and ends in the exception below.
    val provider = currentFragment ?: fragment.activity
    if (provider !is SessionHandlerProvider)
      throw IllegalStateException("Cannot find any ${SessionHandlerProvider::class.java} for ${fragment.javaClass}")
    return provider.sessionHandler
  }


  /**
   * Method for searching flow parent component ([ManualSessionFragment]) from children fragment.
   */
  fun getFlowDepsProviderFromParent(fragment: Fragment): ManualSessionFlowDepsProvider {
    var currentFragment = fragment as Fragment?
    while (currentFragment != null && currentFragment !is ManualSessionFragment) {
      currentFragment = currentFragment.parentFragment
    }
    if (currentFragment == null)
      throw IllegalStateException("Fragment(${fragment.javaClass}) has no ${ManualSessionFragment::class.java} as parent.")
    if (currentFragment !is ManualSessionFragment)
      throw TypeCastException("Your fragment(${currentFragment.javaClass}) is not ${ManualSessionFragment::class.java}")
    // The ancestor's component is returned as a ManualSessionFlowDepsProvider.
    return currentFragment.component
  }

  /**
   * Method for extracting the viewModel from ManualSessionFragment.
   */
  fun getViewModelFromFragment(fragment: Fragment): ManualSessionFlowViewModel {
    // There is no parent search here: only the given fragment itself is checked.
    if (fragment is ManualSessionFragment)
      return fragment.viewModel
    else
      throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ManualSessionFragment::class.java}")
  }

  /**
   * Methods for dependency extraction from component providers.
   */

  fun getFlowDependencies(manualSessionFlowDepsProvider: ManualSessionFlowDepsProvider): SessionEditor {
    return manualSessionFlowDepsProvider.getFlowDeps()
  }

  fun getManualSessionKeeper(manualSessionKeeper: ManualSessionPresenter): ManualSessionActions {
    // Returns the same object typed as ManualSessionActions, so callers see only that interface.
    return manualSessionKeeper
  }

  fun getManualSessionPublisher(manualSessionPublisher: ManualSessionRelay): ManualSessionSource {
    return manualSessionPublisher
  }

}
