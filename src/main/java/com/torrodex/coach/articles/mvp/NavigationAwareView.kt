/*
 * Fragment base that attaches its navigation hub in onResume and detaches it in onPause, each
 * after the super call. navigationManager must be assigned before onResume, or reading the
 * lateinit property throws.
 */
package com.torrodex.coach.articles.mvp

import com.torrodex.coach.presentation.common.base.BasePresenter

import com.torrodex.coach.articles.navigation3.NavigationHost
import com.torrodex.coach.articles.navigation3.NavigationHub

abstract class NavigationAwareView<in V : ScreenView, out P : BasePresenter> : BaseMvpFragment<V, P>(), NavigationHost {

    protected lateinit var navigationManager: NavigationHub

    override fun onPause() {
        super.onPause()
        detachNavigation(navigationManager)
    }

    override fun onResume() {
        super.onResume()
        attachNavigation(navigationManager)
    }
}
