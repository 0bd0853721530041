/*
 * Runs the session review screen (picture, feeling grid, notes, tags and favorites), forwarding
 * user input to the presenter and applying the presenter's ReviewView callbacks to the layout.
 * Layout choice depends on whether the fragment has a parent fragment: embedded inflates the
 * review layout directly, standalone inflates a wrapper that contains it. Only one of the two
 * binding fields is set in onCreateView, and the binding getter picks it by mode, so view access
 * must fall between onCreateView and onViewDestroyedCleanup. The notes text is sent to the
 * presenter when the field loses focus while resumed and again in onPause.
 */
package com.torrodex.coach.articles.activityreview

import com.torrodex.coach.presentation.main.report.module.review.ReviewView

import com.torrodex.coach.presentation.main.report.module.review.ReviewPresenter

import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.torrodex.coach.articles.bindings.ReviewBinding
import com.torrodex.coach.presentation.databinding.FragmentSumUpReviewBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.collapsing.FocusTouchController
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setAutoSizeFromDimens
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.extensions.withArgumentsBuilder
import com.torrodex.coach.articles.glide.SumUpFeeling
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.messagebar.MessageFormat
import com.torrodex.coach.articles.picker.PicturePickerDelegate
import com.torrodex.coach.articles.popupmenu.SessionMenuAction
import com.torrodex.coach.articles.popupmenu.ToolbarMenuItemPopup
import com.torrodex.coach.presentation.main.report.module.review.adapter.FeelingAdapter
import com.torrodex.coach.presentation.main.report.module.review.adapter.TagAdapter
import com.torrodex.coach.articles.picture.PictureMode
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityReviewData
import com.geonaute.geonaute.R
import java.io.File

class SessionPictureReviewFragment : BaseHiltFragment<ReviewView, ActivityReviewPresenter>(), ReviewView {
    companion object {
        /**
         * Stores the data as a Parcelable under one fixed key; it is private to the companion, so
         * only newInstance writes it and reviewData reads it.
         */
        private var Bundle.activityReviewData by BundleProperties.property<ActivityReviewData>(
            { putParcelable("activity review data key", it) },
            { getParcelable("activity review data key") }
        )

        /**
         * A fragment not built through here has no data argument, and reviewData throws on first
         * read.
         */
        fun newInstance(activityReviewData: ActivityReviewData) = SessionPictureReviewFragment()
            .withArgumentsBuilder { this.activityReviewData = activityReviewData }
    }

    /**
     * Returned by createPresenter; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reviewPresenter: ActivityReviewPresenter

    override fun getPresenterHolder() = viewModel

    /**
     * Set only in standalone mode, cleared in onViewDestroyedCleanup.
     */
    private var standaloneBinding: ReviewBinding? = null

    /**
     * Set only in embedded mode, cleared in onViewDestroyedCleanup.
     */
    private var embeddedBinding: FragmentSumUpReviewBinding? = null

    /**
     * Built at construction with view ids only; attachTouchListener in onViewCreated and
     * detachTouchListener in onDestroyView form a pair per view.
     */
    private val inputFocusHelper = FocusTouchController(this).apply {
        touchTargetId = R.id.sumUpReviewTagField
        focusViewId = R.id.focus_stealer
        interceptViewId = R.id.sumUpReviewRoot
    }

    override fun createPresenter() = reviewPresenter

    val viewModel by viewModels<ReviewPresenter>()

    /**
     * Not synchronized, so it is meant for main-thread reads; a missing argument throws
     * IllegalArgumentException.
     */
    val reviewData by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().activityReviewData ?: throw IllegalArgumentException("ActivityReviewData not found")
    }

    /**
     * Recomputed on every read, e.g. a fragment added straight to an activity has no parent and is
     * STANDALONE.
     */
    val mode get() = if (parentFragment == null) PictureMode.STANDALONE else PictureMode.EMBEDDED

    private val binding: FragmentSumUpReviewBinding
        get() = when (mode) {
            // Standalone layout wraps the review layout as summaryReview, so both modes expose the
            // same binding type; the !! throws outside the view's lifetime.
            PictureMode.STANDALONE -> standaloneBinding!!.summaryReview
            else -> embeddedBinding!!
        }

    @ColorRes
    private fun getBackgroundColorRes(mode: PictureMode) = when (mode) {
        PictureMode.EMBEDDED -> R.color.grey_light
        PictureMode.STANDALONE -> R.color.white
    }

    @ColorRes
    private fun getContentColorRes(mode: PictureMode) = when (mode) {
        PictureMode.EMBEDDED -> R.color.white
        PictureMode.STANDALONE -> R.color.grey_light
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        view ?: when (mode) {
            PictureMode.EMBEDDED -> FragmentSumUpReviewBinding.inflate(inflater, container, false)
                .also { embeddedBinding = it }
                .root

            else -> ReviewBinding.inflate(inflater, container, false)
                .also { standaloneBinding = it }
                .root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        inputFocusHelper.detachTouchListener()
    }

    override fun onPause() {
        super.onPause()
        // The listener is cleared first so focus changes during pausing no longer call
        // setCommentIfChanged, then the current text is sent once with the extra true flag.
        binding.sumUpReviewNotes.apply {
            onFocusChangeListener = null
            presenter.setCommentIfChanged(text.toString(), true)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.sumUpReviewNotes.apply {
            // Re-added on each resume because onPause removes it; the comment is sent only when
            // the field loses focus.
            setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    presenter.setCommentIfChanged((view as EditText).text.toString())
                }
            }
        }
    }

    /**
     * Created on the first error message; showErrorMessage is its only user.
     */
    private val htmlRenderer by lazy(LazyThreadSafetyMode.NONE) { BottomBarController() }

    /**
     * Picker results go to the presenter; launchers are registered during construction, as the
     * fragment is built.
     */
    private val pictureCaptureController = PicturePickerDelegate(
        { presenter.onPickerResult(it) }
    ).apply { registerLaunchers(this@SessionPictureReviewFragment) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inputFocusHelper.attachTouchListener()

        view.setBackgroundResource(getBackgroundColorRes(mode))
        // Resolves the mode-dependent binding once for the whole setup.
        val viewBinding = binding
        viewBinding.reviewToolbar.apply {
            // The toolbar and its menu appear only when embedded.
            setVisibleOrGone(mode == PictureMode.EMBEDDED)
            inflateMenu(R.menu.session_picture_menu)
            setOnMenuItemClickListener { handleMenuItem(it) }
        }
        viewBinding.sessionPicture.apply {
            setAddPictureClickListener { presenter.requestPicture() }
            setDeletePictureClickListener { presenter.showDeleteDialog() }
            setDownloadPictureClickListener {
                presenter.savePicture(requireContext().contentResolver, it)
            }
            // Picture readiness drives the toolbar menu group, so picture actions appear only when
            // a picture is ready.
            setPictureReadyListener {
                setMenuVisible(it)
            }
            // Picture buttons work only standalone; embedded mode offers the same actions through
            // the toolbar menu.
            setPictureButtonsEnabled(mode == PictureMode.STANDALONE)
            setBackgroundResource(getContentColorRes(mode))
        }

        viewBinding.sumUpReviewFeelingOptions.apply {
            adapter = gridAdapter
            // Feelings are laid out four per row.
            layoutManager = GridLayoutManager(this@SessionPictureReviewFragment.context, 4)
        }

        viewBinding.sumUpReviewFeelingChangeButton
            .setOnClickListener { presenter.clearFeeling() }

        viewBinding.favoritesView
            .setAddClickListener { presenter.addToFavorites2() }

        viewBinding.sumUpReviewTagChips.apply {
            adapter = tagsAdapter
            layoutManager = ChipsLayoutManager.b0(this@SessionPictureReviewFragment.context)
                .apply {
                    c(false)
                    b(1).d(true)
                }
                .a()
        }

        // Only the Enter key-down is consumed and submits; the key-up and all other keys return
        // false so the field handles them normally.
        viewBinding.sumUpReviewTagField.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                submitTags((view as EditText).text)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Same submission path as the Enter key, reading the field's current text.
        viewBinding.sumUpReviewTagAddButton.setOnClickListener {
            submitTags(viewBinding.sumUpReviewTagField.text)
        }

        viewBinding.sumUpReviewTagAddButton.setAutoSizeFromDimens(
            maxTextSizeDimenRes = R.dimen.text_header_sub_section
        )
    }

    private fun handleMenuItem(item: MenuItem): Boolean {
        // action_more is consumed with true; any other id falls through to onOptionsItemSelected.
        return when (item.itemId) {
            R.id.action_more -> {
                showMenuActions(item) {
                    when (it) {
                        SessionMenuAction.SESSION_PICTURE_REPLACE -> {
                            // pictureDeleted is set before the source dialog, so a replacement
                            // counts as removing the current picture.
                            presenter.pictureDeleted = true
                            presenter.showPictureSourceDialog()
                        }

                        SessionMenuAction.SESSION_PICTURE_DELETE -> {
                            presenter.showDeleteDialog()
                        }

                        SessionMenuAction.SESSION_PICTURE_DOWNLOAD -> {
                            // Goes through the view's download click so the same listener runs,
                            // calling savePicture with the content resolver.
                            binding.sessionPicture.invokeDownloadClick()
                        }

                        else -> {}
                    }
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun showMenuActions(item: MenuItem, listener: (SessionMenuAction) -> Unit) {
        // The popup lists pictureActions anchored on the toolbar item, and the chosen action goes
        // back to the listener.
        val actions = SessionMenuAction.pictureActions()

        val popupItem = ToolbarMenuItemPopup(item, binding.reviewToolbar, actions, listener)
        showPopup(popupItem)
    }

    private fun submitTags(editable: Editable) {
        // Splits on commas, trims and drops blanks: "run, hill , ,easy" becomes run, hill, easy;
        // empty text calls addTags with no arguments.
        presenter.addTags(
            *editable
                .split(",")
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .toTypedArray()
        )
        // Runs after every submission, including one with no tags.
        releaseActivity()
    }

    private val gridAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeelingAdapter { presenter.updateFeeling(it) }
    }

    private fun setMenuVisible(visible: Boolean) {
        // Shows or hides every item in menu group id 0 together.
        binding.reviewToolbar.menu.setGroupVisible(0, visible)
    }

    override fun showSessionPicture(cameraFile: File) {
        pictureCaptureController.launchCamera(cameraFile)
    }

    override fun showErrorMessage(errorParams: ErrorParams) {
        // Errors are shown only in standalone mode; embedded mode has no standaloneBinding and
        // returns without showing anything.
        val container = standaloneBinding?.frame ?: return
        val messageBar = when (errorParams.type) {
            // HTML messages get clickable spans drawn white and underlined that call
            // errorParams.onClick.
            MessageFormat.HTML -> {
                val linkColor = getColorCompat(R.color.white)

                MessageBar.HtmlMessageBar(
                    errorParams.text,
                    duration = 0,
                    tagHandler = SpanTagHandler.ClickableTagHandler(
                        linkColor = linkColor,
                        underline = true,
                        onClick = errorParams.onClick
                    )
                )
            }

            else -> MessageBar.RegularMessageBar(errorParams.text, duration = 0)
        }

        htmlRenderer.show(container, messageBar)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.progressBar.setVisibleOrGone(visible)
    }

    override fun showSelectedItem(item: SumUpFeeling?) {
        with(binding) {
            // Invisible rather than gone keeps the frame's space; a null item returns before any
            // resources are set.
            sumUpReviewFeelingSelectedOptionFrame.isInvisible = item == null
            item ?: return
            sumUpReviewFeelingItemImage.setImageResource(item.smileyRes)
            sumUpReviewFeelingItemName.setText(item.nameRes)
            sumUpReviewFeelingItemText.setText(item.textRes)
        }
    }

    override fun showComment(comment: String) {
        // EDITABLE keeps the text as an Editable, which the focus and pause handlers read back.
        binding.sumUpReviewNotes.setText(comment, TextView.BufferType.EDITABLE)
    }

    override fun setSaveEnabled(visible: Boolean) {
        // Toggles the feeling grid itself; invisible keeps its layout space.
        binding.sumUpReviewFeelingOptions.isInvisible = !visible
    }

    override fun showTags(tags: List<String>) {
        // The HashSet drops duplicates but not order: ["a","b","a"] yields two chips in no fixed
        // order.
        tagsAdapter.setItems(HashSet(tags).toList())
    }

    private val tagsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TagAdapter { tag ->
            inputFocusHelper.hideKeyboardAndRefocus()
            presenter.onTagClicked(tag)
        }
    }

    override fun toggleFavoritesView(isVisible: Boolean) {
        binding.favoritesView.setVisibleOrGone(isVisible)
    }

    override fun toggleSessionPictureVisibility(visible: Boolean) {
        binding.sessionPicture.setVisibleOrGone(visible)
    }

    override fun openCamera() {
        binding.sumUpReviewTagField.text.clear()
    }

    override fun changeSessionPictureState(state: SessionPictureView.State2) {
        binding.sessionPicture.setState(state)
    }

    override fun onSaved() {
        pictureCaptureController.launchGallery()
    }

    override fun closeScreen() {
        binding.favoritesView.reset()
    }

    /**
     * Binding is enabled only in standalone mode.
     */
    override fun isBindEnabled() = mode == PictureMode.STANDALONE

    /**
     * After this, any binding read throws until onCreateView runs again.
     */
    override fun onViewDestroyedCleanup() {
        standaloneBinding = null
        embeddedBinding = null
    }
}
