/*
 * Shows the user's active programs as a vertical list and sends taps on them to the presenter.
 * newInstance stores the mode in the argument bundle. When the dependency scope is built, that
 * mode and the view model go into its module. The presenter calls showActivePrograms, which hands
 * the list to the adapter. A tapped row's modelId goes to presenter.openProgram. The view binding
 * is only valid between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.VerticalSpaceItemDecoration
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.databinding.ProgramSettingsHomeBinding
import com.torrodex.coach.presentation.di.module.ProgramSettingsHomeModule
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

class ProgramSettingsHomeFragment : BaseFragment<ProgramSettingsHomeView, ProgramSettingsHomePresenter>(),
    ProgramSettingsHomeView, BackListener {

    companion object {
        /**
         * Stores the mode enum in the arguments Bundle under a fixed key. It is private, so only
         * newInstance writes it and scopeModules reads it.
         */
        private var Bundle.mode: ProgramHomeMode by DCKTX.bundledEnum("mode key")


        fun newInstance(mode: ProgramHomeMode): ProgramSettingsHomeFragment =
            ProgramSettingsHomeFragment().withArgs { this.mode = mode }
    }

    @Inject
    lateinit var viewModel: ProgramSettingsHomeViewModel

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("program settings home scope")
    /**
     * requireArguments throws if the fragment was created without arguments, so instances should
     * come from newInstance.
     */
    override val scopeModules
        get() = listOf(
            ProgramSettingsHomeModule(viewModelOf(ProgramSettingsHomeViewModel::class.java), requireArguments().mode)
        )

    override fun initPresenter(): ProgramSettingsHomePresenter =
        scope.getInstance(ProgramSettingsHomePresenter::class.java)
    override fun provideViewModel(): ProgramSettingsHomeViewModel = viewModel

    private var _binding: ProgramSettingsHomeBinding? = null
    /**
     * Throws if it is read before onCreateView or after releaseBinding.
     */
    private val binding: ProgramSettingsHomeBinding get() = _binding!!
    override fun releaseBinding() {
        // The adapter lives as long as the fragment. Detaching it here unregisters the list's
        // observer, so the adapter stops pointing at the destroyed view.
        _binding?.list?.adapter = null
        _binding = null
    }

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * Created once per fragment, so its items outlive view recreation.
     */
    private val adapter = ProgramSettingsHomeFragmentAdapter {
        presenter.openProgram(it.modelId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProgramSettingsHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            // The spacing comes from the margin dimension, truncated to whole pixels.
            addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
            adapter = this@ProgramSettingsHomeFragment.adapter
        }
    }

    override fun showActivePrograms(programs: List<ActiveProgram>) {
        adapter.items = programs
    }
}
