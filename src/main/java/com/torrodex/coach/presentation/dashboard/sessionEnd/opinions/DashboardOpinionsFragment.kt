/*
 * Shows the post-session review screen, driven by an injected presenter through
 * DashboardOpinionsView. The presenter pushes the coach, an advice quote and the review form, and
 * user input flows back to the presenter. The fragment opens a nested scope under its parent,
 * registers a module built around its view model, and takes the presenter from that scope. The
 * view binding exists from onCreateView until releaseBinding. A FocusDelegate tied to the input,
 * focus stealer and scroller follows onViewCreated and onDestroyView.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.opinions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.domain.dashboard.DashboardActivityType
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.FocusDelegate
import com.torrodex.coach.presentation.databinding.FragmentDashboardOpinionsBinding
import com.torrodex.coach.presentation.di.module.DashboardOpinionsModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto
import com.torrodex.coach.articles.opinions.ReviewValidator
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

class DashboardOpinionsFragment : BaseFragment<DashboardOpinionsView, DashboardOpinionsPresenter>(), DashboardOpinionsView, BackListener {

    @Inject
    lateinit var schedulers: SchedulersWrapper

    @Inject
    lateinit var viewModel: DashboardOpinionsViewModel

    /**
     * Configured at construction, before any view exists; it is started in onViewCreated and
     * stopped in onDestroyView.
     */
    private val focusDelegate = FocusDelegate(this).apply {
        setTargetId(R.id.widget_multiline_input)
        setFocusStealerId(R.id.focus_stealer)
        setScrollerId(R.id.scroller)
    }

    /**
     * A getter, so each read calls openNestedScope again with the same name.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("dashboard opinions screen scope")

    override val scopeModules: List<DashboardOpinionsModule> get() =
        listOf(DashboardOpinionsModule(viewModelOf(DashboardOpinionsViewModel::class.java)))

    override fun provideViewModel(): DashboardOpinionsViewModel = viewModel

    override fun initPresenter(): DashboardOpinionsPresenter =
        scope.getInstance(DashboardOpinionsPresenter::class.java)

    override fun releaseBinding() {
        _binding = null
    }

    private var _binding: FragmentDashboardOpinionsBinding? = null
    /**
     * Non-null only between onCreateView and releaseBinding; reading binding outside that window
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardOpinionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        focusDelegate.onViewCreated()
        // Skipping the review goes straight to the presenter's sum-up.
        binding.skip.setOnClickListener { presenter.openSumUp() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        focusDelegate.onViewDestroyed()
    }

    override fun showReview(review: MyReviewDto) {
        binding.reviewForm.run {
            changeVisibility(true)
            validator = ReviewValidator::isValid
            // The presenter keeps the latest comment and its rating, which is why postReview
            // takes no arguments.
            onChange = { message, rating -> presenter.handleCommentInput(message, rating) }
            // The keyboard is hidden before the presenter posts the review.
            onSubmit = { _, _ ->
                hideKeyboard()
                presenter.postReview()
            }
            // Visibility, validator and callbacks are all set before show, so the form is fully
            // wired when it displays the review.
            show(review)
        }
    }

    override fun showCoach(coach: DCCoachBasic) {
        binding.coachView.showCoach(coach)
    }

    override fun showCoachAdvice(type: DashboardActivityType, username: String) {
        // The chosen string takes username as its format argument, so SIMPLE_SESSION with a given
        // username yields the session advice with that name filled in.
        binding.coachQuote.showQuote(getString(when (type) {
            DashboardActivityType.PROGRAM_SESSION_LAST -> R.string.Dashboard_Opinions_Program_Advice
            DashboardActivityType.SIMPLE_SESSION -> R.string.Dashboard_Opinions_Session_Advice
            else -> {
                // Any other type is reported as an error that names the type and username in its
                // context string, and the quote is left unchanged.
                presenter.reportError(
                    IllegalArgumentException("$type incompatible with coach advice"),
                    "Fragment.showCoachAdvice($type, $username)"
                )
                // No advice text exists for other types; resolving resource id 0 would throw
                return
            }
        }, username))
    }

    companion object {
        /**
         * Takes no arguments, so nothing is put into the fragment's arguments bundle.
         */
        fun newInstance() =
            DashboardOpinionsFragment()
    }
}
