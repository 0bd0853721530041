/*
 * Hosts the coaching tab: it inflates a view-binding layout that holds a pager, fills that pager
 * with the coaching pages, and moves it to whatever page the view model delivers. The injected
 * view model and the presenter both come from a nested dependency scope configured with
 * DashboardCoachingModule. The binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching

import com.torrodex.coach.articles.coaching8.CoachingPage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentDashboardCoachingBinding
import com.torrodex.coach.presentation.di.module.DashboardCoachingModule

import javax.inject.Inject

import toothpick.Scope
import toothpick.config.Module

class CoachingFragment : BaseFragment<CoachingView, CoachingPresenter>(), CoachingView {

    companion object {
        fun newInstance() = CoachingFragment()
    }

    private var _binding: FragmentDashboardCoachingBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding resets _binding to null, so it
     * must only be used while the view exists.
     */
    private val binding get() = _binding!!

    @Inject lateinit var viewModel: CoachingViewModel

    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("coaching fragment scope")
    override val scopeModules: List<Module> get() = listOf(DashboardCoachingModule(viewModelOf(CoachingViewModel::class.java)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardCoachingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPresenter(): CoachingPresenter = scope.getInstance(CoachingPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() { _binding = null }

    /**
     * Jumps without animation and skips the call when the pager already shows that index, so
     * repeated deliveries of the same page do no work.
     */
    override fun showPage(pageIndex: Int) {
        if (binding.pager.currentItem != pageIndex) {
            binding.pager.setCurrentItem(pageIndex, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // ViewPager keeps this many pages alive on each side of the current one, so with three
            // pages all of them stay alive from any position.
            pager.offscreenPageLimit = 2
            pager.adapter = CoachingPagerAdapter(childFragmentManager)
        }
    }

}
