/*
 * Lists a parent goal's subgoals in a two-column grid and forwards taps to the presenter. The
 * injected presenter is handed out by createPresenter. The SubgoalsPresenter from viewModels() is
 * returned as the presenter holder, and once a view is attached it feeds subgoal lists to
 * showSubgoals, which replaces the adapter's items.
 */
package com.torrodex.coach.articles.programsubgoal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.torrodex.coach.articles.bindings.ProgramSubgoalsBinding
import com.torrodex.coach.articles.pp.ListDividerDecoration
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.geonaute.geonaute.R
import java.io.Serializable
import javax.inject.Inject

class SubgoalsFragment : HiltFragment<SportSelectView, SportSelectPresenter>(), SportSelectView {

    private var _binding: ProgramSubgoalsBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onViewDestroyedCleanup.
     */
    private val binding get() = _binding!!

    /**
     * Read from the fragment arguments on first access only. newInstance must have set them, or
     * requireArguments throws.
     */
    val parentGoal: SimpleSessionGoal by lazy(LazyThreadSafetyMode.NONE) { requireArguments().parentGoal }

    @Inject
    lateinit var simpleSessionSubGoalsPresenter: SportSelectPresenter

    val subgoalsViewModel: SubgoalsPresenter by viewModels()
    private val adapter: SubgoalAdapter by lazy { SubgoalAdapter { presenter.onGoalClicked(it) } }

    override fun createPresenter() = simpleSessionSubGoalsPresenter

    override fun getPresenterHolder() = subgoalsViewModel

    override fun onViewDestroyedCleanup() {
        // The fragment keeps the adapter across view recreations, so it is detached from the old
        // RecyclerView before the binding is dropped.
        _binding?.subgoalsTable?.adapter = null
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProgramSubgoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            stepTitle.setText(R.string.Program_Catalog_Goals_subtitle)

            with(subgoalsTable) {
                layoutManager = GridLayoutManager(context, 2)
                requireContext().getDrawableOrNull(R.drawable.divider_list_picker)?.let {
                    this.addItemDecoration(ListDividerDecoration(it, ListDividerDecoration.DividerType.RECTANGLE))
                }

                adapter = this@SubgoalsFragment.adapter
            }
        }
    }

    override fun showSubgoals(subgoals: List<WorkoutNode>) {
        adapter.items = subgoals
    }

    companion object {
        /**
         * Stored and read as a Serializable under one fixed key.
         */
        private var Bundle.parentGoal: SimpleSessionGoal by BundleProperties.bundledProperty(
            { value: Serializable -> putSerializable("parentGoal key", value) },
            { getSerializable("parentGoal key") as SimpleSessionGoal }
        )

        fun newInstance(parentGoal: SimpleSessionGoal) =
            SubgoalsFragment().withArgs {
                this.parentGoal = parentGoal
            }
    }
}
