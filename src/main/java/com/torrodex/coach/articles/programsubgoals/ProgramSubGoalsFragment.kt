/*
 * Hosts the sub-goal screen, a two-column grid of a parent goal's child goals. The injected
 * presenter is handed to the base class through createPresenter, and a fragment-scoped view model
 * serves as the presenter holder. The list arrives through showSubGoals, and a clicked goal goes
 * to the presenter's openCatalog. The binding exists only from onCreateView until
 * onViewDestroyedCleanup, while the adapter is created once and reused across view recreations.
 */
package com.torrodex.coach.articles.programsubgoals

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
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.geonaute.geonaute.R
import javax.inject.Inject

class ProgramSubGoalsFragment : HiltFragmentBase<ProgramSubGoalsView, ProgramSubGoalsPresenter>(), ProgramSubGoalsView {

    @Inject
    lateinit var programSubGoalsPresenter: ProgramSubGoalsPresenter

    val viewModel by viewModels<SubgoalsPresenter>()

    /**
     * Lazy, so the arguments are read on first use and fail if the fragment was built without the
     * bundle newInstance writes.
     */
    val parentGoal by lazy { requireArguments().parentGoal }

    private val subGoalsAdapter by lazy {
        ProgramSubGoalsAdapter { presenter.openCatalog(it) }
    }

    private var binding: ProgramSubgoalsBinding? = null

    /**
     * Detaching the adapter drops the old RecyclerView's hold on the reused adapter before the
     * binding is released.
     */
    override fun onViewDestroyedCleanup() {
        binding?.subgoalsTable?.adapter = null
        binding = null
    }

    /**
     * Must only be called while the view exists, since binding is dereferenced with !!.
     */
    override fun setLoading(loading: Boolean) {
        binding!!.progress.setVisibleOrGone(loading)
    }

    override fun createPresenter() = programSubGoalsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgramSubgoalsBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            stepTitle.setText(R.string.Program_Catalog_Goals_subtitle)

            with(subgoalsTable) {
                layoutManager = GridLayoutManager(context, 2)

                // The divider is optional: when the drawable is not found, no decoration is added.
                requireContext().getDrawableOrNull(R.drawable.divider_list_picker)?.let {
                    addItemDecoration(ListDividerDecoration(it, ListDividerDecoration.DividerType.RECTANGLE))
                }

                adapter = subGoalsAdapter
            }
        }
    }

    override fun getPresenterHolder() = viewModel

    override fun showSubGoals(subgoals: List<ProgramGoal>) {
        // The assignment triggers the adapter's full refresh.
        subGoalsAdapter.items = subgoals
    }

    companion object {
        /**
         * Stores the goal as a Serializable under a fixed key, so the getter's cast needs that
         * entry to hold a ProgramGoal.
         */
        private var Bundle.parentGoal: ProgramGoal by BundleProperties.bundledProperty(
            { putSerializable("parentGoal key", it) },
            { getSerializable("parentGoal key") as ProgramGoal }
        )

        fun newInstance(parentGoal: ProgramGoal) = ProgramSubGoalsFragment().withArgs {
            this.parentGoal = parentGoal
        }
    }
}
