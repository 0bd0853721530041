package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.presentation.overlay.PictureSharePresenter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.listeners.PageChangeListener
import com.torrodex.coach.articles.picker.PicturePickerDelegate
import com.torrodex.coach.articles.popupmenu.AnchoredPopupMenu
import com.torrodex.coach.articles.popupmenu.SessionMenuAction
import com.torrodex.coach.articles.extensions.getDisplayMetrics
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setScrollPosition
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.m10.StylePagerAdapter
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.messagebar.MessageFormat
import com.torrodex.coach.presentation.databinding.FragmentSharePictureMainBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.values.ValuesViewState
import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView
import com.torrodex.coach.presentation.overlay.widget.values.OverlayValuesView
import com.torrodex.coach.presentation.overlay.widget.values.bottominline.BottomInlineValuesView
import com.torrodex.coach.presentation.overlay.widget.values.column.ColumnValuesView
import com.torrodex.coach.presentation.overlay.widget.values.inline.InlineValuesView
import com.geonaute.geonaute.R
import java.io.File
import kotlin.math.max
import kotlin.properties.Delegates

class PictureShareFragment : BaseMvpFragment<PictureShareView, PictureSharePresenter>(), PictureShareView {

    companion object Factory {

        fun create() = PictureShareFragment()
    }

    lateinit var pictureShareMainPresenter: PictureSharePresenter
    private lateinit var valuesView: OverlayValuesView
    private var _binding: FragmentSharePictureMainBinding? = null
    /**
     * Valid only between onCreateView and clearBinding; any access outside that window throws a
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

    val viewModel: PictureSharePresenter2 by viewModels()

    /**
     * Computed once, on first access, and needs an attached context. With
     * LazyThreadSafetyMode.NONE it must only be read from the main thread.
     */
    val maxSize: Int by lazy(LazyThreadSafetyMode.NONE) { max(computeValuesWidth(), sharedImageSize) }
    private val sharedImageSize by lazy { resources.getInteger(R.integer.shared_image_size) }
    private val htmlRenderer by lazy(LazyThreadSafetyMode.NONE) { BottomBarController() }

    /**
     * Created during construction so the result launchers are registered before the fragment
     * starts, as the Activity Result API requires.
     */
    private val pictureSelector = PicturePickerDelegate { result ->
        presenter().onPickerResult(result)
    }.also { it.registerLaunchers(this) }

    override fun providePresenter(): PictureSharePresenter = pictureShareMainPresenter

    override fun provideViewModel(): PictureSharePresenter2 = viewModel

    private fun bindActionButton() {
        with(binding) {
            actionsMenu.setOnClickListener {
                val actions = SessionMenuAction.getSessionPictureQuickActions()
                val popupTitle = requireContext().getString(R.string.Coaching_Session_Detail_Action_title)
                AnchoredPopupMenu(title = popupTitle,
                        iconRes = R.drawable.ic_menu_more,
                        anchorView = it,
                        items = actions) { popupMenuItem ->
                    when (popupMenuItem) {
                        SessionMenuAction.SESSION_PICTURE_DOWNLOAD -> userPicture.invokeDownloadClick()
                        SessionMenuAction.SESSION_PICTURE_REPLACE -> userPicture.invokeAddClick()
                        else -> logger().warn("Unknown PopupMenuItem: {}", popupMenuItem)
                    }
                }.show()
            }
        }
    }

    private fun setupPictureButtons() {
        with(binding) {
            userPicture.pictureButtonsEnabled = false
            userPicture.setBackgroundResource(R.color.grey_light)

            userPicture.addPictureClickListener = {
                presenter().showPictureSourcePicker()
            }

            userPicture.downloadPictureClickListener = {
                val newSize = sharedImageSize.toInt()
                val pictureToSave = Bitmap.createScaledBitmap(it, newSize, newSize, false)
                presenter().saveToGallery(requireContext().contentResolver, pictureToSave)
            }
        }
    }

    private fun setupPager() {
        with(binding) {
            // Keeps up to two pages on each side of the current one alive instead of recreating
            // them.
            viewPager.offscreenPageLimit = 2
            viewPager.setAdapter(StylePagerAdapter(childFragmentManager))

            viewPager.addOnPageChangeListener(PageChangeListener(onPageSelected = {
                viewPager.requestLayout()
                presenter()
                    .showPage(StylePagerAdapter.pages()[it])
            }))
        }
    }

    private fun showPlaceholder() {
        with(binding) {
            userPicture.setVisibleOrGone(false)
            picture.setVisibleOrGone(false)
            borderLayout.setVisibleOrGone(true)
        }
    }

    private fun showPicture(state: ImageEvent.ImageLoaded) {
        with(binding) {
            userPicture.setVisibleOrGone(state.userImage)

            picture.setVisibleOrGone(!state.userImage)
            borderLayout.setVisibleOrGone(!state.userImage)

            if (state.userImage) {
                // An empty uri means there is no user picture yet, so the empty state is shown.
                userPicture.state = if (state.uri.isNotEmpty()) {
                    SessionPictureView.State.Picture(state.uri)
                } else {
                    SessionPictureView.State.Empty
                }
            } else {
                val context = picture.context
                // Skips loading entirely when the context is no longer alive.
                if (context.isContextAlive()) {
                    val requestManager = GlideHelper.with(context)
                    // Cancels any earlier request so a late result cannot overwrite this one.
                    requestManager.clear(picture)

                    // A null request leaves the view cleared.
                    loadUrlWithCache(requestManager = requestManager, url = state.uri)?.into(picture)
                }
            }
        }
    }

    override fun setBackgroundImageState(state: ImageEvent) {
        with(binding) {
            imageUpdateProgress.setVisibleOrGone(state is ImageEvent.Failed)
            overlayErrorLayout.root.setVisibleOrGone(state is ImageEvent.Idle)

            // Only ImageLoaded shows a picture; every other event falls back to the placeholder.
            if (state is ImageEvent.ImageLoaded) {
                showPicture(state)
            } else {
                showPlaceholder()
            }
        }
    }

    override fun onNextClicked() {
        pictureSelector.launchGallery()
    }

    override fun onBackRequested() {
        with(binding) {
            // On the first page, back closes the flow instead of paging.
            if (viewPager.currentItem > 0) {
                presenter().goToPageAt(viewPager.currentItem)
            } else {
                presenter().onCloseRequested()
            }
        }
    }

    override fun clearBinding() {
        this._binding = null
    }


    override fun showBottomBarError(params: ErrorParams) {
        with(binding) {
            val bottomMessage = when (params.type) {
                // HTML messages get clickable, white, underlined tags that call params.onClick;
                // every other format is plain text.
                MessageFormat.HTML -> MessageBar.HtmlMessageBar(
                    message = params.text,
                    iconRes = 0,
                    tagHandler = SpanTagHandler.ClickableTagHandler(
                        linkColor = getColorCompat(R.color.white),
                        underline = true,
                        onClickListener = params.onClick
                    )
                )
                else -> MessageBar.RegularMessageBar(
                    message = params.text,
                    iconRes = 0,
                )
            }

            htmlRenderer.showMessage(
                view = sharePictureScrollContainer,
                message = bottomMessage,
                onShown = { sharePictureScrollView.setScrollPosition(bottomY = it) },
                onHidden = { sharePictureScrollView.setScrollPosition(bottomY = 0) }
            )
        }
    }

    override fun setFlags(enabled: Boolean, visible: Boolean) {
        with(binding) {
            next.isEnabled = enabled
            next.setVisibleOrGone(visible)
        }
    }

    override fun switchActionsMenu(visible: Boolean) {
        binding.actionsMenu.setVisibleOrGone(visible)
    }

    override fun showStep(step: PictureShareStep) {
        with(binding) {
            stepTitle.setText(getSubtitleRes(step))
            // Uses step.ordinal as the pager and indicator index, so the PictureShareStep order
            // must match the pager's page order.
            circularPageIndicator.currentItem = step.ordinal
            viewPager.setCurrentItem(step.ordinal)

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
        valuesView.setVisibleOrGone(state.isVisibleState)
        valuesView.showMode(state.isPreviewModeEnabled)
        valuesView.values = state.displayValues
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSharePictureMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with markShown in onResume.
        htmlRenderer.clearShown()
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            logger().debug("valuesLayout.width = {}, valuesLayout.measuredWidth = {}",
                    valuesLayout.width, valuesLayout.measuredWidth)
        }

        htmlRenderer.markShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPictureButtons()
        bindActionButton()
        setupPager()
        // The observer only fires on a change, so the initial INLINE view is built here. It must
        // run before setValuesViewState touches the lateinit valuesView.
        refreshValues()

        with(binding) {
            // Falls back to 0 pages when the pager has no adapter.
            circularPageIndicator.setTotalItems(viewPager.adapter?.count ?: 0)

            next.setOnClickListener { presenter().goToNextPage() }
        }
    }

    override fun showCamera(cameraFile: File) {
        pictureSelector.launchCamera(cameraFile)
    }

    private fun refreshValues() {
        showValuesView(valuesLayoutType)
    }

    private fun getSubtitleRes(step: PictureShareStep): Int {
        return when (step) {
            PictureShareStep.STYLE -> R.string.Overlay_Styles_Subtitle
            PictureShareStep.VALUES -> R.string.Overlay_Values_Subtitle
            PictureShareStep.PREVIEW -> R.string.Overlay_Sharing_Subtitle
        }
    }

    /**
     * Renders the values overlay off-screen into a square ARGB_8888 bitmap. At 4 bytes per pixel,
     * a size of 1080 takes 1080 × 1080 × 4 ≈ 4.7 MB.
     */
    private fun renderShareBitmap() {
        val newSize = sharedImageSize
        val sharedImage = Bitmap.createBitmap(newSize, newSize, Bitmap.Config.ARGB_8888)
        val bmpCanvas = Canvas(sharedImage)
        bmpCanvas.drawBitmap(sharedImage, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))

        val widthSpec = View.MeasureSpec.makeMeasureSpec(bmpCanvas.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(bmpCanvas.height, View.MeasureSpec.EXACTLY)

        // Off-screen copy of the values view, drawn into the shared image
        val shareValuesView = createValuesView(valuesLayoutType)

        // Copies the on-screen values so the shared image matches what the user configured.
        shareValuesView.values = valuesView.values
        shareValuesView.showMode(false)

        shareValuesView.measure(widthSpec, heightSpec)
        shareValuesView.layout(0, 0, bmpCanvas.width, bmpCanvas.height)
        shareValuesView.draw(bmpCanvas)
        presenter().saveBitmap(sharedImage)
    }

    private fun createValuesView(layoutType: ValuesLayoutType): OverlayValuesView {
        return when (layoutType) {
            ValuesLayoutType.INLINE -> InlineValuesView(requireContext())
            ValuesLayoutType.INLINE_BOTTOM -> BottomInlineValuesView(requireContext())
            ValuesLayoutType.COLUMNS -> ColumnValuesView(requireContext())
        }
    }

    private fun showValuesView(layoutType: ValuesLayoutType) {
        with(binding) {
            valuesView = createValuesView(layoutType)
            // Keeps exactly one values view in the container.
            valuesLayout.removeAllViews()
            valuesLayout.addView(valuesView)

            valuesView.targetSize = computeValuesWidth()
            logger().debug("valuesView.targetSize = {}", valuesView.targetSize)
        }
    }

    /**
     * Only the margin is doubled, because times(2) is chained onto getDimensionPixelSize. For
     * example, 1080 px wide with a 42 px margin gives 1080 - 84 = 996.
     */
    private fun computeValuesWidth(): Int {
        return requireContext().getDisplayMetrics().widthPixels -
            requireContext().resources.getDimensionPixelSize(R.dimen.ggl_margin)
            .times(2)
    }
}
