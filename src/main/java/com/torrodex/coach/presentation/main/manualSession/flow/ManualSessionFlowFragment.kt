/*
 * Hosts a multi-step manual-session flow whose steps are child fragments shown in one container.
 * newInstance packs an activity id and the mode and caller enums (as ordinals) into the arguments.
 * The fragment reads them back lazily into a ManualSessionConfig, which goes with the view model
 * into a ManualSessionModule for a nested DI scope, and the presenter is taken from that scope.
 * While the navigator is installed, ManualSessionPages routes are drawn into the container. A back
 * press goes to the current step first, and only reaches this fragment if the step does not
 * consume it.
 */
package com.torrodex.coach.presentation.main.manualSession.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseParentFragment
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.databinding.FragmentManualSessionFlowBinding
import com.torrodex.coach.presentation.di.module.ManualSessionModule
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.NavigationProvider
import com.torrodex.coach.presentation.main.manualSession.ManualSessionNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate
import com.torrodex.coach.presentation.model.pages.ManualSessionPages
import javax.inject.Inject
import toothpick.Scope

class ManualSessionFlowFragment
    : BaseParentFragment<ManualSessionFlowView, ManualSessionFlowPresenter>(), NavigationProvider, ManualSessionFlowView,
    BackListener, NavigationDelegate {

    @Inject
    lateinit var viewModel: ManualSessionFlowViewModel

    /** Private Data */

    private val activityId: String by lazy { requireArguments().activityId }

    // The enum is stored as its ordinal, so the value depends on constant order: a missing
    // argument falls back to 0, the first constant, and an ordinal past the end throws.
    private val mode: ManualSessionMode by lazy { ManualSessionMode.values()[requireArguments().mode] }

    private val caller: ManualSessionCaller by lazy { ManualSessionCaller.values()[requireArguments().caller] }

    /** Overrides */

    override val scopeModules: List<ManualSessionModule>
        get() {
            // The module carries the view model and the config built from the arguments, so the
            // nested scope can supply them to the presenter's dependencies.
            val model = viewModelOf(ManualSessionFlowViewModel::class.java)
            val config = ManualSessionConfig(activityId, mode, caller)
            return listOf(ManualSessionModule(config, model))
        }

    // The getter calls openNestedScope with a fixed name on every read, including the one in
    // initPresenter.
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("manual session scope")

    // Resolving from the nested scope is what makes the ManualSessionModule bindings available to
    // the presenter.
    override fun initPresenter(): ManualSessionFlowPresenter = scope.getInstance(ManualSessionFlowPresenter::class.java)

    override fun provideViewModel(): BaseViewModel<ManualSessionFlowView, ManualSessionFlowPresenter> = viewModel

    /** LifeCycle */

    override fun releaseBinding() {
    }

    // Nothing is attached to the container here, and the binding is not kept, which matches the
    // empty releaseBinding.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentManualSessionFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onInstallNavigator(navigationManager: NavigationManager) {
        val navigationHolder = navigationManager.getNavigationHolder(ManualSessionPages)
        // The steps' keys are built by ManualSessionNavigator; when it cannot go back further, it
        // hands off to exit(), which leaves the whole flow.
        navigationHolder.setNavigator(ManualSessionNavigator(this, childFragmentManager, R.id.manualSessionFlowContainer))
    }

    // Leaving the flow goes through the presenter, whose back() asks the activity-details router
    // to go back, not the flow's own router.
    override fun exit() = presenter.back()

    // This removes the navigator that onInstallNavigator set, so flow routes are not applied while
    // it is detached.
    override fun onReleaseNavigator(navigationManager: NavigationManager) {
        navigationManager.getNavigationHolder(ManualSessionPages).removeNavigator()
    }

    // The visible step gets the first chance, so a step can handle back itself, for example to go
    // to an earlier step, before the whole flow handles it.
    override fun onBackPressed(): Boolean {
        val fragment = childFragmentManager.findFragmentById(R.id.manualSessionFlowContainer)
        if (fragment is BackListener && fragment.onBackPressed()) {
            return true
        }
        return super.onBackPressed()
    }

    companion object {
        private const val ARG_ACTIVITY_ID = "Manual Activity ID"
        private const val ARG_MODE = "Manual Mode"
        private const val ARG_CALLER = "Manual Flow Caller"

        /**
         * The enums are written as ordinals to match the index lookups used when the arguments are
         * read back.
         */
        fun newInstance(config: ManualSessionConfig): ManualSessionFlowFragment {
            val fragment = ManualSessionFlowFragment()
            fragment.arguments = Bundle().apply {
                activityId = config.activityId
                mode = config.mode.ordinal
                caller = config.caller.ordinal
            }
            return fragment
        }

        /**
         * These private Bundle extensions are shared by newInstance for writing and by the lazy
         * fields for reading, so each key is defined once.
         */
        private var Bundle.activityId by DCKTX.bundledString(ARG_ACTIVITY_ID, "")

        private var Bundle.mode by DCKTX.bundledInt(ARG_MODE, 0)

        private var Bundle.caller by DCKTX.bundledInt(ARG_CALLER, 0)
    }

}
