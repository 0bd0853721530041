/*
 * Fragment that displays the goal catalog and forwards user actions to its presenter. Its
 * dependencies come from a nested Toothpick scope whose module wraps this screen's view model. The
 * binding exists only between onCreateView and releaseBinding. The adapter lives on the fragment,
 * so it is created once and reattached whenever the view is rebuilt. Goal taps go to the
 * presenter, and showGoals and toggleProgress render the list and the progress indicator.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.VerticalSpaceItemDecoration
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentSessionCatalogStep2Binding
import com.torrodex.coach.presentation.di.module.SimpleSessionGoalsCatalogModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

class SimpleSessionGoalsCatalogFragment : BaseFragment<SimpleSessionGoalsCatalogView, SimpleSessionGoalsCatalogPresenter>(), SimpleSessionGoalsCatalogView, BackListener {

    companion object {
        fun newInstance() = SimpleSessionGoalsCatalogFragment()
    }

    /**
     * Because this is a getter, every read calls openNestedScope again with the same scope name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("simple session goals catalog scope")

    override val scopeModules: List<SimpleSessionGoalsCatalogModule> get() =
            listOf(SimpleSessionGoalsCatalogModule(viewModelOf(SimpleSessionGoalsCatalogViewModel::class.java)))

    /**
     * The presenter is resolved from that scope, so its constructor arguments come from the scope
     * and the module listed above.
     */
    override fun initPresenter(): SimpleSessionGoalsCatalogPresenter =
            scope.getInstance(SimpleSessionGoalsCatalogPresenter::class.java)

    @Inject
    lateinit var viewModel: SimpleSessionGoalsCatalogViewModel

    override fun provideViewModel(): SimpleSessionGoalsCatalogViewModel = viewModel

    /**
     * The adapter is detached before the binding is dropped because the adapter outlives the view.
     * Otherwise the old RecyclerView would stay referenced after its view is destroyed.
     */
    override fun releaseBinding() {
        _binding?.goalsList?.adapter = null
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSessionCatalogStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    private var _binding: FragmentSessionCatalogStep2Binding? = null
    /**
     * This is valid only while a view exists. Reading it before onCreateView or after
     * releaseBinding throws because of the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.goalsList.run {
            layoutManager = LinearLayoutManager(context)
            // The ggl_margin dimension arrives in pixels as a Float, and toInt truncates it to the
            // gap used between rows.
            VerticalSpaceItemDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()).also {
                addItemDecoration(it)
            }
            // The qualified this is required because inside run a plain adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@SimpleSessionGoalsCatalogFragment.adapter
        }
    }

    override fun showGoals(goals: List<SimpleSessionGoal>) {
        // This replaces the whole item list rather than appending to it.
        adapter.items = goals
    }

    override fun toggleProgress(visible: Boolean) {
        binding.progress.changeVisibility(visible)
    }

    /**
     * The adapter is created lazily on first use, either in onViewCreated or in showGoals, and is
     * then kept for the fragment's lifetime, so its items survive view recreation.
     */
    private val adapter: SimpleSessionGoalsCatalogAdapter by lazy {
        SimpleSessionGoalsCatalogAdapter {
            presenter.handleGoalClick(it)
        }
    }
}
