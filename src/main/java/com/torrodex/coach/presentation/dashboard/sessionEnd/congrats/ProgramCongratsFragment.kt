/*
 * Displays a celebration screen: a card with the user's name, a date, the program title and a
 * sport icon over a noisy blue background, topped by a continuous confetti stream. The fragment
 * opens a nested scope, installs ProgramCongratsModule with its view model, and resolves the
 * presenter from that scope. The presenter posts a DataBundle to the view model, whose observer
 * calls showText, which fills the card and then starts the confetti. Taps on Next are forwarded to
 * the presenter, and the binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.utils.DoubleRange
import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.DcGlideOptions
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.databinding.FragmentProgramCongratsBinding
import com.torrodex.coach.presentation.di.module.ProgramCongratsModule
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import toothpick.Scope

class ProgramCongratsFragment :
    BaseFragment<ProgramCongratsView, ProgramCongratsPresenter>(),
    ProgramCongratsView,
    BackListener {

    private var _binding: FragmentProgramCongratsBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after
     * releaseBinding has cleared _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: ProgramCongratsViewModel

    /**
     * Because this is a getter, openNestedScope runs on every read of scope, not once per
     * fragment.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope("program congrats scope")
    }

    override val scopeModules: List<ProgramCongratsModule> get() {
        return listOf(ProgramCongratsModule(viewModelOf(ProgramCongratsViewModel::class.java)))
    }

    /**
     * The presenter is resolved from the nested scope, where scopeModules supply the view model
     * that the presenter's constructor takes.
     */
    override fun initPresenter(): ProgramCongratsPresenter {
        return scope.getInstance(ProgramCongratsPresenter::class.java)
    }

    override fun provideViewModel(): ProgramCongratsViewModel {
        return viewModel
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramCongratsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.next.setOnClickListener { presenter.onNextClicked() }
        // Clears any earlier Glide request on the background view, then loads a blue ColorDrawable
        // with the NOISE options into it.
        with(binding.background) {
            GlideApp.with(this)
                .also { it.clear(this) }
                .load(ColorDrawable(R.color.blue.resolved))
                .apply(DcGlideOptions.NOISE)
                ?.into(this)
        }
    }

    override fun showText(dataBundle: DataBundle) {
        with(binding) {
            medalTextName.text = dataBundle.username
            medalTextDate.text = dataBundle.date.toString(RDates.commonDateFormat)
            programName.text = dataBundle.programTitle
            sportImage.setImageResource(UiDcResources.getSportData(dataBundle.sportId).icon)
        }
        // Confetti starts only after text arrives, so a screen that never receives a DataBundle
        // shows no confetti.
        startConfetti()
    }

    private fun startConfetti() {
        binding.confetti.build()
            .addColors(*confettiColors)
            .setDirection(confettiDirectionRange.min, confettiDirectionRange.max)
            .setSpeed(confettiSpeedRange.min.toFloat(), confettiSpeedRange.max.toFloat())
            .setFadeOutEnabled(true)
            .setTimeToLive(confettiTTL)
            .addShapes(*confettiShapes)
            .addSizes(*confettiSizes)
            .setPosition(
                -confettiHorizontalOffset,
                DecathlonGuideline.screenWidth + confettiHorizontalOffset,
                confettiVerticalOffset,
                confettiVerticalOffset
            )
            .streamFor(confettiPerSecond, Long.MAX_VALUE - 1)
    }

    companion object {

        fun newInstance(): ProgramCongratsFragment {
            return ProgramCongratsFragment()
        }

        private val confettiColors = intArrayOf(
            Color.parseColor("#E8461A"),
            Color.parseColor("#EF8800"),
            Color.parseColor("#FFD500"),
            Color.parseColor("#86C609"),
            Color.parseColor("#3BBACC")
        )
        private val confettiShapes = arrayOf(Shape.RECT, Shape.CIRCLE)
        /**
         * The second size also sets a mass of 6.
         */
        private val confettiSizes = arrayOf(Size(12), Size(16, 6f))
        private val confettiSpeedRange = DoubleRange(1.0, 5.0)
        private val confettiDirectionRange = DoubleRange(0.0, 359.0)
        private const val confettiTTL = 2000L
        private const val confettiVerticalOffset = -50f
        private const val confettiHorizontalOffset = 50f
        private const val confettiPerSecond = 20
    }
}
