/*
 * Fragment that hosts the manual session flow. newInstance writes the config into the arguments
 * bundle, and config reads it back from there on first use. attachHub gives the page tag's
 * controller a stack navigator on the child fragment manager, and detachHub removes it under the
 * same tag. The presenter comes from manualSessionFlowPresenter, which createPresenter returns as
 * is.
 */
package com.torrodex.coach.articles.hilt6

import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowPresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.ManualSessionFlowBinding
import com.torrodex.coach.articles.entrypointaccess.EntryPointResolver
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.manualsession3.ManualSessionFlowComponent
import com.torrodex.coach.articles.manualsession3.ManualSessionFlowDepsProvider
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation4.FragmentStackNavigator
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.presentation.model.pages.ActivityPages
import com.geonaute.geonaute.R
import java.io.Serializable

class ManualSessionFragment : BaseHiltFragment<Any, ManualSessionFlowPresenter>(), ScreenView {

    /**
     * Must be assigned before createPresenter is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manualSessionFlowPresenter: ManualSessionFlowPresenter

    val viewModel: ManualSessionFlowViewModel by viewModels()

    /**
     * Unsynchronized lazy: the first access resolves the component from this fragment and keeps
     * its flowDepsImpl.
     */
    val component: ManualSessionFlowDepsProvider by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointResolver.resolveFromFragment(this, ManualSessionFlowComponent::class.java).flowDepsImpl
    }

    /**
     * requireArguments throws if the fragment was created without arguments, for example by not
     * going through newInstance.
     */
    val config: ManualSessionConfig by lazy(LazyThreadSafetyMode.NONE) { requireArguments().config }

    override fun createPresenter(): ManualSessionFlowPresenter = manualSessionFlowPresenter

    override fun getPresenterHolder(): BaseViewPresenter<Any, ManualSessionFlowPresenter> = viewModel

    override fun onViewDestroyedCleanup() = Unit

    override fun attachHub(navigationManager: NavigationHub) {

        // Child fragments go into manualSessionFlowContainer, so that id must exist in the
        // inflated layout.
        navigationManager.controllerFor(getPageTag()).attach(
            FragmentStackNavigator(
                childFragmentManager,
                R.id.manualSessionFlowContainer,
                "ManualSessionFlowNavigator"
            ) {
                // A back action from the child stack goes to the presenter's navigateBack.
                presenter.navigateBack()
            }
        )
    }

    /**
     * attachHub and detachHub both use this tag, so they reach the same controller.
     */
    override fun getPageTag(): String = ActivityPages.toString()

    override fun detachHub(navigationManager: NavigationHub) {
        navigationManager.controllerFor(getPageTag()).detach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return ManualSessionFlowBinding.inflate(inflater, container, false).root
    }

    companion object {
        // The config is stored in the arguments bundle under a fixed key
        private var Bundle.config: ManualSessionConfig by BundleProperties.bundledProperty(
            { value: Serializable -> putSerializable("config key", value) },
            { getSerializable("config key") as ManualSessionConfig }
        )

        /**
         * Assigning config on the bundle stores the value under the fixed key. A missing or null
         * entry makes the later cast fail.
         */
        fun newInstance(config: ManualSessionConfig) = ManualSessionFragment().withArgs {
            this.config = config
        }
    }
}
