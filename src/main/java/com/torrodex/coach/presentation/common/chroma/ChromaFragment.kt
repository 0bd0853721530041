/*
 * Shows a full-screen, non-cancellable dialog for a Chroma model: a background colour at reduced
 * alpha, an optional image that may be a frame animation, a title, a description, up to three
 * buttons and an optional back button. newInstance stores the Chroma and optional congratulation
 * texts in the fragment arguments. getScopeModules reads the Chroma back to build the DI module,
 * and button clicks go to the presenter. The ChromaView methods showChroma and tryShowTexts fill
 * the views. The current animation frame is kept in animationFrame across pause, stop and saved
 * state, and setupImage resumes from it.
 */
package com.torrodex.coach.presentation.common.chroma

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseMvpDialogFragment
import com.torrodex.coach.presentation.databinding.DialogChromaBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ChromaDialogModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.resolveDimension
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import javax.inject.Inject
import kotlin.math.roundToInt
import toothpick.Scope
import toothpick.config.Module

class ChromaFragment : BaseMvpDialogFragment<ChromaView, ChromaPresenter>(), ChromaView {

    companion object {
        private val chromaTheme: Int = R.style.DCTheme_FullscreenDialog

        /**
         * Typed accessors over a Bundle, each bound to its own key string; they serve both the
         * arguments and the saved-state bundle.
         */
        private var Bundle.chroma: Chroma by DCKTX.bundledEnum<Chroma>("chroma model key")
        private var Bundle.congratsTitle: String by DCKTX.bundledString("congrats title key")
        private var Bundle.congratsDescription: String by DCKTX.bundledString("congrats description key")
        private var Bundle.animationPosition: Int by DCKTX.bundledInt("chroma animation frame key")

        /**
         * Null only when the fragment has no arguments at all; otherwise it returns the Chroma
         * that newInstance stored.
         */
        fun analyze(fragment: Fragment): Chroma? = fragment.arguments?.chroma

        fun newInstance(chroma: Chroma): ChromaFragment = ChromaFragment().withArgs {
            this.chroma = chroma
        }

        /**
         * The pair's first element becomes the title and the second the description.
         */
        fun newInstance(chroma: Chroma, congratsTexts: Pair<String, String>): ChromaFragment =
            ChromaFragment().withArgs {
                this.chroma = chroma
                this.congratsTitle = congratsTexts.first
                this.congratsDescription = congratsTexts.second
            }
    }

    @Inject lateinit var viewModel: ChromaViewModel
    /**
     * Read from the arguments once, on first use in tryShowTexts.
     */
    private val feelingMessages: Pair<String, String> by lazy {
        requireArguments().congratsTitle to requireArguments().congratsDescription
    }
    private var _binding: DialogChromaBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; any access outside that window throws a
     * NullPointerException.
     */
    private val binding: DialogChromaBinding get() = _binding!!
    /**
     * Frame index that the next setupImage call resumes the animation at.
     */
    private var animationFrame: Int = 0
    private var animation: AnimationDrawable? = null

    /**
     * Joining getUniqueId into the scope name gives each dialog instance its own nested scope.
     */
    override fun getScope(): Scope = fragmentParentScopeDelegate
        .openNestedScope(Scopes.join("chroma scope", getUniqueId()))

    /**
     * requireArguments throws if the fragment was created without newInstance, because the module
     * needs the stored Chroma.
     */
    override fun getScopeModules(): List<Module> =
        listOf(ChromaDialogModule(viewModelOf(ChromaViewModel::class.java), requireArguments().chroma))

    override fun initPresenter(): ChromaPresenter =
        getScope().getInstance(ChromaPresenter::class.java)

    override fun provideViewModel(): ChromaViewModel = viewModel

    override fun releaseBinding() { _binding = null }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before the dialog is built, so it precedes super.onCreate.
        setStyle(STYLE_NO_FRAME, chromaTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window lets the root view's own colour, set in setBackgroundColorRes, act
        // as the backdrop.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps and the system back key do not dismiss the dialog, so dismissal goes
        // through onBackPressed and the presenter.
        isCancelable = false
        _binding = DialogChromaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            chromaMainButton.setOnClickListener {
                presenter.handleButtonClick(Chroma.ButtonKind.BUTTON_KIND_MAIN)
            }
            chromaAltButton.setOnClickListener {
                presenter.handleButtonClick(Chroma.ButtonKind.BUTTON_KIND_ALT_1)
            }
            chromaAlt2Button.setOnClickListener {
                presenter.handleButtonClick(Chroma.ButtonKind.BUTTON_KIND_ALT_2)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reuses the dialog theme's style id as the window animation style.
        dialog?.window?.setWindowAnimations(chromaTheme)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stops the animation and saves its frame; this is 0 when there is no animation.
        outState.animationPosition = animation.stopAtCurrentPosition()
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        // The next setupImage call restarts the animation from this restored frame.
        animationFrame = state.animationPosition
    }

    override fun onPause() {
        super.onPause()
        // Stopping here keeps a frame animation from running while the dialog is not in front, and
        // records where it paused.
        animationFrame = animation.stopAtCurrentPosition()
    }

    override fun onStop() {
        super.onStop()
        animationFrame = animation.stopAtCurrentPosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the drawable together with the view so a new view loads its image again.
        animation?.stop()
        animation = null
    }

    override fun onBackPressed() = presenter.back()

    override fun tryShowTexts() {
        // Blank texts are skipped, so the title or description set by showChroma stays in place.
        if (feelingMessages.first.isNotBlank()) {
            showTitle(feelingMessages.first)
        }
        if (feelingMessages.second.isNotBlank()) {
            showDescription(feelingMessages.second)
        }
    }

    override fun showTitle(title: String) = binding.run {
        chromaTitle.text = title
    }

    override fun showDescription(description: String) = binding.run {
        chromaDesc.text = description
    }

    override fun showChroma(chroma: Chroma) {
        log.info("render $chroma")
        binding.apply {
            // The back button is shown only for a Cancellable config whose backButtonVisible is
            // true; every other config hides it.
            btnBack.changeVisibility(chroma.config.run {
                if (this is Chroma.BehaviorConfig.Cancellable) backButtonVisible else false
            })
            btnBack.setOnClickListener { onBackPressed() }
            setBackgroundColorRes(chroma.color)
            setupImageLayout(chroma.image)
            setTitleText(chroma.title)
            setDescText(chroma.desc)
            setButtonText(Chroma.ButtonKind.BUTTON_KIND_MAIN, chroma.mainBtn)
            setButtonText(Chroma.ButtonKind.BUTTON_KIND_ALT_1, chroma.altBtn)
            setButtonText(Chroma.ButtonKind.BUTTON_KIND_ALT_2, chroma.alt2Btn)
        }
    }

    private fun DialogChromaBinding.setupImageLayout(image: Chroma.ImageConfig) {
        // An image id of 0 means no image.
        val isImaged = image.id != 0
        val guideline = guidelineImage.layoutParams as ConstraintLayout.LayoutParams
        guideline.guidePercent = requireContext().resolveDimension(
            R.dimen.chroma_guideline_image_percent)
        guidelineImage.layoutParams = guideline
        chromaDescContainer.layoutParams = (chromaDescContainer
            .layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                // With an image, the description block is centred in its constraints; without one,
                // a bias of 0 pins it to the top.
                verticalBias = if (isImaged) 0.5f else 0f
            }
        chromaImage.changeVisibility(isImaged)
        if (isImaged) {
            setupImage(image)
        }
    }

    private fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        // Does nothing when the fragment has no view.
        view?.setBackgroundColor(
            requireContext().getColorCompat(colorRes).adjustAlpha()
        )
    }

    private fun setTitleText(@StringRes titleRes: Int) {
        binding.apply {
            // Resource ids are positive, so 0 or a negative value clears the title.
            if (titleRes > 0) {
                chromaTitle.setText(titleRes)
            } else {
                chromaTitle.text = null
            }
        }
    }

    private fun setDescText(@StringRes descRes: Int) {
        binding.apply {
            if (descRes > 0) {
                chromaDesc.setHtml(descRes)
            } else {
                chromaDesc.text = null
            }
        }
    }

    private fun setButtonText(kind: Chroma.ButtonKind, @StringRes res: Int) {
        binding.apply {
            val button = with(kind) {
                when (this) {
                    Chroma.ButtonKind.BUTTON_KIND_MAIN -> chromaMainButton
                    Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> chromaAltButton
                    Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> chromaAlt2Button
                }
            }
            // With res 0 the button keeps its old text but is hidden.
            if (res != 0) {
                button.setText(res)
            }
            button.changeVisibility(res != 0)
        }
    }

    private fun setupImage(image: Chroma.ImageConfig) {
        binding.run {
            // The tag holds the id of the drawable that is loaded. The image is reloaded only when
            // nothing is animating yet or the id has changed, so a repeat showChroma keeps the
            // same drawable.
            if (animation == null || chromaImage.tag != image.id) {
                val previousId = chromaImage.tag
                chromaImage.tag = image.id
                chromaImage.setImageResource(image.id)
                chromaImage.adjustViewBounds = image.adjustViewBounds
                // Null when the drawable is not a frame animation, and then the restart below is
                // skipped.
                animation = chromaImage.drawable as? AnimationDrawable
                // An image replacing one shown in this view starts from its first frame; a fresh
                // view keeps the frame restored for it.
                if (previousId != null) animationFrame = 0
            }
            // Example: with animationFrame = 2 the animation is stopped, started and stepped
            // twice, showing frame 2.
            animation?.restart(animationFrame)
        }
    }

    /**
     * Example: alpha 255 becomes round(255 × 0.95) = round(242.25) = 242, while the red, green and
     * blue channels stay the same.
     */
    private fun Int.adjustAlpha(factor: Float = 0.95f): Int =
        Color.argb((Color.alpha(this) * factor).roundToInt(), Color.red(this), Color.green(this), Color.blue(this))

    /**
     * Each run() call advances one frame from the first, so the loop runs at times; for example,
     * at = 3 steps three times to frame 3, and at of 0 leaves the first frame showing.
     */
    private fun AnimationDrawable.restart(at: Int = 0) {
        // AnimationDrawable.start does nothing while the animation is already running, so stopping
        // first makes the restart take effect.
        stop()
        start()
        (0 until at).forEach { _ ->
            run()
        }
    }

    private fun AnimationDrawable?.stopAtCurrentPosition(): Int {
        // A null receiver falls through and returns 0.
        this?.run {
            stop()
            val current = getCurrent()
            // Finds the index of the shown frame among the frames; for example, if the current
            // drawable is the fourth of five frames, the result is 3. If no frame matches, the
            // result is 0.
            repeat(numberOfFrames) {
                if (getFrame(it) == current) {
                    return it
                }
            }
        }
        return 0
    }
}
