/*
 * Hosts the program sub-goals grid and connects it to a presenter resolved from a scope nested in
 * the parent fragment's scope. The adapter's tap callback forwards goal ids to the presenter. The
 * presenter pushes goal lists and progress state back through showSubgoals and toggleProgress. The
 * view binding exists only from onCreateView until releaseBinding.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.decoration.DividerItemDecoration
import com.torrodex.coach.presentation.databinding.FragmentProgramSubgoalsBinding
import com.torrodex.coach.presentation.di.module.ProgramSubGoalsModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject

class ProgramSubGoalsFragment : BaseFragment<ProgramSubGoalsView, ProgramSubGoalsPresenter>(), ProgramSubGoalsView,
    BackListener {

    @Inject
    lateinit var viewModel: ProgramSubGoalsViewModel
    private var _binding: FragmentProgramSubgoalsBinding? = null
    /**
     * Throws if used before onCreateView or after releaseBinding, so toggleProgress must only run
     * while the view exists.
     */
    private val binding: FragmentProgramSubgoalsBinding
        get() = _binding!!
    /**
     * Created once per fragment, so it outlives view recreation and keeps its items. onViewCreated
     * reattaches it.
     */
    private val adapter: ProgramSubGoalsAdapter by lazy {
        ProgramSubGoalsAdapter { presenter.handleSubGoalSelection(it) }
    }

    companion object {
        fun newInstance(): ProgramSubGoalsFragment = ProgramSubGoalsFragment()

        private const val GRID_ROWS = 2
    }

    /**
     * This is a getter, so openNestedScope runs on every access, including from initPresenter.
     */
    override val scope get() = fragmentParentScopeDelegate
        .openNestedScope("program sub goals catalog scope")

    /**
     * Supplies the module with a ViewModel from viewModelOf for the nested scope.
     */
    override val scopeModules: List<ProgramSubGoalsModule> get() =
        listOf(ProgramSubGoalsModule(viewModelOf(ProgramSubGoalsViewModel::class.java)))

    override fun initPresenter(): ProgramSubGoalsPresenter = scope.getInstance(ProgramSubGoalsPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentProgramSubgoalsBinding.inflate(inflater, container, false)
        .apply {
            _binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            stepTitle.setText(R.string.Program_Catalog_Goals_subtitle)

            with(subgoalsTable) {
                // GRID_ROWS is passed as the grid's span count.
                layoutManager = GridLayoutManager(context, GRID_ROWS)
                // If the drawable does not resolve, the grid gets no divider.
                requireContext().getDrawableCompat(R.drawable.divider_list_picker)?.run {
                    addItemDecoration(
                        DividerItemDecoration(
                            this,
                            DividerItemDecoration.DividerType.RECTANGLE
                        )
                    )
                }
                adapter = this@ProgramSubGoalsFragment.adapter
            }
        }
    }

    override fun releaseBinding() {
        // Detaching the adapter first removes the RecyclerView's observer from the longer-lived
        // adapter, so the old view is not held after the binding is dropped.
        _binding?.subgoalsTable?.adapter = null
        _binding = null
    }

    override fun showSubgoals(subgoals: List<ProgramGoal>) {
        // The observable setter calls notifyDataSetChanged.
        adapter.items = subgoals
    }

    override fun toggleProgress(visible: Boolean) {
        binding.progress.changeVisibility(visible)
    }
}
