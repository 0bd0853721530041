/*
 * Hosts one main tab, rebuilt from the tab ordinal stored in its arguments. The router tag derived
 * from the tab names both the router and the navigation holder of the tab's stack. Navigator hooks
 * install a TabNavigator over the child fragment manager and this fragment's container, and remove
 * it again. A new tab starts at its root screen, and back goes to the top child screen first. The
 * presenter lives in a scope nested under the parent's scope and named after the tab.
 */
package com.torrodex.coach.presentation.main.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseParentFragment
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.databinding.FragmentTabBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.TabFlowModule
import com.torrodex.coach.presentation.main.TabNavigator
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.NavigationProvider
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import toothpick.Scope
import javax.inject.Inject

/**
 * One bottom tab of the main screen: its screens stack in the tab's container, on the router
 * "MainTabPages_<tab>", starting from the tab's root screen.
 */
class TabFlowFragment : BaseParentFragment<TabFlowView, TabFlowPresenter>(), TabFlowView, NavigationProvider, NavigationDelegate {

    @Inject
    lateinit var viewModel: TabFlowViewModel

    /**
     * Only the ordinal is stored, so reordering TabFlowTag changes which tab a restored fragment
     * shows; if the arguments are missing, requireArguments throws.
     */
    private val tag: TabFlowTag get() = TabFlowTag.values()[requireArguments().getInt(TAB_KEY)]

    /**
     * The router and the navigation holder are both looked up by this string, so they pair only
     * while it stays the same.
     */
    private val routerTag: String get() = "${MainTabPages}_${tag.navigationTab}"

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join(Scopes.TAB_SCOPE, tag.name))

    /**
     * The module gets the tab, this fragment's view model and router params built on the same
     * router tag.
     */
    override val scopeModules
        get() = listOf(TabFlowModule(tag, viewModelOf(), ArticlesOpinionsRouterParams(routerTag)))

    override fun initPresenter(): TabFlowPresenter = scope.getInstance(TabFlowPresenter::class.java)

    override fun provideViewModel(): BaseViewModel<TabFlowView, TabFlowPresenter> = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTabBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new tab opens on its root screen; a restored one keeps its stack.
        if (savedInstanceState == null) navigationManager.getRouter(routerTag).newRootScreen(tag.root)
    }

    /**
     * No binding is held, so there is nothing to release.
     */
    override fun releaseBinding() {
    }

    override fun onInstallNavigator(navigationManager: NavigationManager) {
        // This tab's screens go into tabFlowContainer through the child fragment manager, not the
        // activity's.
        navigationManager.getNavigationHolder(routerTag).setNavigator(TabNavigator(this, childFragmentManager, R.id.tabFlowContainer))
    }

    override fun onReleaseNavigator(navigationManager: NavigationManager) {
        navigationManager.getNavigationHolder(routerTag).removeNavigator()
    }

    /**
     * Back from the tab's root leaves the tab, as the main tabs' router decides.
     */
    override fun exit() = navigationManager.getRouter(MainPages).exit()

    /**
     * The tab's own stack goes back first; at its root, back goes to the presenter.
     */
    override fun onBackPressed(): Boolean {
        val top = childFragmentManager.findFragmentById(R.id.tabFlowContainer)
        // A top screen that is not a BaseFragment, or an empty container, goes straight to super.
        return (top as? com.torrodex.coach.presentation.common.base.BaseFragment<*, *>)?.onBackPressed() == true || super.onBackPressed()
    }

    companion object {
        private const val TAB_KEY = "tab flow tag"

        fun newInstance(tag: TabFlowTag) = TabFlowFragment().apply {
            arguments = Bundle().apply { putInt(TAB_KEY, tag.ordinal) }
        }
    }
}
