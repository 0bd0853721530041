package com.torrodex.coach.presentation.overlay.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.databinding.FragmentSharePictureMainBinding
import com.torrodex.coach.presentation.di.module.PictureShareMainModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.popup.ListMenuPopupWindow
import com.torrodex.coach.presentation.main.popup.PopupMenuItem
import com.torrodex.coach.presentation.main.report.module.review.PictureAppPickerDialog
import com.torrodex.coach.presentation.main.report.module.review.picker.PicturePickerAppDelegate
import com.torrodex.coach.presentation.overlay.main.adapter.PictureShareStepAdapter
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView
import com.torrodex.coach.presentation.overlay.widget.values.ValuesViewState
import com.torrodex.coach.presentation.overlay.widget.values.blue.BlueValuesView
import com.torrodex.coach.presentation.overlay.widget.values.bottom_inline.BottomInlineValuesView
import com.torrodex.coach.presentation.overlay.widget.values.picture.PictureValuesView
import java.io.File
import javax.inject.Inject
import kotlin.math.max
import kotlin.properties.Delegates
import toothpick.Scope

/**
 * The picture share: the background picture with its values on top, and the steps (style, values,
 * preview) in a pager below.
 */
class PictureShareMainFragment : BaseFragment<PictureShareMainView, PictureShareMainPresenter>(),
    PictureShareMainView, BaseDialogResultListener {

    @Inject
    lateinit var viewModel: PictureShareMainViewModel

    private lateinit var valuesView: OverlayValuesView
    private var _binding: FragmentSharePictureMainBinding? = null

    /**
     * Valid only between onCreateView and releaseBinding; any access outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentSharePictureMainBinding get() = _binding!!

    // Changing the layout type rebuilds the values view
    private var valuesLayoutType: ValuesLayoutType by Delegates.observable(ValuesLayoutType.INLINE) { _, oldLayout, newLayout ->
        if (newLayout != oldLayout) {
            // Fires only when the value actually changes, so assigning the same type keeps the
            // current view.
            showValuesView(newLayout)
        }
    }

    /**
     * The size of the shared picture: the larger of the shown values width and the configured
     * image size. Needs an attached context.
     */
    private val maxSize: Int by lazy(LazyThreadSafetyMode.NONE) { max(computeValuesWidth(), sharedImageSize) }
    private val sharedImageSize by lazy { resources.getInteger(R.integer.shared_image_size) }

    private val bottomBarDelegate by lazy { BottomBarDelegate() }
    private val picturePickerDelegate by lazy { PicturePickerAppDelegate(this) }

    private val picturePickerDialogHandler: BaseDialogFragment.ResultHandler<Int> by PictureAppPickerDialog.resultHandler(
        { presenter.requestCamera() },
        { presenter.requestGallery() }
    )

    private val exitConfirmationHandler: BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>> by
        CommonDialog.resultHandler(CommonDialogType.SHARING_EXIT, { presenter.closeScreen() })

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("picture share main screen scope")

    override val scopeModules
        get() = listOf(PictureShareMainModule(maxSize, viewModelOf(PictureShareMainViewModel::class.java)))

    override fun initPresenter(): PictureShareMainPresenter = scope.getInstance(PictureShareMainPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSharePictureMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPictureButtons()
        bindActionButton()
        setupPager()
        // The observer only fires on a change, so the initial INLINE view is built here. It must
        // run before setValuesViewState touches the lateinit valuesView.
        showValuesView(valuesLayoutType)

        with(binding) {
            circularPageIndicator.totalItems = viewPager.adapter?.count ?: 0
            next.setOnClickListener { presenter.goToNextPage() }
        }
    }

    override fun onResume() {
        super.onResume()
        bottomBarDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        bottomBarDelegate.onPause()
    }

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * Back goes to the previous step; on the first one the presenter decides whether to leave.
     */
    override fun onBackPressed(): Boolean {
        with(binding) {
            if (viewPager.currentItem > 0) {
                presenter.goToPageAt(viewPager.currentItem)
            } else {
                presenter.onCloseRequested()
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        picturePickerDelegate.reportActivityResult(requestCode, resultCode, data) {
            presenter.reportPicturePickResult(it)
        }
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (picturePickerDialogHandler.couldHandle(tag)) {
            picturePickerDialogHandler.handle(argument)
        }
        if (exitConfirmationHandler.couldHandle(tag)) {
            exitConfirmationHandler.handle(argument)
        }
    }

    override fun showStep(step: PictureShareStep) {
        with(binding) {
            stepTitle.setText(getSubtitleRes(step))
            // Uses step.ordinal as the pager and indicator index, so the PictureShareStep order
            // must match the pager's page order.
            circularPageIndicator.currentItem = step.ordinal
            viewPager.currentItem = step.ordinal

            // The share image is rebuilt each time PREVIEW is shown, so it captures the values
            // current at that moment.
            if (step == PictureShareStep.PREVIEW) {
                renderShareBitmap()
            }
        }
    }

    override fun setValuesViewState(state: ValuesViewState) {
        // Set the layout type first. A change rebuilds valuesView, so the visibility, mode and
        // values below have to land on the new instance, not on the discarded one.
        valuesLayoutType = state.displayValues.layoutType
        valuesView.changeVisibility(state.isVisible)
        valuesView.showMode(state.isPreviewMode)
        valuesView.values = state.displayValues
    }

    override fun setNextButtonState(enabled: Boolean, isVisible: Boolean) {
        with(binding) {
            next.isEnabled = enabled
            next.changeVisibility(isVisible)
        }
    }

    override fun switchActionsMenu(isVisible: Boolean) {
        binding.actionsMenu.changeVisibility(isVisible)
    }

    override fun showBottomBarError(errorText: String) {
        bottomBarDelegate.showBottomBar(binding.sharePictureScrollContainer, BottomBarAppearance.Regular(errorText))
    }

    override fun setBackgroundImageState(state: BackgroundImageState) {
        with(binding) {
            imageUpdateProgress.changeVisibility(state is BackgroundImageState.Loading)
            overlayErrorLayout.root.changeVisibility(state is BackgroundImageState.Error)

            // Only ImageLoaded shows a picture; every other state falls back to the placeholder.
            if (state is BackgroundImageState.ImageLoaded) {
                showPicture(state)
            } else {
                userPicture.changeVisibility(false)
                picture.changeVisibility(false)
                borderLayout.changeVisibility(true)
            }
        }
    }

    override fun showExitConfirmation() {
        CommonDialog.showForResult(this, CommonDialogType.SHARING_EXIT)
    }

    override fun showCamera(cameraFile: File) {
        picturePickerDelegate.openCamera(cameraFile)
    }

    override fun showGallery() {
        picturePickerDelegate.openGallery()
    }

    private fun setupPictureButtons() {
        with(binding) {
            userPicture.enableButtons(false)
            userPicture.setBackgroundResource(R.color.grey_light)
            userPicture.addPictureClickListener = { PictureAppPickerDialog.showForResult(this@PictureShareMainFragment) }
            userPicture.downloadPictureClickListener = {
                val pictureToSave = Bitmap.createScaledBitmap(it, sharedImageSize, sharedImageSize, false)
                presenter.saveToGallery(requireContext().contentResolver, pictureToSave)
            }
        }
    }

    private fun bindActionButton() {
        binding.actionsMenu.setOnClickListener {
            ListMenuPopupWindow(
                title = getString(R.string.Coaching_Session_Detail_Action_title),
                icon = R.drawable.ic_menu_more,
                view = it,
                menu = PopupMenuItem.OVERLAY_PICTURE_MENU
            ) { item ->
                when (item) {
                    PopupMenuItem.SESSION_PICTURE_DOWNLOAD -> binding.userPicture.invokeDownloadListener()
                    PopupMenuItem.SESSION_PICTURE_REPLACE -> binding.userPicture.invokeAddListener()
                    else -> log.warn("Unknown PopupMenuItem: {}", item)
                }
            }.show()
        }
    }

    private fun setupPager() {
        with(binding) {
            // Keeps the pages on each side of the current one alive instead of recreating them.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = PictureShareStepAdapter(childFragmentManager)
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    viewPager.requestLayout()
                    presenter.showPage(PictureShareStepAdapter.ITEMS[position])
                }
            })
        }
    }

    private fun showPicture(state: BackgroundImageState.ImageLoaded) {
        with(binding) {
            userPicture.changeVisibility(state.isUserImage)
            picture.changeVisibility(!state.isUserImage)
            borderLayout.changeVisibility(!state.isUserImage)

            if (state.isUserImage) {
                // An empty uri means there is no user picture yet, so the empty state is shown.
                userPicture.pictureUri = state.uri.ifEmpty { null }
            } else {
                // Cancels any earlier request so a late result cannot overwrite this one.
                glide.clear(picture)
                glide.load(state.uri).into(picture)
            }
        }
    }

    private fun getSubtitleRes(step: PictureShareStep): Int = when (step) {
        PictureShareStep.STYLE -> R.string.Overlay_Styles_Subtitle
        PictureShareStep.VALUES -> R.string.Overlay_Values_Subtitle
        PictureShareStep.PREVIEW -> R.string.Overlay_Sharing_Subtitle
    }

    /**
     * Renders the values overlay off-screen into a square ARGB_8888 bitmap of the shared image
     * size, which the presenter makes the foreground of the image to share.
     */
    private fun renderShareBitmap() {
        val sharedImage = Bitmap.createBitmap(sharedImageSize, sharedImageSize, Bitmap.Config.ARGB_8888)
        val bmpCanvas = Canvas(sharedImage)

        val widthSpec = View.MeasureSpec.makeMeasureSpec(bmpCanvas.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(bmpCanvas.height, View.MeasureSpec.EXACTLY)

        // Off-screen copy of the values view; its target size is the shared image size.
        val shareValuesView = createValuesView(valuesLayoutType)
        // Copies the on-screen values so the shared image matches what the user configured.
        shareValuesView.values = valuesView.values
        shareValuesView.showMode(false)

        shareValuesView.measure(widthSpec, heightSpec)
        shareValuesView.layout(0, 0, bmpCanvas.width, bmpCanvas.height)
        shareValuesView.draw(bmpCanvas)
        presenter.saveBitmap(sharedImage)
    }

    private fun createValuesView(layoutType: ValuesLayoutType): OverlayValuesView = when (layoutType) {
        ValuesLayoutType.INLINE -> PictureValuesView(requireContext())
        ValuesLayoutType.INLINE_BOTTOM -> BottomInlineValuesView(requireContext())
        ValuesLayoutType.COLUMNS -> BlueValuesView(requireContext())
    }

    private fun showValuesView(layoutType: ValuesLayoutType) {
        with(binding) {
            valuesView = createValuesView(layoutType)
            // Keeps exactly one values view in the container.
            valuesLayout.removeAllViews()
            valuesLayout.addView(valuesView)

            valuesView.targetSize = computeValuesWidth()
            log.debug("valuesView.targetSize = {}", valuesView.targetSize)
        }
    }

    /**
     * The screen width less the margin on each side: 1080 px wide with a 42 px margin gives 996.
     */
    private fun computeValuesWidth(): Int =
        resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.ggl_margin) * 2
}
