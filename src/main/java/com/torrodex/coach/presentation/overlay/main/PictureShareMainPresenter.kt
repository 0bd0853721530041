package com.torrodex.coach.presentation.overlay.main

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import com.torrodex.coach.articles.glide.MetricPresentation
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.OverlayStep
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.PictureScreen
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.PictureSource
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.domain.di.qualifier.TargetSize
import com.torrodex.coach.domain.entities.UserPictureEvent
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.OverlayAnalyticsEventInteractor
import com.torrodex.coach.domain.interactors.PictureShareInteractor
import com.torrodex.coach.domain.interactors.PictureValuesInteractor
import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueType
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValuesConfiguration
import com.torrodex.coach.presentation.DCEmoji
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.MetricFormatter
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.IntValueFormatter
import com.torrodex.coach.presentation.main.report.common.BitmapExportDelegate
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment.DeliveryTarget
import com.torrodex.coach.presentation.main.report.module.review.picker.PickerResult
import com.torrodex.coach.presentation.main.report.module.review.picker.PictureType
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.overlay.common.OverlayValuesPresentationHelper
import com.torrodex.coach.presentation.overlay.common.PathImageDelegate
import com.torrodex.coach.presentation.overlay.state.PictureShareEvents
import com.torrodex.coach.presentation.overlay.widget.values.DisplayValues
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItem
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueItemMetric
import com.torrodex.coach.presentation.overlay.widget.values.PreviewValueMap
import com.torrodex.coach.presentation.overlay.widget.values.ValuesViewState
import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.Flowables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * The picture share steps (style, values, preview) over the background picture and its values.
 */
class PictureShareMainPresenter @Inject constructor(
    @ActivityId private val activityId: String,
    @TargetSize private val targetSize: PrimitiveWrapper<Int>,
    private val viewModel: PictureShareMainViewModel,
    private val pictureShareInteractor: PictureShareInteractor,
    private val pathImageDelegate: PathImageDelegate,
    private val schedulers: SchedulersWrapper,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val pictureShareEvents: PictureShareEvents,
    private val valuesInteractor: PictureValuesInteractor,
    private val overlayValuesPresentationHelper: OverlayValuesPresentationHelper,
    private val overlayAnalyticsEventInteractor: OverlayAnalyticsEventInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    chromaController: ChromaController,
    context: Context,
    permissionsProvider: PermissionsProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Kotlin runs initializers and init blocks in declaration order, so only constructor
     * parameters and superclass members can be used here.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    private val exportDelegate = BitmapExportDelegate(context, chromaController, permissionsProvider, schedulers)

    /** Whether the background picture is loaded, which the style step needs before Next. */
    private var backgroundReady = false

    /** Whether the chosen values allow to go on, which the values step needs before Next. */
    private var proceedAvailable = false

    /**
     * Emits to selectedPageSubject only on a real change, so choosing the current step again emits
     * nothing. Assignment happens only in showPage, after construction, so the subject declared
     * below always exists by then.
     */
    private var selectedPage: PictureShareStep by Delegates.observable(PictureShareStep.STYLE) { _, currentPage, nextPage ->
        if (nextPage != currentPage) {
            selectedPageSubject.onNext(nextPage)
        }
    }

    /**
     * Seeded with the starting step so the combineLatest chains get a page value at once.
     */
    private val selectedPageSubject = BehaviorSubject.createDefault(selectedPage)

    /**
     * Set by requestCamera and requestGallery before a picture arrives, then read when ADDED or
     * REPLACED analytics are sent.
     */
    private var pictureSource = PictureSource.CAMERA

    private val decimalFormatter = DoubleValueFormatter()
    private val intFormatter = IntValueFormatter()

    override val title: Int
        get() = R.string.Overlay_Title

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        pictureShareInteractor.initialize(activityId, targetSize.value)

        pictureShareInteractor.listenCriticalErrors()
            .observeOn(schedulers.main)
            .subscribe(
                { errorHandler.handle(it, "pictureShareCritical") },
                { errorHandler.handle(it, "pictureShareCritical") }
            )
            .unsubscribeOnDestroy()

        pictureShareInteractor.observeBackgroundImageState()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    viewModel.setBackgroundImageState(it)
                    backgroundReady = it is BackgroundImageState.ImageLoaded && it.uri.isNotEmpty()
                    updateNavigationState()
                },
                { errorHandler.handle(it, "observeBackgroundImageState") }
            )
            .unsubscribeOnDestroy()

        subscribeNextAvailability()
        subscribeUiErrors()
        subscribeValuesState()
        subscribeActionsMenuVisibility()
        subscribeCloseScreenEvents()
        subscribeUserPictureEvents()
        // This only asks the view to show the step. selectedPage itself changes only through
        // showPage.
        viewModel.showStep(selectedPage)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        pictureShareInteractor.cleanup()
    }

    /**
     * Records the step being left, then leaves the picture share.
     */
    fun closeScreen() {
        val overlayStep = when (selectedPage) {
            PictureShareStep.STYLE -> OverlayStep.STYLES
            PictureShareStep.VALUES -> OverlayStep.VALUES
            PictureShareStep.PREVIEW -> OverlayStep.SHARING
        }
        analyticsInteractor.triggerEvent(AnalyticsEventFactory.Overlay.exit(overlayStep))
        globalRouter.exit()
    }

    /**
     * The confirmation appears only before PREVIEW while the values were changed. Otherwise the
     * screen closes directly.
     */
    fun onCloseRequested() {
        if (selectedPage != PictureShareStep.PREVIEW && valuesInteractor.hasValuesChanged()) {
            viewModel.showExitConfirmation()
        } else {
            closeScreen()
        }
    }

    /**
     * On the last step Next leaves the screen instead. Analytics describe the step being left.
     * selectedPage changes only when the view reports the new step via showPage.
     */
    fun goToNextPage() {
        if (selectedPage != PictureShareStep.values().last()) {
            sendCurrentPageAnalytics()
            viewModel.showStep(PictureShareStep.values()[selectedPage.ordinal + 1])
        } else {
            closeScreen()
        }
    }

    /**
     * position is one-based, so 1 shows the first step.
     */
    fun goToPageAt(position: Int) {
        viewModel.showStep(PictureShareStep.values()[position - 1])
    }

    fun showPage(page: PictureShareStep) {
        // The page is set first so the toolbar and the Next button reflect the new step.
        selectedPage = page
        applyAppearance()
        updateNavigationState()
    }

    fun requestCamera() {
        pictureSource = PictureSource.CAMERA
        viewModel.showCamera(pictureShareInteractor.createTempCameraFile())
    }

    fun requestGallery() {
        pictureSource = PictureSource.GALLERY
        viewModel.showGallery()
    }

    /**
     * A picked picture goes to the cropper, which hands it to the share editor. Only a missing
     * camera or gallery produces a message.
     */
    fun reportPicturePickResult(pickerResult: PickerResult) {
        log.debug("The result received: $pickerResult")
        when (pickerResult) {
            is PickerResult.SuccessCamera -> activityDetailsRouter.openPictureCropper(pickerResult.uri, DeliveryTarget.SHARE_SCREEN)
            is PickerResult.SuccessGallery -> activityDetailsRouter.openPictureCropper(pickerResult.uri, DeliveryTarget.SHARE_SCREEN)
            is PickerResult.Error -> pictureShareEvents.postError(
                UiL10n.resolveRawString(
                    when (pickerResult.type) {
                        PictureType.CAMERA -> R.string.Picture_Camera_error_text
                        PictureType.GALLERY -> R.string.Picture_Gallery_error_text
                    }
                )
            )
        }
    }

    /**
     * The rendered picture becomes the foreground of the image to share. The bitmap is recycled in
     * the callback, so callers must not use it afterwards.
     */
    fun saveBitmap(bitmap: Bitmap) {
        exportDelegate.saveTempBitmap(bitmap) { _, uri ->
            bitmap.recycle()
            pictureShareInteractor.setForegroundUri(uri)
            prepareImageToShare()
        }.unsubscribeOnDestroy()
    }

    /**
     * The bitmap is recycled whatever the result. Only SUCCESS counts as a download in analytics.
     */
    fun saveToGallery(contentResolver: ContentResolver, bitmap: Bitmap) {
        exportDelegate.exportImage(
            BitmapExportDelegate.BitmapData.PlainBitmap(bitmap, pictureShareInteractor.getActivityName()),
            contentResolver
        ) { result ->
            if (result == BitmapExportDelegate.BitmapExportStatus.SUCCESS) {
                analyticsInteractor.triggerEvent(AnalyticsEventFactory.Picture.pictureDownloaded(PictureScreen.OVERLAY))
            }
            bitmap.recycle()
        }.unsubscribeOnDestroy()
    }

    /**
     * Next is enabled on STYLE once the background is loaded and on VALUES while the values allow
     * to go on; PREVIEW has its own actions, so Next is hidden there.
     */
    private fun updateNavigationState() {
        val enabled = when (selectedPage) {
            PictureShareStep.STYLE -> backgroundReady
            PictureShareStep.VALUES -> proceedAvailable
            PictureShareStep.PREVIEW -> true
        }
        viewModel.setNextButtonState(enabled, selectedPage != PictureShareStep.PREVIEW)
    }

    /**
     * PREVIEW sends nothing. Only the step being left through goToNextPage is reported.
     */
    private fun sendCurrentPageAnalytics() {
        val event = when (selectedPage) {
            PictureShareStep.STYLE -> overlayAnalyticsEventInteractor.getStyleSelectedEvent()
            PictureShareStep.VALUES -> overlayAnalyticsEventInteractor.getValuesSelectedEvent()
            PictureShareStep.PREVIEW -> return
        }
        event.subscribe(
            { analyticsInteractor.triggerEvent(it) },
            { errorHandler.handle(it, "sendCurrentPageAnalytics") }
        ).unsubscribeOnDestroy()
    }

    private fun subscribeUserPictureEvents() {
        overlayAnalyticsEventInteractor.observeUserPictureEvents()
            .subscribe(
                {
                    analyticsInteractor.triggerEvent(
                        when (it) {
                            UserPictureEvent.ADDED -> AnalyticsEventFactory.Picture.pictureAdded(pictureSource, PictureScreen.OVERLAY)
                            UserPictureEvent.REPLACED -> AnalyticsEventFactory.Picture.pictureReplaced(pictureSource, PictureScreen.OVERLAY)
                            UserPictureEvent.DELETED -> AnalyticsEventFactory.Picture.pictureDeleted(PictureScreen.OVERLAY)
                        }
                    )
                },
                { errorHandler.handle(it, "subscribeUserPictureEvents()") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The menu shows only when three things hold: the style is the user picture, the STYLE step is
     * current, and a loaded user image has a non-empty uri. combineLatest emits nothing until each
     * source has emitted once.
     */
    private fun subscribeActionsMenuVisibility() {
        val userPicture = pictureShareInteractor.observeSelectedStyle()
            .map { it == PictureStyleType.USER_PICTURE }
        val stylePage = selectedPageSubject.toFlowable(BackpressureStrategy.LATEST)
            .map { it == PictureShareStep.STYLE }
        val validPicture = pictureShareInteractor.observeBackgroundImageState()
            .map { it is BackgroundImageState.ImageLoaded && it.isUserImage && it.uri.isNotEmpty() }

        Flowables.combineLatest(userPicture, stylePage, validPicture) { isUser, isStyle, hasImage ->
            isUser && isStyle && hasImage
        }
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.switchActionsMenu(it) },
                { errorHandler.handle(it, "subscribeActionsMenuVisibility()") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Any signal is a close request.
     */
    private fun subscribeCloseScreenEvents() {
        pictureShareEvents.observeCloseScreen()
            .observeOn(schedulers.main)
            .subscribe(
                { onCloseRequested() },
                { errorHandler.unexpected(it, "subscribeCloseScreenEvents()") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The flag is kept for updateNavigationState. Navigation is refreshed at once only on VALUES.
     */
    private fun subscribeNextAvailability() {
        valuesInteractor.observeProceedAvailable()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    proceedAvailable = it
                    if (selectedPage == PictureShareStep.VALUES) {
                        updateNavigationState()
                    }
                },
                { errorHandler.handle(it, "subscribeNextAvailability()") }
            )
            .unsubscribeOnDestroy()
    }

    private fun subscribeUiErrors() {
        pictureShareEvents.observeErrors()
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showBottomBarError(it) },
                { errorHandler.handle(it, "subscribeUiErrors()") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Rebuilt whenever the background, the step or the values change. The values are built off
     * the main thread, as the map image is loaded there.
     */
    private fun subscribeValuesState() {
        val valuesVisible = pictureShareInteractor.observeValuesVisibility()
        val stylePage = selectedPageSubject.toFlowable(BackpressureStrategy.LATEST)
            .map { it == PictureShareStep.STYLE }
        val displayValues = valuesInteractor.observeValuesAndConfig()
            .observeOn(schedulers.io)
            .doOnNext { log.debug("Values and config:\n{}\n{}", it.first, it.second) }
            .map { (config, values) -> buildDisplayValues(config, values) }

        Flowables.combineLatest(valuesVisible, stylePage, displayValues) { isVisible, isStyle, values ->
            ValuesViewState(isVisible, isStyle, values)
        }
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.setValuesState(it) },
                { errorHandler.handle(it, "subscribeValuesState") }
            )
            .unsubscribeOnDestroy()
    }

    private fun prepareImageToShare() {
        pictureShareInteractor.prepareImageToShare()
            .subscribeOn(schedulers.computation)
            .subscribe(
                { log.debug("Image to share was successfully prepared") },
                { errorHandler.handle(it, "prepareImageToShare") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Metrics follow the order of primaryValues. Only selected types that have a metric and a
     * value in the session's measures are kept. The map, when selected, always comes after them.
     */
    private fun buildDisplayValues(config: PictureValuesConfiguration, values: FullValues): DisplayValues {
        val previewValues = mutableListOf<PreviewValueItem>()
        config.primaryValues.filter { it.selected }.forEach { item ->
            val metric = item.type.metric ?: return@forEach
            if (values.measureBundle.containsMetric(metric)) {
                previewValues.add(buildMetric(item.type, metric, values.measureBundle.getValueOf(metric)))
            }
        }
        if (config.containsSelectedType(PictureValueType.MAP)) {
            previewValues.add(PreviewValueMap(pathImageDelegate.getPathImage(values.locations, values.measures).blockingGet()))
        }
        return DisplayValues(config.layoutType, buildTitle(config, values), buildSubtitle(config, values), previewValues)
    }

    /**
     * Worked conversions: 2.5 m/s gives 9.0 km/h, 5230 m gives 5.23 km.
     */
    private fun buildMetric(type: PictureValueType, metric: Metric, value: Number): PreviewValueItemMetric {
        val presentation = MetricPresentation[metric, MetricPresentation.DisplayTarget.PICTURE_OVERLAY]
        val icon = overlayValuesPresentationHelper.getDisplayImage(type)
        return when (metric) {
            // the duration comes in seconds; under an hour it shows minutes and seconds
            Metric.DURATION -> PreviewValueItemMetric(
                icon,
                UiL10n.resolveRawString(
                    if (value.toLong() < TimeUnit.HOURS.toSeconds(1)) R.string.Common_Unit_time_short_mmss
                    else R.string.Common_Unit_time_short_hhmm
                ),
                MetricFormatter.getDurationString(false, value)
            )
            Metric.SPEED_AVG -> PreviewValueItemMetric(
                icon,
                presentation.formatWithUnit().toString(),
                decimalFormatter.format(value.toDouble() * 3.6)
            )
            Metric.DISTANCE -> PreviewValueItemMetric(icon, presentation.unit, decimalFormatter.format(value.toDouble() / 1000))
            else -> PreviewValueItemMetric(icon, presentation.unit, intFormatter.format(value))
        }
    }

    /**
     * Null when NAME is not selected. Otherwise the first non-null of program name, simple session
     * name and activity name.
     */
    private fun buildTitle(configuration: PictureValuesConfiguration, fullValues: FullValues): CharSequence? {
        return if (configuration.containsSelectedType(PictureValueType.NAME)) {
            DCEmoji.process(fullValues.programName ?: fullValues.simpleSessionName ?: fullValues.activityName)
        } else null
    }

    /**
     * Parts keep the order program progress, date, sport name and are joined by " | ". Returns
     * null, not an empty string, when no part applies.
     */
    private fun buildSubtitle(configuration: PictureValuesConfiguration, fullValues: FullValues): String? {
        val subtitleParts = mutableListOf<String>()

        if (configuration.containsSelectedType(PictureValueType.NAME)) {
            fullValues.programSessionNumber?.let {
                subtitleParts.add(UiL10n.resolveRawString(R.string.Common_Program_progress_format, it.first, it.second))
            }
        }
        if (configuration.containsSelectedType(PictureValueType.DATE)) {
            subtitleParts.add(fullValues.date.toString(RDates.commonDateFormat))
        }
        if (configuration.containsSelectedType(PictureValueType.SPORT_NAME)) {
            subtitleParts.add(fullValues.sportName)
        }
        return if (subtitleParts.isEmpty()) null else subtitleParts.joinToString(separator = " | ")
    }
}
