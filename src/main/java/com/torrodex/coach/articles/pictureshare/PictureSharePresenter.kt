package com.torrodex.coach.articles.pictureshare

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import com.torrodex.coach.articles.activity2.ImageSourceDialog
import com.torrodex.coach.domain.entities.UserPictureEvent
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.chromarouting.ChromaRouter
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialogs2.ImagePickerScreen
import kotlin.properties.Delegates
import com.torrodex.coach.articles.export2.BitmapExporter
import com.torrodex.coach.articles.feedback3.FeedbackRelay
import com.torrodex.coach.articles.time.ThreeLevelFormatter
import io.reactivex.rxkotlin.Flowables
import com.torrodex.coach.articles.interactors.ProfileListener
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.media.PictureShareContract
import com.torrodex.coach.articles.media.PictureValueSource
import com.torrodex.coach.articles.media.PictureValuesApi
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.messagebar.MessageFormat
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.metricui.overlayMetricPresentation
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import com.torrodex.coach.articles.overlayvalues.MapPathImageDelegate
import com.torrodex.coach.articles.overlayvalues.OverlayHelper
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.picker.PickerResult
import com.torrodex.coach.articles.wm.FullValues
import com.torrodex.coach.articles.wm.PictureValueType
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import com.torrodex.coach.articles.values.DisplayValues
import com.torrodex.coach.articles.values.MapPreviewValue
import com.torrodex.coach.articles.values.MetricPreviewValue
import com.torrodex.coach.articles.values.PreviewValue
import com.torrodex.coach.articles.values.ValuesViewState
import io.reactivex.BackpressureStrategy
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.setup.EmojiCompatHelper
import com.torrodex.coach.articles.setup.RDates
import com.torrodex.coach.articles.formatting.NumberSpannables
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.toolbar.ArticleSnapshot
import com.torrodex.coach.articles.toolbar.Badge
import com.torrodex.coach.articles.toolbar.StatusBarStyle
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.DevicePages
import com.geonaute.geonaute.R
import java.util.concurrent.TimeUnit

class PictureSharePresenter(
        private val activityId: String,
        private val targetSize: Int,
        private val l10n: TextFormatter,
        private val viewModel: PictureSharePresenter2,
        private val pictureShareInteractor: PictureShareContract,
        private val mapPathImageDelegate: MapPathImageDelegate,
        private val schedulers: SchedulersWrapper,
        private val activityDetailsRouter: SessionNavigator,
        private val pictureShareStateProvider: FeedbackRelay,
        private val valuesInteractor: PictureValuesApi,
        private val overlayValuesPresentationHelper: OverlayHelper,
        private val overlayAnalyticsEventInteractor: PictureValueSource,
        private val analyticsInteractor: ProfileListener,
        private val chromaRouter: ChromaRouter,
        chromaController: ChromaController,
        context: Context,
        permissions: PermissionChecker,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this runs before the
     * properties declared below it exist. Only constructor parameters and superclass members can
     * be used here.
     */
    init {
        errorHandler.attach(viewModel, logger)
    }

    private val dispatchEnabled = false
    private var actionsAvailable = false

    private val bitmapExporter = BitmapExporter(context, chromaController, permissions, chromaRouter, schedulers)

    /**
     * Emits to selectedPageSubject only on a real change, so choosing the current step again emits
     * nothing. Assignment happens only in setSelectedPage, after construction, so the subject
     * declared below always exists by then.
     */
    private var selectedPage: PictureShareStep by Delegates.observable(PictureShareStep.STYLE) { _, currentPage, nextPage ->
        if (nextPage != currentPage) {
            selectedPageSubject.onNext(nextPage)
        }
    }
    /**
     * Seeded with the starting step so the combineLatest chains in subscribeActionsMenuVisibility
     * and subscribeValuesState get a page value at once.
     */
    private val selectedPageSubject = BehaviorSubject.createDefault(selectedPage)

    /**
     * Set by openCamera and openGallery before a picture arrives, then read when ADDED or REPLACED
     * analytics are sent.
     */
    private var pictureSource = AnalyticsEvents.PictureSource.CAMERA

    private val pictureMode = AnalyticsEvents.PictureScreen.OVERLAY

    private val overlayTitleRes = R.string.Overlay_Title

    private val hiddenButtons = setOf(Badge.CROSS_BUTTON)

    private val durationFormatter = ThreeLevelFormatter(defaultUnit = ThreeLevelFormatter.ThreeLevelUnit.MINUTES)

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()

        pictureShareInteractor.prepareShare(activityId, targetSize)

        // Emitted errors and a failure of the stream itself both use close-on-dismiss reactions,
        // so any critical error ends the screen once it is dismissed.
        pictureShareInteractor.observeCriticalErrors()
                .observeOn(schedulers.main)
                .subscribe(
                        { errorHandler.handle(it, "pictureShareCritical", CriticalErrorReactions) },
                        { errorHandler.handle(it, "pictureShareCritical", ValuesErrorReactions) }
                )
                .subscribeOnDestroy()

        // Next is enabled only for a loaded image with a non-empty uri. When the state stream
        // completes, Next and scrolling are both enabled.
        pictureShareInteractor.observeState()
                .observeOn(schedulers.main)
                .doOnComplete { viewModel.setFlags(selectNextEnabled = true, scrollEnabled = true) }
                .subscribe(
                        {
                            viewModel.setBackgroundImageState(it)
                            viewModel.setFlags(
                                    selectNextEnabled = it is ImageEvent.ImageLoaded && it.uri.isNotEmpty(),
                                    scrollEnabled = true
                            )
                        },
                        { errorHandler.handle(it, "observeBackgroundImageState") }
                )
                .subscribeOnDestroy()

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

    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        // Republished on every attach because the toolbar theme depends on the current step.
        publishActivityState(buildPictureShareParams())
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        pictureShareInteractor.reset()
    }

    /**
     * Records the step being left before navigating away.
     */
    fun closeScreen() {
        trackStepViewed()
        navigateBack()
    }

    override fun isDispatchEnabled(): Boolean {
        return dispatchEnabled
    }

    override fun getFeatures(): Set<Badge> {
        return hiddenButtons
    }

    override fun getTitleResId(): Int {
        return overlayTitleRes
    }

    override fun navigateBack() {
        navigationRouter.back()
    }

    private fun trackStepViewed() {
        val overlayStep = when (selectedPage) {
            PictureShareStep.STYLE -> AnalyticsEvents.OverlayStep.STYLES
            PictureShareStep.VALUES -> AnalyticsEvents.OverlayStep.VALUES
            PictureShareStep.PREVIEW -> AnalyticsEvents.OverlayStep.SHARING
        }

        analyticsInteractor.onProfileUpdated(AnalyticsEvents.OverlayEvents.overlayStepChanged(overlayStep))
    }

    /**
     * PREVIEW sends nothing. Only the step being left through goToNextPage is reported.
     */
    private fun sendCurrentPageAnalytics() {
        when (selectedPage) {
            PictureShareStep.STYLE -> sendStyleSelectedAnalyticsEvent()
            PictureShareStep.VALUES -> sendValuesSelectedAnalyticsEvent()
            else -> Unit
        }
    }

    private fun sendSelectionAnalytics(changeType: UserPictureEvent) {
        when (changeType) {
            UserPictureEvent.DELETED -> analyticsInteractor.onProfileUpdated(AnalyticsEvents.PictureEvents.pictureDelete(pictureMode))
            UserPictureEvent.ADDED -> analyticsInteractor.onProfileUpdated(AnalyticsEvents.PictureEvents.pictureAdd(pictureSource, pictureMode))
            UserPictureEvent.REPLACED -> analyticsInteractor.onProfileUpdated(
                    AnalyticsEvents.PictureEvents.pictureReplace(
                            pictureSource,
                            pictureMode
                    )
            )
            else -> Unit
        }
    }

    /**
     * Each call adds a new subscription that is tied to presenter destruction. Every emitted event
     * is forwarded to analytics.
     */
    private fun sendStyleSelectedAnalyticsEvent() {
        overlayAnalyticsEventInteractor.observeLocationValues()
                .subscribe(
                        { analyticsInteractor.onProfileUpdated(it) },
                        { errorHandler.handle(it, "sendStyleSelectedAnalyticsEvent") }
                )
                .subscribeOnDestroy()
    }

    private fun sendValuesSelectedAnalyticsEvent() {
        overlayAnalyticsEventInteractor.observeStyleValues()
                .subscribe(
                        { analyticsInteractor.onProfileUpdated(it) },
                        { errorHandler.handle(it, "sendValuesSelectedAnalyticsEvent") }
                )
                .subscribeOnDestroy()
    }

    private fun setSelectedPage(page: PictureShareStep) {
        selectedPage = page
    }

    /**
     * The menu shows only when three things hold: the style is the user picture, the STYLE step is
     * current, and a loaded user image has a non-empty uri. combineLatest emits nothing until each
     * source has emitted once. LATEST keeps only the newest step if the consumer lags.
     */
    private fun subscribeActionsMenuVisibility() {
        val userPictureObservable = pictureShareInteractor.observeStyles()
                .map(IsUserPictureFilter)
        val stylePageObservable = selectedPageSubject.toFlowable(BackpressureStrategy.LATEST)
                .map(IsStylePageMapper)
        val validPictureObservable = pictureShareInteractor.observeState()
                .map(HasNonEmptyTitleFilter)

        Flowables.combineLatest(userPictureObservable, stylePageObservable, validPictureObservable) { isUser, isStyle, hasImage ->
            isUser && isStyle && hasImage
        }
                .observeOn(schedulers.main)
                .subscribe(
                        { viewModel.switchActionsMenu(it) },
                        { errorHandler.handle(it, "subscribeActionsMenuVisibility()") }
                )
                .subscribeOnDestroy()
    }

    /**
     * Any signal, whatever its value, is treated as a close request. There is no observeOn, so
     * onCloseRequested runs on the thread the relay emits on.
     */
    private fun subscribeCloseScreenEvents() {
        pictureShareStateProvider.getSignals()
                .subscribe(
                        { onCloseRequested() },
                        { errorHandler.reportUnexpected(it, "subscribeCloseScreenEvents()") }
                )
                .subscribeOnDestroy()
    }

    /**
     * The flag is cached for updateNavigationState. Navigation is refreshed at once only on
     * VALUES; other steps read the flag on their next showPage.
     */
    private fun subscribeNextAvailability() {
        valuesInteractor.observeEditable()
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            actionsAvailable = it

                            if (selectedPage == PictureShareStep.VALUES) {
                                updateNavigationState()
                            }
                        },
                        { errorHandler.handle(it, "subscribeNextAvailability()") }
                )
                .subscribeOnDestroy()
    }

    private fun subscribeUiErrors() {
        pictureShareStateProvider.getErrors()
                .observeOn(schedulers.main)
                .subscribe(
                        { viewModel.showBottomBarError(it) },
                        { errorHandler.handle(it, "subscribeUiErrors()") }
                )
                .subscribeOnDestroy()
    }

    private fun subscribeUserPictureEvents() {
        overlayAnalyticsEventInteractor.observeChangeTypes()
                .subscribe(
                        { sendSelectionAnalytics(it) },
                        { errorHandler.handle(it, "subscribeUserPictureEvents()") })
                .subscribeOnDestroy()
    }

    /**
     * Rebuilt whenever the background, the step or the values change.
     */
    private fun subscribeValuesState() {

        val hasBackgroundObservable = pictureShareInteractor.observeHasBackground()
        val isStylePageObservable = selectedPageSubject.toFlowable(BackpressureStrategy.LATEST)
                .map(IsStylePageFilter)

        // buildViewState, including its blocking map render, runs on the thread that emits the
        // values, before observeOn hands off to main.
        val displayValuesObservable = valuesInteractor.observeValuesWithType()
                .doOnNext { logger.debug("Values and config:\n{}\n{}", it.first, it.second) }
                .map { it.buildViewState() }

        Flowables.combineLatest(hasBackgroundObservable, isStylePageObservable, displayValuesObservable) { hasBackground, isStyle, displayValues ->
            ValuesViewState(hasBackground, isStyle, displayValues)
        }
                .observeOn(schedulers.main)
                .subscribe(
                        { viewModel.setValuesState(it) },
                        { errorHandler.handle(it, "subscribeValuesState") }
                )
                .subscribeOnDestroy()
    }

    private fun buildPictureShareParams() = ArticleSnapshot(
            isVisible = isToolbarVisible(),
            backgroundColor = getBackgroundColor(),
            statusBarColor = getStatusBarColor(),
            toolbarTheme = getToolbarTheme(),
            tintColor = getTintColor(),
            features = getFeatures(),
            title = getTitleResId(),
            subtitle = getSubtitle()
    )

    private fun getToolbarTheme(): StatusBarStyle = when (selectedPage) {
        PictureShareStep.STYLE -> StatusBarStyle.NONE
        else -> StatusBarStyle.BLACK
    }

    private val navigationRouter: TaggedNavigator
        get() = getNavigatorByTag(DevicePages)

    /**
     * The receiver is in milliseconds, as passed from buildMetric. Minute and second units get the
     * mm:ss label; larger units get hh:mm.
     */
    private fun Number.duration(): String = when (durationFormatter.getUnitFor(this)) {
        ThreeLevelFormatter.ThreeLevelUnit.MINUTES, ThreeLevelFormatter.ThreeLevelUnit.SECONDS ->
            TextFormatterImpl.getText(R.string.Common_Unit_time_short_mmss)
        else ->
            TextFormatterImpl.getText(R.string.Common_Unit_time_short_hhmm)
    }.toString()

    /**
     * Null when NAME is not selected. Otherwise the first non-null of program name, simple session
     * name and activity name.
     */
    private fun buildTitle(configuration: PictureValuesConfiguration, fullValues: FullValues): CharSequence? {
        return if (configuration.isTypeSelected(PictureValueType.NAME)) {
            EmojiCompatHelper.process(fullValues.programName
                    ?: fullValues.simpleSessionName
                    ?: fullValues.activityName)
        } else null
    }

    /**
     * Parts keep the order program progress, date, sport name and are joined by " | ". For
     * example, a date "A" and a sport "B" give "A | B". Returns null, not an empty string, when no
     * part applies. Program progress needs NAME selected and a non-null programSessionNumber.
     */
    private fun buildSubtitle(configuration: PictureValuesConfiguration, fullValues: FullValues): String? {
        val subtitleParts = mutableListOf<String>()

        if (configuration.isTypeSelected(PictureValueType.NAME)) {
            fullValues.programSessionNumber?.let {
                subtitleParts.add(TextFormatterImpl.getText(R.string.Common_Program_progress_format, it.first, it.second).toString())
            }
        }

        if (configuration.isTypeSelected(PictureValueType.DATE)) {
            subtitleParts.add(fullValues.date.toString(RDates.commonDateFormat))
        }

        if (configuration.isTypeSelected(PictureValueType.SPORT_NAME)) {
            subtitleParts.add(fullValues.sportName)
        }

        return if (subtitleParts.isEmpty()) null else subtitleParts.joinToString(separator = " | ")
    }

    /**
     * Runs on the computation scheduler. Success is only logged; failures go to the error handler.
     */
    private fun prepareImageToShare() {
        pictureShareInteractor.generateImageToShare()
                .subscribeOn(schedulers.computation)
                .subscribe(
                        { logger.debug("Image to share was successfully prepared") },
                        { errorHandler.handle(it, "prepareImageToShare") }
                )
                .subscribeOnDestroy()
    }

    /**
     * A cancel is ignored without any feedback.
     */
    fun onPickerResult(pickerResult: PickerResult) {
        logger.debug("The result received: $pickerResult")
        when (pickerResult) {
            is PickerResult.PickerSuccess -> activityDetailsRouter.openImage(pickerResult.uri)
            is PickerResult.PickerError -> handlePickerError(pickerResult)
            is PickerResult.PickerCancel -> Unit
        }
    }

    /**
     * Next is disabled only on VALUES while the values are not editable. Scrolling is disabled
     * only on PREVIEW.
     */
    private fun updateNavigationState() {
        val selectNextEnabled = !(selectedPage == PictureShareStep.VALUES && !actionsAvailable)
        val scrollEnabled = selectedPage != PictureShareStep.PREVIEW
        viewModel.setFlags(selectNextEnabled, scrollEnabled)
    }

    /**
     * Metrics follow the order of primaryValues. Only selected types that have a metric and a
     * value in metricsBundle are kept; types with no value are dropped. The map, when selected,
     * always comes after the metrics.
     */
    private fun Pair<PictureValuesConfiguration, FullValues>.buildViewState(): DisplayValues {
        val (config, values) = this
        val layoutType = config.layoutType

        val metricData = config.primaryValues.filter { it.type.metric != null && it.isSelected }
                .map { it.type to it.type.metric!! }
                .mapNotNull { (type, metric) ->
                    values.metricsBundle.findValue(metric)?.let { Triple(type, it.metric, it.value) }
                }

        val previewValues = mutableListOf<PreviewValue>()

        previewValues.addAll(metricData.map(this@PictureSharePresenter::buildMetric))

        if (config.isTypeSelected(PictureValueType.MAP)) {
            // blockingGet blocks the calling thread until the map image is produced. The cast
            // throws if the result is not a Bitmap.
            val mapImage = mapPathImageDelegate.getMapPathImage(values.locations, values.measures).blockingGet() as Bitmap
            previewValues.add(MapPreviewValue(mapImage))
        }

        val title = buildTitle(config, values)
        val subtitle = buildSubtitle(config, values)

        return DisplayValues(layoutType, title, subtitle, previewValues.toList())
    }

    private fun buildMetric(metric: Triple<PictureValueType, Metric, Number>): MetricPreviewValue {
        val description = metric.second.overlayMetricPresentation()
        val overlayValueTypeIcon = overlayValuesPresentationHelper.getIcon(metric.first)

        // Worked conversions: 3600 s becomes 3,600,000 ms. 2.5 m/s gives 9.0 before formatting.
        // 5230 m gives 5.23.
        return when (metric.second) {
            Metric.DURATION -> {
                // the duration comes in seconds
                val durationMillis = TimeUnit.SECONDS.toMillis(metric.third.toLong())
                MetricPreviewValue(
                        overlayValueTypeIcon,
                        durationMillis.duration(),
                        durationFormatter.format(durationMillis)
                )
            }
            // m/s to km/h
            Metric.SPEED_AVG -> MetricPreviewValue(
                    overlayValueTypeIcon,
                    description.formatUnit().toString(),
                    NumberSpannables.speed(metric.third.toDouble() * 3.6)
            )
            // meters to kilometers
            Metric.DISTANCE -> MetricPreviewValue(
                    overlayValueTypeIcon,
                    description.unitLabel,
                    NumberSpannables.distance(metric.third.toDouble() / 1000)
            )
            // These values are shown as received, with no unit conversion.
            Metric.CUMUL_ELEVATION_GAIN, Metric.CUMUL_ELEVATION_LOSS, Metric.HEART_RATE_AVG, Metric.CALORIES -> MetricPreviewValue(
                    overlayValueTypeIcon,
                    description.unitLabel,
                    NumberSpannables.formatNumber(number = metric.third)
            )
            else -> MetricPreviewValue(
                    R.drawable.ic_metric_unknown,
                    description.unitLabel,
                    NumberSpannables.formatNumber(number = metric.third)
            )
        }
    }

    /**
     * Only a missing camera or gallery produces a message. Other reasons are ignored.
     */
    private fun handlePickerError(error: PickerResult.PickerError) =
            when (error.reason) {
                PickerResult.PickerError.ErrorReason.CAMERA_NOT_FOUND -> viewModel.showBottomBarError(
                        ErrorParams(
                                TextFormatterImpl.getStringHtml(R.string.Picture_Camera_error_text),
                                MessageFormat.REGULAR
                        )
                )
                PickerResult.PickerError.ErrorReason.GALLERY_NOT_FOUND -> viewModel.showBottomBarError(
                        ErrorParams(
                                TextFormatterImpl.getStringHtml(R.string.Picture_Gallery_error_text),
                                MessageFormat.REGULAR
                        )
                )
                else -> Unit
            }

    /**
     * pictureSource is set before the camera opens, so a later add or replace event reports
     * CAMERA.
     */
    private fun openCamera() {
        pictureSource = AnalyticsEvents.PictureSource.CAMERA
        viewModel.showCamera(pictureShareInteractor.createTemporaryImageFile())
    }

    /**
     * Same as openCamera, but the next add or replace event reports GALLERY.
     */
    private fun openGallery() {
        pictureSource = AnalyticsEvents.PictureSource.GALLERY
        viewModel.requestRefresh()
    }

    /**
     * Closes only when the dialog result is true. Otherwise the user stays on the current step.
     */
    private fun showPermissionRationale() {
        activityDetailsRouter.openForResult(CommonDialogScreen(DialogType.DiscardChanges)) {
            if (it) closeScreen()
        }
    }

    /**
     * The bitmap is recycled in the callback, so callers must not use it afterwards. The uri is
     * stored before prepareImageToShare runs.
     */
    fun saveBitmap(bitmap: Bitmap) {
        bitmapExporter.saveTempBitmap2(bitmap) { _, uri ->
            bitmap.recycle()
            pictureShareInteractor.setImageUri(uri)
            prepareImageToShare()
        }.subscribeOnDestroy()
    }

    /**
     * The bitmap is recycled in onResult whatever the result. Only SUCCESS counts as a download in
     * analytics. Dismissing the storage-disabled message requests the storage permission.
     */
    fun saveToGallery(contentResolver: ContentResolver, bitmap: Bitmap) {
        bitmapExporter.exportImage2(
                source = BitmapExporter.ExportSource.PlainBitmapSource(bitmap, pictureShareInteractor.getPictureUri()),
                contentResolver = contentResolver,
                onStorageDisabled = {
                    pictureShareStateProvider.postError(ErrorParams(
                            text = l10n.getText(R.string.Common_Alert_Strip_Storage_Write_disabled).toString(),
                            format = MessageFormat.HTML,
                            onDismiss = { requestStoragePermission() }
                    ))
                },
                onResult = { result ->
                    if (result == BitmapExporter.ExportResult.SUCCESS) {
                        analyticsInteractor.onProfileUpdated(AnalyticsEvents.PictureEvents.pictureDownload(pictureMode))
                    }
                    bitmap.recycle()
                }).subscribeOnDestroy()
    }

    /**
     * The discard dialog appears only before PREVIEW while values are still editable. Otherwise
     * the screen closes directly.
     */
    fun onCloseRequested() {
        val needsResultNotification = selectedPage != PictureShareStep.PREVIEW && valuesInteractor.isEditable()

        if (needsResultNotification) {
            showPermissionRationale()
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
            viewModel.showStep(PictureShareStep.values()[selectedPage.index + 1])
        } else {
            navigateBack()
        }
    }

    /**
     * position is one-based, so 1 shows the first step. 0, or anything beyond the step count,
     * throws ArrayIndexOutOfBoundsException.
     */
    fun goToPageAt(position: Int) {
        viewModel.showStep(PictureShareStep.values()[position - 1])
    }

    fun showPage(page: PictureShareStep) {
        // The page is set first so the toolbar snapshot and navigation flags reflect the new step.
        setSelectedPage(page)
        publishActivityState(buildPictureShareParams())
        updateNavigationState()
    }

    /**
     * Results other than camera or gallery change nothing.
     */
    fun showPictureSourcePicker() {
        activityDetailsRouter.openForResult(ImagePickerScreen) {
            when (it) {
                ImageSourceDialog.ImageSource.CAMERA -> openCamera()
                ImageSourceDialog.ImageSource.GALLERY -> openGallery()
                else -> Unit
            }
        }
    }
}
