/*
 * Shows the end-of-session coach screen with a coach view, a quote, an advice carousel and a next
 * button, and forwards each tap or reload to the presenter. The CoachWordView methods write
 * straight into the view binding, so they only work between onCreateView and releaseBinding.
 * Dependencies come from a nested scope whose module wraps viewModelOf(), and the injected view
 * model is handed back through provideViewModel.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.advice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.databinding.FragmentProgramAdviceBinding
import com.torrodex.coach.presentation.di.module.ProgramAdviceModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

class CoachWordFragment :
    BaseFragment<CoachWordView, CoachWordPresenter>(),
    CoachWordView,
    BackListener {

    private var _binding: FragmentProgramAdviceBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, that is before onCreateView or
     * after releaseBinding.
     */
    private val binding: FragmentProgramAdviceBinding get() = _binding!!

    @Inject
    lateinit var viewModel: CoachWordViewModel

    companion object {
        fun newInstance() = CoachWordFragment()
    }

    /**
     * This is a getter, so every read calls openNestedScope again with the same scope name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("program end advice scope")
    override val scopeModules: List<ProgramAdviceModule> get() = listOf(ProgramAdviceModule(viewModelOf()))
    override fun initPresenter(): CoachWordPresenter = scope.getInstance()
    override fun provideViewModel() = viewModel
    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramAdviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            next.setOnClickListener { presenter.onNextClicked() }
            adviceSection.onLinkClickListener = { presenter.onMoreAdvicesClicked() }
            // Every carousel item's source must be a DCAdviceBasic, because any other source type
            // makes this cast throw ClassCastException.
            adviceCarousel.onItemClickListener = { item, _ -> presenter.onAdviceClicked((item.source as DCAdviceBasic).adviceUid) }
            adviceCarousel.onReloadClickListener = { presenter.reloadAdvices() }
        }
    }

    override fun showCoach(coach: DCCoachBasic?) {
        binding.coachView.showCoach(coach)
    }

    override fun showText(message: String) {
        binding.coachQuote.showQuote(message)
    }

    override fun showArticles(advice: CarouselState) {
        binding.adviceCarousel.state = advice
    }

    /**
     * Only hides the carousel, and showArticles sets state without making it visible again.
     */
    override fun hideArticles() {
        binding.adviceCarousel.changeVisibility(visible = false)
    }

    /**
     * A true value shows the next-button label and a false value shows the sum-up label.
     */
    override fun setupNextButton(syncResult: Boolean) {
        with(binding.next) {
            setText(if (syncResult) R.string.Dashboard_Sync_Coach_Word_Next_Button else R.string.Dashboard_Sync_Coach_Word_Sumup_Button)
        }
    }
}
