/*
 * Hosts the after-session coach screen: it inflates a ProgramAdviceBinding, implements
 * CoachWordView by forwarding each call to a widget in that binding, and routes button, link and
 * carousel clicks to the presenter. The presenter instance comes from injection through
 * createPresenter, while presenterHolder is an AdvicePresenter scoped to this fragment by
 * viewModels(). The binding exists only between onCreateView and onViewDestroyedCleanup, so no
 * view method may be called outside that window.
 */
package com.torrodex.coach.articles.advice4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.advice.DCAdviceBasic
import com.torrodex.coach.articles.bindings.ProgramAdviceBinding
import com.torrodex.coach.articles.dj.CoachSimple
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.geonaute.geonaute.R
import javax.inject.Inject

class CoachWordFragment : BaseInjectedFragment<CoachWordView, CoachWordPresenter>(), CoachWordView {

    @Inject
    lateinit var coachWordPresenter: CoachWordPresenter

    val coachWordViewModel: AdvicePresenter by viewModels()

    override val presenterHolder: AdvicePresenter
        get() = coachWordViewModel

    private var binding: ProgramAdviceBinding? = null

    /**
     * Throws if read before onCreateView sets binding or after onViewDestroyedCleanup clears it.
     */
    private val bindings get() = binding!!

    override fun createPresenter(): CoachWordPresenter = coachWordPresenter


    override fun hideCarousel() {
        bindings.adviceCarousel.setVisibleOrGone(false)
    }

    override fun showError(message: String) {
        bindings.coachQuote.setMessage(message)
    }

    override fun setNextButtonText(isNext: Boolean) {
        // True selects the next label, false the summary label.
        bindings.nextButton.setText(if (isNext) {
            R.string.Dashboard_Sync_Coach_Word_Next_Button
        } else {
            R.string.Dashboard_Sync_Coach_Word_Sumup_Button
        })
    }

    override fun showOpinion(coach: CoachSimple?) {
        bindings.coachView.setCoach(coach)
    }

    override fun setCarouselState(advice: CarouselState) {
        bindings.adviceCarousel.setState(advice)
    }

    override fun onViewDestroyedCleanup() {
        // Dropping the binding here releases the view tree, since the fragment instance can
        // outlive its view.
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgramAdviceBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(bindings) {
            nextButton.setOnClickListener { presenter.openNavigation() }
            adviceSection.setOnLinkClickListener { presenter.openArticles() }
            adviceCarousel.setOnItemClickListener { carouselItem, _ ->
                val advice = carouselItem.source as DCAdviceBasic
                presenter.onAdviceClicked(advice.uid)
            }
            adviceCarousel.setOnReloadClickListener { presenter.reloadAdvices() }
        }
    }

    companion object FACTORY {
        fun New() = CoachWordFragment()
    }
}
