/*
 * Shows a post-session review screen where the user picks a feeling, adds tags and notes, and
 * attaches, replaces, deletes or downloads a session picture. Which of two layouts it uses depends
 * on whether it sits inside a parent fragment; in STANDALONE mode the shared views come from a
 * nested layout, so every UI method can reach the same view IDs through containerByMode. User
 * actions go to the presenter, and the presenter calls back through the ReviewView methods to
 * update visibility, tags, comment and picture. A scope id is fixed in onBeforeCreate and saved
 * with the instance state, so an embedded instance keeps its own nested dependency scope.
 */
package com.torrodex.coach.presentation.main.report.module.review

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.PictureScreen
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.PictureScreen.SESSION_END
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.PictureScreen.SUM_UP
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.Feeling
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType.DELETE_SESSION_PICTURE
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.FocusDelegate
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.databinding.FragmentReviewBinding
import com.torrodex.coach.presentation.databinding.FragmentSumUpReviewBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ReviewModule
import com.torrodex.coach.presentation.extensions.applyAutoSize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.popup.PopupMenuItem
import com.torrodex.coach.presentation.main.popup.PopupMenuItem.SESSION_PICTURE_DELETE
import com.torrodex.coach.presentation.main.popup.PopupMenuItem.SESSION_PICTURE_DOWNLOAD
import com.torrodex.coach.presentation.main.popup.PopupMenuItem.SESSION_PICTURE_REPLACE
import com.torrodex.coach.presentation.main.popup.ToolbarMenuPopupWindow
import com.torrodex.coach.presentation.main.report.module.review.ReviewMode.EMBEDDED
import com.torrodex.coach.presentation.main.report.module.review.ReviewMode.STANDALONE
import com.torrodex.coach.presentation.main.report.module.review.adapter.FeelingAdapter
import com.torrodex.coach.presentation.main.report.module.review.adapter.TagAdapter
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityPictureState
import com.torrodex.coach.presentation.main.report.module.review.picker.PicturePickerAppDelegate
import com.torrodex.coach.presentation.manager.navigation.BackListener
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import toothpick.Scope

class ReviewFragment : BaseFragment<ReviewView, ReviewPresenter>(), ReviewView, BackListener,
    BaseDialogResultListener {
    /**
     * Computed on each read: no parent fragment gives STANDALONE, otherwise EMBEDDED.
     */
    private val mode: ReviewMode
        get() = if (parentFragment == null) STANDALONE else EMBEDDED
    /**
     * Only one of the two bindings is set, depending on mode; both are cleared in releaseBinding.
     */
    private var bindingReview: FragmentReviewBinding? = null
    private var bindingSumUpReview: FragmentSumUpReviewBinding? = null

    /**
     * Targets the tag field, with a focus-stealer view and the sum-up root as the scroller; it is
     * hooked into the view lifecycle in onViewCreated and onDestroyView.
     */
    private val commentFocusDelegate = FocusDelegate(this).apply {
        targetId = R.id.sumUpReviewTagField
        focusStealerId = R.id.focus_stealer
        scrollerId = R.id.sumUpReviewRoot
    }

    /**
     * Starts at -1 and is replaced in onBeforeCreate; for EMBEDDED mode it becomes part of the
     * scope name.
     */
    private var uniqueNumberCache: Long = -1L

    private val pictureAppPickerDelegate by lazy { PicturePickerAppDelegate(this) }

    private val bottomBarDelegate by lazy { BottomBarDelegate() }

    /**
     * The first lambda requests the camera and the second the gallery; results arrive through
     * onBaseDialogResult.
     */
    private val pictureAppPickerDialogHandler: BaseDialogFragment.ResultHandler<Int> by PictureAppPickerDialog.resultHandler(
        { presenter.requestCamera() },
        { presenter.requestGallery() }
    )

    /**
     * Removes the picture only when the DELETE_SESSION_PICTURE dialog reports its result through
     * onBaseDialogResult.
     */
    private val pictureDeleteDialogHandler: BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>> by CommonDialog.resultHandler(
        DELETE_SESSION_PICTURE,
        { presenter.removeActivityPicture() }
    )

    @Inject
    lateinit var viewModel: ReviewViewModel

    private val tagAdapter by lazy {
        // Clears focus from the comment field before removing the tapped tag.
        TagAdapter {
            commentFocusDelegate.deFocus()
            presenter.removeTag(it)
        }
    }
    private val feelingAdapter by lazy {
        FeelingAdapter { presenter.updateFeeling(it) }
    }

    /**
     * Rebuilt on each read from the view model, the activity data in the arguments, and the
     * current mode.
     */
    override val scopeModules: List<ReviewModule> get() {
        return listOf(
            ReviewModule(
                viewModelOf(ReviewViewModel::class.java),
                requireArguments().activityData,
                mode
            )
        )
    }

    /**
     * Each embedded instance joins uniqueNumberCache into its scope name, so two embedded reviews
     * open separate nested scopes, while STANDALONE always uses the single fixed name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope(
        when (mode) {
            EMBEDDED -> Scopes.join("feeling review screen scope", "sum_up_child", uniqueNumberCache)
            else -> "feeling review screen scope"
        }
    )

    override fun provideViewModel(): ReviewViewModel {
        return viewModel
    }

    override fun initPresenter(): ReviewPresenter {
        // The presenter comes from the scope opened above, not from a constructor.
        return scope.getInstance(ReviewPresenter::class.java)
    }

    companion object {

        /**
         * Used for the standalone end-of-session screen; scopeId is left at its -1 default, so a
         * new number is generated or restored.
         */
        fun newInstance(
            activityData: ActivityData
        ): ReviewFragment = ReviewFragment().withArgs {
            this.activityData = activityData
            screen = SESSION_END
        }

        /**
         * Passes the parent's scopeId, which takes priority in getOrGenerateUniqueNumber when it
         * is above 0.
         */
        fun newInstance(
            activityData: ActivityData,
            scopeId: Long
        ): ReviewFragment = ReviewFragment().withArgs {
            this.activityData = activityData
            this.scopeId = scopeId
            screen = SUM_UP
        }

        private const val ACTIVITY_DATA_KEY = "activity data key"
        private const val SCOPE_ID_KEY = "scope id key"
        private const val STATE_ID_KEY = "stats state id key"

        /**
         * Companion-level, so it holds whatever the latest newInstance call assigned;
         * onViewCreated falls back to SESSION_END when it is null.
         */
        var screen: PictureScreen? = null

        private var Bundle.activityData: ActivityData by DCKTX.bundledSerializable(ACTIVITY_DATA_KEY)
        private var Bundle.scopeId: Long by DCKTX.bundledLong(SCOPE_ID_KEY, -1L)
        private var Bundle.uniqueId: Long by DCKTX.bundledLong(STATE_ID_KEY, -1L)

        /**
         * Shared by every instance in the process and starts at 1, so generated ids are always
         * positive. For example, with scopeId -1 and no saved state, the first call returns 1 and
         * the next returns 2.
         */
        private val counter = AtomicLong(1)
    }

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        // Must run before the scope is first needed, so EMBEDDED scope names contain the resolved
        // number instead of -1.
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
    }

    // The scope id passed by the parent wins, then the one saved in the state, otherwise a new one is generated
    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long {
        // Example: an argument of -1 with a saved value of 7 gives 7; an argument of 12 gives 12
        // whatever was saved.
        val injectedNumber = requireArguments().scopeId
        val savedNumber = savedInstanceState?.uniqueId
        return injectedNumber.takeIf { it > 0 }
            ?: savedNumber?.takeIf { it > 0 }
            ?: counter.getAndIncrement()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the existing view if there is one; otherwise it inflates the layout for the
        // current mode.
        return view ?: when (mode) {
            EMBEDDED -> {
                bindingSumUpReview = FragmentSumUpReviewBinding.inflate(inflater, container, false)
                bindingSumUpReview?.root
            }
            else -> {
                bindingReview = FragmentReviewBinding.inflate(inflater, container, false)
                bindingReview?.root
            }
        }
    }

    /**
     * The two colour helpers swap white and light grey between modes, so the picture area always
     * contrasts with the page.
     */
    private fun getMainBackgroundColor(mode: ReviewMode) = when (mode) {
        EMBEDDED -> R.color.grey_light
        STANDALONE -> R.color.white
    }

    private fun getSecondaryBackgroundColor(mode: ReviewMode) = when (mode) {
        EMBEDDED -> R.color.white
        STANDALONE -> R.color.grey_light
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commentFocusDelegate.onViewCreated()

        view.setBackgroundResource(getMainBackgroundColor(mode))

        // The toolbar is shown only in EMBEDDED mode, while the picture's own buttons are enabled
        // only in STANDALONE mode, so each mode has one set of picture controls.
        containerByMode.reviewToolbar.apply {
            changeVisibility(mode == EMBEDDED)
            inflateMenu(R.menu.session_picture_menu)
            setOnMenuItemClickListener { handleMenuItemClick(it) }
        }

        presenter.screen = screen ?: SESSION_END
        containerByMode.sessionPicture.apply {
            addPictureClickListener = { presenter.addPicture() }
            deletePictureClickListener = {
                CommonDialog.showForResult(this@ReviewFragment, DELETE_SESSION_PICTURE, Bundle())
            }
            downloadPictureClickListener = {
                presenter.savePicture(requireContext().contentResolver, it)
            }
            // Shows or hides menu group 0 depending on whether a picture is ready, which keeps the
            // replace, delete and download actions away when there is no picture.
            pictureReadyListener = { visible -> toggleReviewToolbarMenuVisibility(visible) }
            enableButtons(mode == STANDALONE)
            setBackgroundResource(getSecondaryBackgroundColor(mode))
        }

        containerByMode.sumUpReviewFeelingOptions.let {
            it.adapter = feelingAdapter
            // Lays out the feeling options in four columns.
            it.layoutManager = GridLayoutManager(context, 4)
        }
        containerByMode.sumUpReviewFeelingChangeButton.setOnClickListener {
            presenter.discardFeeling()
        }
        containerByMode.favoritesView.addClickListener = { presenter.addToFavorites() }

        containerByMode.sumUpReviewTagChips.adapter = tagAdapter
        containerByMode.sumUpReviewTagChips.layoutManager =
            ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(false)
                .setRowStrategy(1)
                .withLastRow(true)
                .build()
        // Only ENTER key-down is consumed, to submit tags; all other key events return false and
        // keep their normal handling.
        containerByMode.sumUpReviewTagField.setOnKeyListener { v, keyCode, event ->
            var handled = false
            if (event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                handled = true
                v as EditText
                val editable = v.text
                submitTags(editable)
            }
            return@setOnKeyListener handled
        }
        containerByMode.sumUpReviewTagAddButton.apply {
            setOnClickListener {
                val editable = containerByMode.sumUpReviewTagField.text
                submitTags(editable)
            }
            applyAutoSize(maxDimenId = R.dimen.text_header_sub_section)
        }

        // saveButton exists only in the STANDALONE layout, so in EMBEDDED mode there is no
        // explicit submit.
        bindingReview?.saveButton?.setOnClickListener {
            hideKeyboard()
            presenter.submitFeeling()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delegate decides whether the result belongs to it and only then passes the picked
        // picture on to the presenter.
        pictureAppPickerDelegate.reportActivityResult(requestCode, resultCode, data) {
            log.trace("picture selected. $it")
            presenter.reportPicturePickResult(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume and removed in onPause, so the comment is sent when the notes field
        // loses focus only while the fragment is resumed.
        containerByMode.sumUpReviewNotes.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                presenter.updateComment((v as EditText).text.toString())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        containerByMode.sumUpReviewNotes.let {
            // The listener is detached first, so a focus change during pause cannot trigger
            // another update; the comment is then sent once, with true as the second argument.
            it.onFocusChangeListener = null
            presenter.updateComment(it.text.toString(), true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a recreated fragment resolves the same scope number in
        // getOrGenerateUniqueNumber.
        outState.uniqueId = uniqueNumberCache
    }

    override fun onDestroyView() {
        super.onDestroyView()
        commentFocusDelegate.onViewDestroyed()
    }

    override fun releaseBinding() {
        bindingReview = null
        bindingSumUpReview = null
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Both handlers are checked separately, and each acts only on its own dialog tag.
        if (pictureAppPickerDialogHandler.couldHandle(tag)) {
            pictureAppPickerDialogHandler.handle(argument)
        }
        if (pictureDeleteDialogHandler.couldHandle(tag)) {
            pictureDeleteDialogHandler.handle(argument)
        }
    }

    override fun toggleFeelingProgress(visible: Boolean) {
        containerByMode.progressBar.changeVisibility(visible)
    }

    override fun toggleFeelingPanel(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the panel's space in the layout.
        containerByMode.sumUpReviewFeelingOptions.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun toggleFeelingSelected(feeling: Feeling?) {
        containerByMode.sumUpReviewFeelingSelectedOptionFrame.visibility =
            if (feeling != null) View.VISIBLE else View.INVISIBLE
        // For a null feeling only the frame is hidden, and its text and image are left as they
        // were.
        feeling?.let {
            containerByMode.sumUpReviewFeelingItemImage.setImageResource(it.smileyRes)
            containerByMode.sumUpReviewFeelingItemName.setText(it.nameRes)
            containerByMode.sumUpReviewFeelingItemText.setText(it.textRes)
        }
    }

    override fun showTags(tags: List<String>) {
        // Passing the tags through a HashSet removes duplicates but does not keep their order,
        // e.g. [run, hill, run] gives two items.
        tagAdapter.items = HashSet(tags).toList()
    }

    override fun clearReviewTagField() {
        containerByMode.sumUpReviewTagField.text.clear()
    }

    override fun showComment(comment: String) {
        containerByMode.sumUpReviewNotes.setText(comment, TextView.BufferType.EDITABLE)
    }

    /**
     * STANDALONE consumes the back press through the presenter; EMBEDDED returns false so the
     * parent can handle it.
     */
    override fun onBackPressed() = when (mode) {
        STANDALONE -> {
            presenter.back()
            true
        }
        else -> false
    }

    override fun showPicturePickerDialog() {
        PictureAppPickerDialog.showForResult(this)
    }

    override fun showGallery() {
        pictureAppPickerDelegate.openGallery()
    }

    override fun showCamera(cameraFile: File) {
        pictureAppPickerDelegate.openCamera(cameraFile)
    }

    override fun showSessionPicture(picture: ActivityPictureState) {
        // Only Progress and Selected states change the view; every other state is ignored.
        when (picture) {
            is ActivityPictureState.Progress -> containerByMode.sessionPicture.showProgress = true
            is ActivityPictureState.Selected -> containerByMode.sessionPicture.pictureUri = picture.picture
            else -> Unit
        }
    }

    override fun toggleSessionPictureVisibility(visible: Boolean) {
        containerByMode.sessionPicture.changeVisibility(visible)
    }

    override fun toggleFavoritesView(visible: Boolean) {
        containerByMode.favoritesView.changeVisibility(visible)
    }

    fun submitTags(query: Editable) {
        // Splits on commas, trims, and drops blanks: "run, easy , ,hill" gives run, easy and hill.
        val tags = query.split(",").map { it.trim() }.filter { it.isNotBlank() }
        presenter.addTags(*tags.toTypedArray())
        hideKeyboard()
    }

    override fun showAddedToFavorites() {
        containerByMode.favoritesView.switchToAddedState()
    }

    override fun showErrorMessage(message: String) {
        // Shown only in STANDALONE mode, where bindingReview is set; in EMBEDDED mode the message
        // is not displayed.
        bindingReview?.reviewScrollContainer?.let {
            bottomBarDelegate.showBottomBar(
                it,
                BottomBarAppearance.Regular(
                    message,
                    R.color.banner_red
                )
            )
        }
    }

    private fun toggleReviewToolbarMenuVisibility(visible: Boolean) {
        containerByMode.reviewToolbar.menu.setGroupVisible(0, visible)
    }

    private fun handleMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_more -> {
                showReviewToolbarPopup(item) {
                    when (it) {
                        SESSION_PICTURE_REPLACE -> {
                            // Set before the picker opens, so the presenter can treat the next
                            // picked picture as a replacement.
                            presenter.isReplacingPicture = true
                            PictureAppPickerDialog.showForResult(this)
                        }
                        SESSION_PICTURE_DELETE -> CommonDialog.showForResult(this, DELETE_SESSION_PICTURE, Bundle())
                        SESSION_PICTURE_DOWNLOAD -> containerByMode.sessionPicture.invokeDownloadListener()
                        else -> {
                            //no-op
                        }
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showReviewToolbarPopup(
        item: MenuItem,
        onActionClicked: (PopupMenuItem) -> Unit
    ) {
        val popupWindow = ToolbarMenuPopupWindow(
            item,
            containerByMode.reviewToolbar,
            PopupMenuItem.SESSION_PICTURE_MENU,
            onActionClicked
        )
        showToolbarPopup(popupWindow)
    }

    /**
     * In STANDALONE mode the shared views are in the nested layoutSumUpReview, so both modes
     * expose the same view IDs. Read it only while a binding is set, that is between onCreateView
     * and releaseBinding, because the non-null assertions fail when the binding is null.
     */
    private val containerByMode: FragmentSumUpReviewBinding
        get() = when (mode) {
            STANDALONE -> bindingReview!!.layoutSumUpReview
            else -> bindingSumUpReview!!
        }
}
