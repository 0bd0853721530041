/*
 * Hosts the opinion screen. It inflates the view binding, wires the review form and skip button to
 * DashboardOpinionsPresenter, and renders what the presenter asks for through the
 * DashboardOpinionsView methods. The presenter is injected and returned from createPresenter,
 * while a ReviewPresenter obtained through viewModels serves as presenterHolder. The binding
 * exists only from onCreateView until onViewDestroyedCleanup. The touch controller is attached in
 * onViewCreated and detached in onDestroyView, so any view access has to stay inside that window.
 */
package com.torrodex.coach.articles.dashboardopinions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.bindings.OpinionsBinding
import com.torrodex.coach.articles.collapsing.FocusTouchController
import com.torrodex.coach.articles.dj.CoachSimple
import com.torrodex.coach.articles.extensions.visibleOrGone
import com.torrodex.coach.articles.opinions.MyReview
import com.torrodex.coach.articles.opinions.ReviewValidator
import com.torrodex.coach.articles.dashboard11.SessionType
import com.geonaute.geonaute.R
import javax.inject.Inject

class DashboardOpinionsFragment :
    HiltBaseFragment<DashboardOpinionsView, DashboardOpinionsPresenter>(),
    DashboardOpinionsView {

    @Inject
    lateinit var dashboardOpinionsPresenter: DashboardOpinionsPresenter

    @Inject
    lateinit var schedulers: SchedulersWrapper

    private var dataBinding: OpinionsBinding? = null

    /**
     * The multiline input, focus-stealer and scroller ids are set before any view exists, and the
     * controller is only attached once the layout has been inflated.
     */
    private val scrollHelper = FocusTouchController(this).apply {
        setTouchTargetId(R.id.widget_multiline_input)
        setFocusViewId(R.id.focus_stealer)
        setInterceptViewId(R.id.scroller)
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onViewDestroyedCleanup has
     * cleared dataBinding.
     */
    private val binding get() = dataBinding!!

    override fun createPresenter() = dashboardOpinionsPresenter

    val viewModel by viewModels<ReviewPresenter>()

    override val presenterHolder get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = OpinionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollHelper.detachTouchListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollHelper.attachTouchListener()
        // Skipping the review takes the same route as a finished submission, which is
        // presenter.openSupport.
        binding.skipButton.setOnClickListener { presenter.openSupport() }
    }

    /**
     * The validator and callbacks are set before bindReview, so the form is fully wired when the
     * review's data is applied. Each edit goes to updateDraft as it happens. On submit the UI is
     * frozen first, and then the presenter validates and sends the draft.
     */
    override fun showReview(review: MyReview) {
        val form = binding.reviewForm
        form.visibleOrGone = true
        form.setValidator(ReviewValidator::check)
        form.setOnChange { message, rating -> presenter.updateDraft(message, rating) }
        form.setOnSubmit { _, _ -> freezeUi(); presenter.submitDraft() }
        form.bindReview(review)
    }

    override fun addOpinionItem(item: CoachSimple) {
        binding.coachView.bind(item)
    }

    /**
     * Picks the advice string by session type and formats it with username. Any other type is
     * reported as an error and leaves the quote text unchanged.
     */
    override fun showCoachAdvice(type: SessionType, username: String) {
        binding.coachQuote.setQuoteText(
            getString(
                when (type) {
                    SessionType.PROGRAM_SESSION_LAST -> R.string.Dashboard_Opinions_Program_Advice
                    SessionType.SIMPLE_SESSION -> R.string.Dashboard_Opinions_Session_Advice
                    else -> {
                        presenter.reportError(
                            IllegalArgumentException("$type incompatible with coach advice"),
                            "Fragment.showCoachAdvice($type, $username)"
                        )
                        // Returns from showCoachAdvice itself, so setQuoteText is never reached
                        // for an unsupported type.
                        return
                    }
                },
                username
            )
        )
    }

    override fun onViewDestroyedCleanup() {
        // Drops the binding once the view is gone, so the fragment keeps no reference to the old
        // view hierarchy.
        dataBinding = null
    }

    companion object {

        fun newInstance(): DashboardOpinionsFragment {
            return DashboardOpinionsFragment()
        }
    }
}
