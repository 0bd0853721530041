/*
 * Shows the sub-goal list in a two-column grid and passes taps on it to the presenter. The
 * fragment opens a nested scope, gets the presenter from it and supplies the injected view model,
 * which then calls showSubgoals with each list. The binding exists only between onCreateView and
 * releaseBinding.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals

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
import com.torrodex.coach.presentation.di.module.SimpleSessionGoalsModule
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

class SimpleSessionGoalsFragment : BaseFragment<SimpleSessionGoalsView, SimpleSessionGoalsPresenter>(),
    SimpleSessionGoalsView, BackListener {

    companion object {
        /**
         * Passed as GridLayoutManager's span count; with the default vertical orientation each row
         * holds two cells.
         */
        private const val GRID_ROWS = 2

        fun newInstance(): SimpleSessionGoalsFragment = SimpleSessionGoalsFragment()
    }

    private var _binding: FragmentProgramSubgoalsBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding has cleared the backing field.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: SimpleSessionGoalsViewModel

    /**
     * Created once per fragment instance and kept across view recreation; each tap hands the
     * sub-goal id to the presenter.
     */
    private val adapter: SimpleSessionGoalsAdapter by lazy {
        SimpleSessionGoalsAdapter {
            presenter.handleSubGoalSelection(it)
        }
    }

    /**
     * Passes the same scope name to the parent delegate on every read of this property.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope("simple session goals scope")
    }

    /**
     * The module receives the view model instance obtained through viewModelOf.
     */
    override val scopeModules: List<SimpleSessionGoalsModule> get() =
        listOf(SimpleSessionGoalsModule(viewModelOf(SimpleSessionGoalsViewModel::class.java)))

    override fun initPresenter(): SimpleSessionGoalsPresenter {
        return scope.getInstance(SimpleSessionGoalsPresenter::class.java)
    }

    override fun provideViewModel(): SimpleSessionGoalsViewModel {
        return viewModel
    }

    /**
     * The adapter is detached first because the fragment keeps it, so it must stop referring to
     * the RecyclerView that is being dropped.
     */
    override fun releaseBinding() {
        _binding?.subgoalsTable?.adapter = null
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramSubgoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            stepTitle.setText(R.string.Program_Catalog_Goals_subtitle)
            subgoalsTable.apply {
                layoutManager = GridLayoutManager(context, GRID_ROWS)
                // If the drawable does not resolve, the grid gets no divider.
                requireContext().getDrawableCompat(R.drawable.divider_list_picker)
                    ?.let { addItemDecoration(DividerItemDecoration(it, DividerItemDecoration.DividerType.RECTANGLE)) }
                // Qualified because inside apply, a bare adapter would name the RecyclerView's own
                // property.
                adapter = this@SimpleSessionGoalsFragment.adapter
            }
        }
    }

    override fun showSubgoals(subgoals: List<ProgramGoal>) {
        // Replaces the whole list with each emission rather than merging it.
        adapter.items = subgoals
    }
}
