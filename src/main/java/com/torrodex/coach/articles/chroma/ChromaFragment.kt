/*
 * Shows one Chroma as a frameless, full-screen, non-cancelable dialog: a background colour from
 * its tone, an optional image or frame animation, a title, a description and Compose buttons that
 * report which button was pressed to the presenter. The Chroma constant and the optional
 * congratulation texts travel in the arguments Bundle through typed extension properties in the
 * companion object, and newInstance fills them in. The ChromaView overrides let the presenter
 * render the screen, change its texts and ask it to close. The animation's frame index is captured
 * on pause, stop and state save, then replayed when the image is shown again, so an animation
 * resumes near where it left off.
 */
package com.torrodex.coach.articles.chroma

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.DialogChromaBinding
import com.torrodex.coach.articles.chroma2.ChromaAltButton
import com.torrodex.coach.articles.chroma2.ChromaButtons
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.getFloatAttribute
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setTextResource
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.icons.IconCatalog
import com.torrodex.coach.articles.icons.arrowForward
import com.geonaute.geonaute.R
import kotlin.properties.ReadWriteProperty

class ChromaFragment :
    HiltBaseFragment<ChromaView, ChromaPresenter>(),
    ChromaView {


    /**
     * Frame index to resume the animation at. It is refreshed from the drawable on pause, stop and
     * state save, read back in restoreState, and reset to 0 when showImage swaps in a different
     * image.
     */
    private var animationPosition = 0
    /**
     * Null when the image is not an AnimationDrawable or the view was destroyed; a null value
     * makes showImage reload the image.
     */
    private var animationDrawable: AnimationDrawable? = null

    /**
     * Returned by providePresenter, so it must be assigned before that call or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chromaPresenter: ChromaPresenter

    private var binding: DialogChromaBinding? = null
    val viewModel: ChromaViewModel by viewModels()
    /**
     * Non-null only between onCreateView and clearBinding; any view method called outside that
     * window throws a NullPointerException here.
     */
    private fun getBinding() = binding!!


    /**
     * LazyThreadSafetyMode.NONE does no locking, so these are meant to be read on one thread; the
     * arguments are read once and then cached.
     */
    val chromaArg by lazy(LazyThreadSafetyMode.NONE) { requireArguments().chroma }
    private val congratsArgs by lazy(LazyThreadSafetyMode.NONE) {
        Pair(
            requireArguments().congratsTitle,
            requireArguments().congratsDescription
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading the frame stops the animation as a side effect; it only runs again when
        // showImage restarts it.
        outState.animationPosition = getFrameIndex(animationDrawable)
    }


    private fun showDescriptionRes(descriptionRes: Int?) {
        if (descriptionRes != null) {
            getBinding().chromaDesc.setTextResource(descriptionRes)
        } else {
            getBinding().chromaDesc.text = null
        }
    }

    private fun showTitleRes(titleRes: Int?) {
        if (titleRes != null) {
            getBinding().chromaTitle.setText(titleRes)
        } else {
            getBinding().chromaTitle.text = null
        }
    }

    private fun showImage(image: Chroma.ChromaImage) {
        getBinding().run {
            // The image is reloaded when there is no animation yet (first render, after
            // onDestroyView, or a static image) or when the tag, which holds the last resource id
            // set, differs from the requested one; the same animated image is only restarted.
            if (animationDrawable == null || chromaImage.tag != image.imageRes) {
                val previousImage = chromaImage.tag

                image.imageRes.let {
                    chromaImage.tag = it
                    chromaImage.setImageResource(it)
                }

                chromaImage.adjustViewBounds = image.adjustViewBounds
                // Null for a static image, so the restart below is skipped.
                animationDrawable = chromaImage.drawable as? AnimationDrawable
                // An image replacing one already shown in this view starts from its first frame.
                // A fresh view keeps the restored position.
                if (previousImage != null) {
                    animationPosition = 0
                }
            }
            // Runs for a reloaded image and for an unchanged one alike, so returning to the screen
            // resumes from the captured frame.
            animationDrawable?.apply {
                restartAnimation(animationPosition)
            }
        }
    }

    // Restarts the animation and advances it towards the saved frame.
    private fun AnimationDrawable.restartAnimation(startFrameAt: Int) {
        // Stopping first lets start() run again even if the animation was running; each run() then
        // steps one frame on, so a startFrameAt of 3 makes three steps.
        stop()
        start()
        if (startFrameAt > 0) {
            (0 until startFrameAt).forEach {
                run()
            }
        }
    }

    private fun applyLayout(image: Chroma.ChromaImage) {
        getBinding().run {
            // A resource id of 0 means the Chroma has no image.
            val hasMedia = image.imageRes != 0

            // The percent comes from a dimen resource, and the layout params are assigned back
            // rather than only mutated so the guideline is laid out again.
            requireContext().getFloatAttribute(R.dimen.chroma_guideline_image_percent)
                .also { percent ->
                    guidelineImage.also { guideline ->
                        guideline.layoutParams =
                            (guideline.layoutParams as ConstraintLayout.LayoutParams).run {
                                guidePercent = percent
                                this
                            }
                    }
                }

            chromaDescContainer.also { container ->
                container.layoutParams =
                    (container.layoutParams as ConstraintLayout.LayoutParams).run {
                        // Centred next to an image, pushed to the start edge without one; for
                        // example imageRes 0 gives a bias of 0.
                        horizontalBias = if (hasMedia) .5f else .0f
                        this
                    }
            }

            chromaImage.setVisibleOrGone(hasMedia)

            // An imageRes of 0 is never loaded, and the animation fields are left as they were.
            if (hasMedia) {
                showImage(image)
            }
        }
    }

    private fun onCloseClicked(view: View?) {
        onCloseRequested()
    }

    /**
     * Closing is handed to presenter.onBackPressed instead of dismissing the dialog here.
     */
    override fun onCloseRequested() {
        presenter.onBackPressed()
    }

    override fun clearBinding() {
        binding = null
    }

    override fun showChroma(chroma: Chroma) {
        getLogger().info("render $chroma")
        getBinding().run {
            backButton.also { button ->
                button.setVisibleOrGone(chroma.action.let { it is Chroma.ChromaAction.Buttons && it.visible })
                button.setOnClickListener(this@ChromaFragment::onCloseClicked)
            }

            // The when covers all three tones, so a new tone needs its own colour branch here.
            root.setBackgroundColor(
                requireContext().resolveColor(
                    when (chroma.tone) {
                        Chroma.ChromaTone.POSITIVE -> R.color.vtmn_mint800
                        Chroma.ChromaTone.NEGATIVE -> R.color.vtmn_red400
                        Chroma.ChromaTone.NEUTRAL -> R.color.vtmn_cobalt500
                    }
                )
            )

            applyLayout(chroma.image)

            showTitleRes(chroma.titleRes)

            showDescriptionRes(chroma.descriptionRes)

            // Each button reports its own ButtonKind: the main button MAIN, altButton ALT_1 and
            // mainAltButton ALT_2. An alt button exists only when the Chroma defines one, and
            // showIcon adds the forward arrow.
            chromaButtons.setComposable {
                ChromaButtons(
                    tone = chroma.tone,
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.ggl_margin))
                        .padding(vertical = dimensionResource(R.dimen.ggl_half_margin)),
                    buttonsTitle = chroma.buttonsTitle?.let { stringResource(it) },
                    mainButton = {
                        presenter.onButtonClicked(Chroma.ButtonKind.BUTTON_KIND_MAIN)
                    },
                    altButton = chroma.altButton?.let {
                        ChromaAltButton(
                            label = stringResource(it.textRes),
                            action = {
                                presenter.onButtonClicked(Chroma.ButtonKind.BUTTON_KIND_ALT_1)
                            },
                            icon = if (it.showIcon) {
                                IconCatalog.arrowForward
                            } else {
                                null
                            }
                        )
                    },
                    mainAltButton = chroma.mainAltButton?.let {
                        ChromaAltButton(
                            label = stringResource(it.textRes),
                            action = {
                                presenter.onButtonClicked(Chroma.ButtonKind.BUTTON_KIND_ALT_2)
                            },
                            icon = if (it.showIcon) {
                                IconCatalog.arrowForward
                            } else {
                                null
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * The restored index is used by showImage as long as the new view has no previous image tag.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        animationPosition = savedInstanceState.animationPosition
    }

    override fun providePresenter(): ChromaPresenter {
        return chromaPresenter
    }

    override fun provideViewModel(): ChromaViewModel {
        return viewModel
    }

    /**
     * Unlike showTitleRes, these set literal strings and have no null case.
     */
    override fun showTitle(title: String) {
        getBinding().chromaTitle.text = title
    }

    override fun showDescription(description: String) {
        getBinding().chromaDesc.text = description
    }

    /**
     * Does not dismiss; it replaces the title and description with the congratulation texts. A
     * blank text leaves the current one, so a non-blank title with a blank description changes
     * only the title.
     */
    override fun close() {
        if (congratsArgs.first.isNotBlank()) {
            congratsArgs.first.also(::showTitle)
        }
        if (congratsArgs.second.isNotBlank()) {
            congratsArgs.second.also(::showDescription)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the frameless full-screen style is in place when the dialog
        // is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DCTheme_FullscreenDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps do not dismiss the dialog; closing goes through
        // onCloseRequested and the presenter.
        isCancelable = false
        // Not attached here; the fragment adds the returned root itself.
        binding = DialogChromaBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference makes the next view's showImage reload the image instead of
        // restarting a drawable from the destroyed view.
        animationDrawable?.stop()
        animationDrawable = null
    }

    override fun onPause() {
        super.onPause()
        // Captured here so that a later showImage continues from this frame.
        animationPosition = getFrameIndex(animationDrawable)
    }

    override fun onStart() {
        super.onStart()
        // The same style is applied as the window animation style.
        dialog?.window?.setWindowAnimations(R.style.DCTheme_FullscreenDialog)
    }

    override fun onStop() {
        super.onStop()
        animationPosition = getFrameIndex(animationDrawable)
    }

    // Stops the animation and returns the index of the frame currently shown.
    private fun getFrameIndex(drawable: AnimationDrawable?): Int {
        return if (drawable != null) {
            drawable.stop()
            val current = drawable.current
            // Frames are compared by identity and the first match wins, so a drawable used by
            // several frames reports its earliest index; no match, or a null drawable, gives 0.
            for (index in 0 until drawable.numberOfFrames) {
                if (drawable.getFrame(index) === current) {
                    return index
                }
            }
            return 0
        } else {
            0
        }
    }

    companion object {
        /**
         * The constant is stored as its ordinal, so reordering Chroma constants changes what an
         * existing bundle decodes to; a missing key reads -1 and throws.
         */
        private val chromaProperty: ReadWriteProperty<Bundle, Chroma> =
            BundleProperties.bundledProperty({ value: Chroma ->
                putInt(
                    "chroma model key",
                    value.ordinal
                )
            }) {
                val position = getInt("chroma model key", -1)
                if (position > -1) {
                    Chroma.values()[position]
                } else {
                    throw RuntimeException("Enum ordinal failure")
                }
            }
        private val congratsTitleProperty: ReadWriteProperty<Bundle, String> =
            BundleProperties.stringProperty("congrats title key")
        private val congratsDescriptionProperty: ReadWriteProperty<Bundle, String> =
            BundleProperties.stringProperty("congrats description key")
        private val animationPositionProperty: ReadWriteProperty<Bundle, Int> =
            BundleProperties.intProperty("chroma animation frame key")

        private var Bundle.chroma: Chroma by chromaProperty
        private var Bundle.congratsTitle: String by congratsTitleProperty
        private var Bundle.congratsDescription: String by congratsDescriptionProperty
        private var Bundle.animationPosition: Int by animationPositionProperty

        /**
         * Null when the fragment has no arguments; arguments without the chroma key throw through
         * chromaProperty.
         */
        fun fromFragment(chromaFragment: Fragment): Chroma? {
            return chromaFragment.arguments?.chroma
        }

        fun newInstance(
            chroma: Chroma,
            congratsTitle: String?,
            congratsDescription: String?
        ): ChromaFragment {
            return ChromaFragment().withArgs {
                this.chroma = chroma
                // Null texts are not written, so their keys stay absent from the arguments.
                congratsTitle?.let { this.congratsTitle = it }
                congratsDescription?.let { this.congratsDescription = it }
            }
        }
    }
}
