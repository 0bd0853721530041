/*
 * Installs the navigator while the fragment is resumed and releases it on pause, but only when the
 * subclass implements NavigationProvider.
 */
package com.torrodex.coach.presentation.common.base

import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.NavigationProvider

import javax.inject.Inject

abstract class BaseParentFragment<V : BaseView, P : BasePresenter> : BaseFragment<V, P>() {
    @Inject
    protected lateinit var navigationManager: NavigationManager

    override fun onResume() {
        super.onResume()
        // navigationManager must already be injected here, or reading the lateinit property
        // throws.
        if (this is NavigationProvider) {
            this.onInstallNavigator(navigationManager)
        }
    }

    override fun onPause() {
        super.onPause()
        if (this is NavigationProvider) {
            this.onReleaseNavigator(navigationManager)
        }
    }

}
