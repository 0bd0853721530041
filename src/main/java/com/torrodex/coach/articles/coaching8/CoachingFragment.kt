/*
 * Hosts the coaching pager and shows one of its pages when the presenter asks. The view binding is
 * created in onCreateView, set up in onViewCreated with an adapter on the child fragment manager,
 * and released in onViewDestroyedCleanup. The pager presenter comes from viewModels(), while
 * coachingPresenter is lateinit and must be assigned before createPresenter is called.
 */
package com.torrodex.coach.articles.coaching8

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.DashboardCoachingBinding

class CoachingFragment : InjectableMvpFragment<CoachingView, CoachingPresenter>(), CoachingView {

    companion object {
        /**
         * With three pages and a limit of two, every page is within two of any current page, so
         * none of them is destroyed while swiping.
         */
        private const val PAGE_LIMIT = 2

        fun newInstance(): CoachingFragment {
            val fragment = CoachingFragment()
            return fragment
        }
    }

    val pagerPresenter: PagerPresenter by viewModels()

    lateinit var coachingPresenter: CoachingPresenter

    private var _binding: DashboardCoachingBinding? = null

    /**
     * Throws if used before onCreateView or after onViewDestroyedCleanup has set the backing field
     * to null.
     */
    private val binding: DashboardCoachingBinding
        get() = _binding!!

    override fun getPresenterHolder() = pagerPresenter

    override fun createPresenter() = coachingPresenter

    override fun isBindEnabled(): Boolean {
        return pageLoaded
    }

    override fun onViewDestroyedCleanup() {
        _binding = null
    }

    private var pageLoaded = false

    override fun selectPage(position: Int) {
        // Only moves the pager if it is on another page, and false turns off the smooth scroll
        // animation.
        binding.pager.takeIf { it.currentItem != position }?.setCurrentItem(position, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DashboardCoachingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.apply {
            offscreenPageLimit = PAGE_LIMIT
            // The child fragment manager makes this fragment the owner of the page fragments.
            adapter = CoachingPagerAdapter(childFragmentManager)
        }
    }
}
