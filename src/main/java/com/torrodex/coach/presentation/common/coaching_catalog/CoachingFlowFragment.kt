/*
 * Hosts a coaching catalog flow nested inside a tab. It opens its own dependency scope, binds the
 * view model and the root page read from its arguments into that scope, and leaves the choice of
 * the first screen to the presenter. While the flow is active, it installs a child-fragment
 * navigator under a key built from the catalog pages name and the current tab. The presenter uses
 * the same key for its router. Back presses go to the visible child screen first.
 */
package com.torrodex.coach.presentation.common.coaching_catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseParentFragment
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.databinding.FragmentCoachingCatalogFlowBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.CoachingFlowModule
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.NavigationProvider
import com.torrodex.coach.presentation.manager.navigation.navigator.DCSupportFragmentNavigator
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.MainPages
import java.io.Serializable
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class CoachingFlowFragment : BaseParentFragment<CoachingFlowView, CoachingFlowPresenter>(), NavigationProvider,
    CoachingFlowView, BackListener {

    @Inject
    lateinit var viewModel: CoachingFlowViewModel

    /**
     * A getter, so each access asks the parent scope delegate for the nested scope whose name
     * joins the fixed label with this fragment's uniqueId.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope(Scopes.join("coaching catalog scope", uniqueId))

    override val scopeModules: List<Module> get() {
        // The root page and its optional argument are read back from the bundle written by
        // newInstance, and requireArguments throws if the fragment was created without arguments.
        val model: CoachingFlowViewModel = viewModelOf(CoachingFlowViewModel::class.java)
        val arguments = CoachingFlowArguments(requireArguments().rootScreenKey, requireArguments().rootScreenArgsKey)
        return listOf(CoachingFlowModule(model, arguments))
    }

    override fun initPresenter(): CoachingFlowPresenter = scope.getInstance(CoachingFlowPresenter::class.java)

    override fun provideViewModel(): BaseViewModel<CoachingFlowView, CoachingFlowPresenter> = viewModel

    override fun releaseBinding() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentCoachingCatalogFlowBinding.inflate(inflater, container, false).root

    override fun onInstallNavigator(navigationManager: NavigationManager) {
        // The key is the catalog pages name, an underscore, then the tab. CoachingFlowPresenter
        // builds the same string for its router, so the two must stay identical for its commands
        // to reach this navigator.
        val navigationHolder = navigationManager.getNavigationHolder(
                "${CoachingCatalogPages}_${scope.getInstance(MainPages.Tab::class.java)}"
        )

        // Screens are placed as child fragments in coachingCatalogFlowContainer, and the last
        // argument routes to presenter.back(), which goes through the tab host router.
        navigationHolder.setNavigator(object : DCSupportFragmentNavigator(
            childFragmentManager,
            R.id.coachingCatalogFlowContainer,
            "CoachingFlowNavigator",
            { presenter.back() }
        ) {
            // Prefixes the debug stack text so this flow's screens can be told apart from those of
            // other navigators.
            override fun composeDebugScreenStack(): String = "CoachingFlow ${super.composeDebugScreenStack()}"
        })
    }

    /**
     * Uses the same key as onInstallNavigator, so the holder cleared here is the one given the
     * navigator there.
     */
    override fun onReleaseNavigator(navigationManager: NavigationManager) {
        navigationManager.getNavigationHolder(
            "${CoachingCatalogPages}_${scope.getInstance(MainPages.Tab::class.java)}"
        ).removeNavigator()
    }

    override fun onBackPressed(): Boolean {
        log.warn("back pressed!")

        // The visible child handles back first if it is a BackListener and returns true. Otherwise
        // the child back stack is popped. Only when nothing was popped does the parent handling
        // run.
        val backListenerFragment: Fragment? = childFragmentManager.findFragmentById(R.id.coachingCatalogFlowContainer)

        return when {
            backListenerFragment != null && backListenerFragment is BackListener && backListenerFragment.onBackPressed() ->
                true
            childFragmentManager.popBackStackImmediate() ->
                true
            else ->
                super.onBackPressed()
        }
    }

    companion object {
        // Stored in the fragment arguments as the enum ordinal
        private var Bundle.rootScreenKey: CoachingCatalogPages.RootPage by DCKTX.bundledEnum("CF root screen")

        private var Bundle.rootScreenArgsKey: Serializable? by DCKTX.bundledSerializable("CF root arguments")

        /**
         * The page is always stored, but the argument is written to the bundle only when it is
         * non-null.
         */
        fun newInstance(flowArguments: CoachingFlowArguments): CoachingFlowFragment {
            return CoachingFlowFragment().also {
                it.arguments = Bundle().apply {
                    rootScreenKey = flowArguments.page
                    flowArguments.arguments?.let { arguments ->
                        rootScreenArgsKey = arguments
                    }
                }
            }
        }
    }
}
