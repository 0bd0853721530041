/*
 * Shows the program catalog as a vertical list of coaching brands, driven by a presenter through
 * the view interface. The presenter pushes brands via showBrands and loading state via
 * toggleProgress. A tap on a brand goes from the adapter to the presenter's handleBrandClick. The
 * presenter comes from a nested dependency scope whose module wraps the view model, and the
 * injected view model is handed to the base class. The view binding exists from onCreateView until
 * releaseBinding, which also detaches the adapter.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.CoachingBrandAdapter
import com.torrodex.coach.presentation.common.VerticalSpaceItemDecoration
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentProgramCatalogListBinding
import com.torrodex.coach.presentation.di.module.ProgramCatalogModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

class ProgramCatalogFragment : BaseFragment<ProgramCatalogView, ProgramCatalogPresenter>(), ProgramCatalogView, BackListener {

    @Inject
    lateinit var viewModel: ProgramCatalogViewModel

    private var _binding: FragmentProgramCatalogListBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding, so toggleProgress must only run
     * while the view exists; showBrands touches only the adapter.
     */
    private val binding: FragmentProgramCatalogListBinding get() = _binding!!

    /**
     * Lazy and held by the fragment, so one adapter and its items outlive view recreation; the
     * presenter is only read when a brand is tapped.
     */
    private val adapter: CoachingBrandAdapter by lazy {
        CoachingBrandAdapter { presenter.handleBrandClick(it) }
    }

    companion object {

        fun newInstance(): ProgramCatalogFragment {
            return ProgramCatalogFragment()
        }
    }

    override fun provideViewModel(): ProgramCatalogViewModel {
        return viewModel
    }

    /**
     * A getter, so each read calls openNestedScope again with the same name; initPresenter takes
     * the presenter from it.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope("program catalog scope")
    }

    override val scopeModules: List<ProgramCatalogModule> get() {
        return listOf(ProgramCatalogModule(viewModelOf(ProgramCatalogViewModel::class.java)))
    }

    override fun initPresenter(): ProgramCatalogPresenter {
        return scope.getInstance(ProgramCatalogPresenter::class.java)
    }

    override fun releaseBinding() {
        // The adapter outlives the view, so it is detached from the recycler before the binding is
        // dropped.
        _binding?.programRecycler?.adapter = null
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramCatalogListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            stepTitle.setText(R.string.Program_Catalog_Sports_subtitle)

            programRecycler.run {
                layoutManager = LinearLayoutManager(context)
                // getDimension returns pixels as a Float, truncated here to Int for the gap
                // between items.
                addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
                adapter = this@ProgramCatalogFragment.adapter
            }
        }
    }

    override fun showBrands(brands: List<CoachingBrandAdapter.Item>) {
        adapter.items = brands
    }

    override fun toggleProgress(visible: Boolean) {
        binding.progress.changeVisibility(visible)
    }
}
