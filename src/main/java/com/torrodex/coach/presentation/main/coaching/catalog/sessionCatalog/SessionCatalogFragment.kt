/*
 * Shows the selectable coaching brands as a vertical list and relays taps to the presenter. The
 * presenter pushes data back through showBrands and toggleProgress, which write into the adapter
 * and the progress view. The view binding exists only from onCreateView until releaseBinding,
 * while the adapter lives as long as the fragment.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.CoachingBrandAdapter
import com.torrodex.coach.presentation.common.VerticalSpaceItemDecoration
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentSessionCatalogStep1Binding
import com.torrodex.coach.presentation.di.module.SessionCatalogModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import javax.inject.Inject

class SessionCatalogFragment : BaseFragment<SessionCatalogView, SessionCatalogPresenter>(), SessionCatalogView, BackListener {

    private var _binding: FragmentSessionCatalogStep1Binding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding, so toggleProgress must only be
     * called while a view exists.
     */
    private val binding get() = _binding!!

    @Inject lateinit var viewModel: SessionCatalogViewModel

    /**
     * Created once per fragment instance, so it and its items outlive view recreation; each click
     * passes the item to handleBrandClick.
     */
    private val adapter by lazy { CoachingBrandAdapter { presenter.handleBrandClick(it) } }

    override val scopeModules get() = listOf(SessionCatalogModule(viewModelOf(SessionCatalogViewModel::class.java)))
    /**
     * A getter rather than a stored value, so the nested scope is opened again on every access.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("session catalog scope")

    override fun initPresenter() = scope.getInstance(SessionCatalogPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        // The adapter outlives the view, so it is detached first to keep it from holding on to the
        // old RecyclerView.
        _binding?.brandsList?.adapter = null
        _binding = null
    }

    override fun showBrands(brands: List<CoachingBrandAdapter.Item>) {
        adapter.items = brands
    }

    override fun toggleProgress(visible: Boolean) {
        binding.progress.changeVisibility(visible)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSessionCatalogStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.brandsList) {
            layoutManager = LinearLayoutManager(context)
            // Each new view gets exactly one spacing decoration; the dimension is truncated to
            // whole pixels by toInt.
            addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
            adapter = this@SessionCatalogFragment.adapter
        }
    }

    companion object {
        fun newInstance() = SessionCatalogFragment()
    }
}
