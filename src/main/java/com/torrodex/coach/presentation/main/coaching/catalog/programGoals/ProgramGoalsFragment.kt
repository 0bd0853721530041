/*
 * Shows the program goals catalog as a vertical list and passes taps on it to the presenter. The
 * presenter comes from a nested dependency scope whose module supplies the view model, and it
 * drives this fragment through the view model and the showGoals, showNotFound and toggleProgress
 * methods implemented here. The view binding exists only between onCreateView and releaseBinding,
 * so binding-backed calls are valid only in that window. The adapter is created once for each
 * fragment instance, so the same adapter is attached again when the view is recreated.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programGoals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.VerticalSpaceItemDecoration
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.databinding.FragmentProgramCatalogListBinding
import com.torrodex.coach.presentation.di.module.ProgramGoalsModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

class ProgramGoalsFragment : BaseFragment<ProgramGoalsView, ProgramGoalsPresenter>(),
    ProgramGoalsView, BackListener {
    companion object {
        fun newInstance() = ProgramGoalsFragment()
    }

    @Inject
    lateinit var viewModel: ProgramGoalsViewModel

    private var _binding: FragmentProgramCatalogListBinding? = null

    /**
     * Throws if read before onCreateView or after releaseBinding.
     */
    private val binding: FragmentProgramCatalogListBinding
        get() = _binding!!

    private val adapter: ProgramGoalsAdapter by lazy {
        // Each row tap hands the tapped goal to the presenter.
        ProgramGoalsAdapter(goalClickListener = { subGoal -> presenter.handleGoalClick(subGoal) })
    }

    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    override fun initPresenter(): ProgramGoalsPresenter =
        scope.getInstance(ProgramGoalsPresenter::class.java)

    /**
     * This is a getter, so each read calls openNestedScope again with the same scope name.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("program goals catalog scope")

    override val scopeModules: List<ProgramGoalsModule> get() =
        listOf(ProgramGoalsModule(viewModelOf(ProgramGoalsViewModel::class.java)))

    override fun provideViewModel(): ProgramGoalsViewModel = viewModel

    override fun releaseBinding() {
        // Detaches the long-lived adapter so the recycler being destroyed is no longer bound to
        // it.
        _binding?.programRecycler?.adapter = null
        _binding = null
    }

    override fun showGoals(goals: List<ProgramGoal>) {
        adapter.items = goals
    }

    override fun showNotFound() {
        // Cancelling the not-found dialog leaves the screen through presenter.back().
        showErrorDialog(errorDialogs.getNotFound().apply {
            onCancel = { presenter.back() }
        })
    }

    override fun toggleProgress(visible: Boolean) = binding.progress.changeVisibility(visible)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramCatalogListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            stepTitle.setText(R.string.Program_Catalog_Motivations_subtitle)
            with(programRecycler) {
                layoutManager = LinearLayoutManager(context)
                // Row spacing is the ggl_margin dimension in pixels, truncated from float to int.
                addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
                adapter = this@ProgramGoalsFragment.adapter
            }
        }
    }
}
