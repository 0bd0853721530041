/*
 * Shows the congratulation screen. showCongratsData fills the name, date, program and sport icon
 * from a DataBundle, then starts the confetti. The view binding lives from onCreateView until
 * onViewDestroyedCleanup, and the next button hands control to the presenter's closeScreen.
 * onViewCreated also paints the background with a colour drawable loaded through Glide.
 */
package com.torrodex.coach.articles.congrats

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.ProgramCongratsBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.glide.DcGlideOptions
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.torrodex.coach.articles.common.SportRepositoryImpl
import com.torrodex.coach.articles.tracking.DoubleRange
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import com.geonaute.geonaute.R
import javax.inject.Inject

class CongratsFragment : HiltBaseFragment<CongratsView, CongratsPresenter>(), CongratsView {

    private var binding: ProgramCongratsBinding? = null

    /**
     * Throws NullPointerException before onCreateView or after onViewDestroyedCleanup, so call it
     * only while the view exists.
     */
    private fun requireBinding() = binding!!

    @Inject
    lateinit var programCongratsPresenter: CongratsPresenter

    override fun createPresenter() = programCongratsPresenter

    /**
     * The presenter holder is this view model, obtained through viewModels() so that it is scoped
     * to the fragment.
     */
    val viewModel: CongratsFragment2 by viewModels()

    override fun getPresenterHolder() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgramCongratsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().next.setOnClickListener {
            presenter.closeScreen()
        }
        val background = requireBinding().background
        val context = background.context
        // Glide is skipped when the context is no longer alive. Clearing the target first drops
        // any earlier request on the same view before the new load starts.
        if (context.isContextAlive()) {
            val requestManager = GlideHelper.with(context)
            requestManager.clear(background)
            requestManager.load(
                    ColorDrawable(
                        resolveAttr(R.color.blue)
                    )
                )
                .apply(DcGlideOptions.diskCacheOptions)
                ?.into(background)
        }
    }

    override fun showCongratsData(dataBundle: DataBundle) {
        requireBinding().medalTextName.text = dataBundle.username
        requireBinding().medalTextDate.text =
            dataBundle.date.toString(DateFormats.dateFormat)
        requireBinding().programName.text = dataBundle.programTitle
        requireBinding().sportImage.setImageResource(
            SportRepositoryImpl.ActivityIconMapper.fromSportId(dataBundle.sportId).iconRes
        )

        // Confetti starts only after the data is bound, once for each showCongratsData call.
        launchConfetti()
    }

    /**
     * The chained calls receive the companion's colour, shape and size arrays, the direction range
     * 0 to 359 as doubles and the velocity range 1 to 5 as floats. They also receive four bounds
     * built from -50 and ScreenMetrics.screenWidth + 50, and every other argument is a constant.
     */
    private fun launchConfetti() {
        requireBinding().confetti
            .a()
            .a(*CONFETTI_COLORS)
            .g(
                confettiDirectionRange.min.toDouble(),
                confettiDirectionRange.max.toDouble()
            )
            .j(VELOCITY_RANGE.min.toFloat(), VELOCITY_RANGE.max.toFloat())
            .h(true)
            .k(2_000L)
            .b(*CONFETTI_SHAPES)
            .c(*CONFETTI_SIZES)
            .i(
                -50f,
                ScreenMetrics.screenWidth + 50f,
                -50f,
                -50f
            )
            .n(20, Long.MAX_VALUE - 1)
    }

    /**
     * Dropping the binding here stops the fragment from holding the destroyed view hierarchy, and
     * any later requireBinding call then fails.
     */
    override fun onViewDestroyedCleanup() {
        binding = null
    }

    companion object {

        /**
         * Five fixed colours, parsed once when the companion initializes.
         */
        private val CONFETTI_COLORS = intArrayOf(
            Color.parseColor("#E8461A"),
            Color.parseColor("#EF8800"),
            Color.parseColor("#FFD500"),
            Color.parseColor("#86C609"),
            Color.parseColor("#3BBACC")
        )

        private val CONFETTI_SHAPES = arrayOf(Shape.c.a, Shape.a.b)
        private val CONFETTI_SIZES = arrayOf(Size(12), Size(16, 6f))

        private val VELOCITY_RANGE = DoubleRange(1.0, 5.0)
        private val confettiDirectionRange = DoubleRange(0.0, 359.0)

        fun newInstance() = CongratsFragment()
    }
}
