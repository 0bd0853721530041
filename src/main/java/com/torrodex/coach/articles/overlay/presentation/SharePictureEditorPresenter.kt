/*
 * Builds a shareable picture for one activity by rendering a background for a chosen style and
 * composing it with a picture URI. updateImageSize starts the work: it fetches the activity,
 * derives and publishes its FullValues, initializes the values editor, then filters the styles and
 * turns them into selectable items. Once this succeeds, the presenter is marked initialized. Every
 * reassignment of the style items republishes them and re-renders the background, but rendering
 * and style saving do nothing before initialization. The view reads state from the subjects, and
 * generateImage pairs the loaded background with the latest picture URI and caches the composed
 * result for getImageToShare.
 */
package com.torrodex.coach.articles.overlay.presentation

import com.torrodex.coach.articles.activity3.Activity
import com.torrodex.coach.articles.coaching3.CoachingData
import com.torrodex.coach.articles.contract.BackgroundComposer
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.contract.MarkerRepository
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.CoachingDataInteractor
import com.torrodex.coach.articles.interactors.CoachingProgramSource
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.interactors.StringSubjectHolder
import com.torrodex.coach.articles.logging.lazyLogger
import com.torrodex.coach.domain.realEntities.overlay.model.DefaultSelection
import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.articles.wm.PictureStyle
import com.torrodex.coach.articles.wm.PictureStyleItem
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.ProgramSession
import com.torrodex.coach.articles.program.ProgramSessionBundle
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import kotlin.properties.Delegates

/**
 * Implements OverlayViewModel. Each load it subscribes to in this class observes and subscribes on
 * schedulersWrapper.main(), and clearImages disposes the initialization and cropped-picture
 * subscriptions.
 */
class SharePictureEditorPresenter constructor(
    private val singleActivityProvider: ActivityRepository,
    private val stylesRetriever: MarkerRepository,
    private val valuesEditor : OverlayValuesContract,
    private val imageRetriever: StyleImageSource,
    private val imageCombiner: BackgroundComposer,
    private val schedulersWrapper: SchedulersWrapper,
    private val sportResourcesGateway: Formatter,
    private val coachingDataInteractor: CoachingDataInteractor,
    private val coachingProgramInteractor: CoachingProgramSource,
    private val languageInteractor: LanguageSettings,
    private val croppedPictureBus: StringSubjectHolder,
    private val crashReportGateway: CrashReportGatewayApi
) : OverlayViewModel {

    private val logger by lazyLogger("SharePictureEditor")

    /**
     * Succeeds with true only on the success path of initialization. On failure it never emits, so
     * observeLoading stays pending.
     */
    private val initializedSubject = SingleSubject.create<Boolean>()
    /**
     * Filled by loadFullValues. initValuesEditor reads it with firstOrError, so it must hold a
     * value first, which the andThen step in updateImageSize guarantees.
     */
    private val fullValuesSubject = BehaviorSubject.create<FullValues>()
    private val stylesSubject = BehaviorSubject.create<List<PictureStyleItem>>()
    /**
     * Holds the latest background render state. generateImage and the cropped-picture handler both
     * require it to be ImageLoaded.
     */
    private val backgroundImageState = BehaviorSubject.create<BackgroundImageState>()
    /**
     * Has a default value so generateImage's firstOrError on it never waits for setTitle.
     */
    private val pictureUriSubject = BehaviorSubject.createDefault<String>("")
    /**
     * Carries pairs of the newly cropped picture and the background URI loaded before it. It is a
     * PublishSubject, so observeDialog subscribers see only pairs emitted after they subscribe.
     */
    private val userPictureSubject = PublishSubject.create<Pair<String?, String?>>()
    /**
     * A BehaviorSubject, so an error emitted before the view subscribes to observeErrors is still
     * delivered.
     */
    private val criticalErrorSubject = BehaviorSubject.create<Throwable>()

    /**
     * Becomes true only after initialization succeeds. It blocks any further updateImageSize run
     * and gates regenerateImage and saveStyleChange.
     */
    private var initialized = false
    private var activityDisposable: Disposable? = null
    private var imageDisposable: Disposable? = null
    private var userPictureDisposable: Disposable? = null

    /**
     * activity is assigned inside the initialization chain. getActivityTitle, observeActivity and
     * observeTitle throw UninitializedPropertyAccessException if called before it is set.
     */
    private lateinit var activity: Activity
    private lateinit var availableStyles: List<PictureStyle>
    private lateinit var targetImageSize: Pair<Int, Int>
    private var imageToShare: String? = null

    // Height ratio used for the map styles
    private val imageScale = 0.6666667f


    /**
     * Every assignment, even of an equal list, emits to stylesSubject and calls regenerateImage.
     * observeStyles drops the repeats with distinctUntilChanged.
     */
    private var styleItems by Delegates.observable<List<PictureStyleItem>>(
        initialValue = listOf(),
        onChange = { _, _, current ->
            stylesSubject.onNext(current)
            regenerateImage()
        }
    )

    /**
     * Re-renders the background for the selected style. It returns without work before
     * initialization or when no selected item maps to an available style.
     */
    private fun regenerateImage() {
        if (!initialized) return

        logger.debug("let's update the image!. this = ${System.identityHashCode(this)}")

        val selectedStyle = findSelectedStyle()

        if (selectedStyle == null) {
            logger.warn("selected style not found. this = ${System.identityHashCode(this)}")
            return
        }

        val size = getTargetImageSize(selectedStyle)

        // Disposing the previous load keeps a slower render for an earlier selection from
        // overwriting the state for the current one.
        imageDisposable?.dispose()

        // Loading is emitted at subscription, then ImageLoaded or Failed. The ImageLoaded flag
        // records whether the style is the user picture.
        imageDisposable = imageRetriever.loadImage(selectedStyle, activity, size)
            .doOnSubscribe { backgroundImageState.onNext(BackgroundImageState.Loading) }
            .observeOn(schedulersWrapper.main())
            .subscribeOn(schedulersWrapper.main())
            .subscribe({ imageUri ->
                backgroundImageState.onNext(
                    BackgroundImageState.ImageLoaded(imageUri, selectedStyle.type == PictureStyleType.USER_PICTURE)
                )
                logger.info("image updated!: $imageUri. this = ${System.identityHashCode(this)}")
            }, {
                backgroundImageState.onNext(BackgroundImageState.Failed)
                logger.error("failed to update image: $it. this = ${System.identityHashCode(this)}")
            })
    }

    /**
     * Forwards the style to the values editor only after initialization.
     */
    private fun saveStyleChange(style: PictureStyle) {
        if (!initialized) return

        valuesEditor.applyStyle(style)
    }

    /**
     * Stores the URI that generateImage passes as the second input to composeImages.
     */
    override fun setTitle(uri: String) {
        pictureUriSubject.onNext(uri)
    }

    /**
     * Takes a style id and does nothing if that style is already selected. Otherwise, the map
     * marks as selected every item whose id matches. If no item matches, none is selected,
     * findSelectedStyle returns null, nothing is saved and regenerateImage only logs a warning.
     */
    override fun setSubtitle(styleId: String) {
        val current = findSelectedStyle()

        if (current?.id == styleId) return

        styleItems = styleItems.map { it.copy(selected = it.id == styleId) }

        findSelectedStyle()?.let {
            saveStyleChange(it)
        }
    }

    /**
     * Only the initialized flag guards this method. If initialization failed, a later call runs
     * the whole chain again with the new size.
     */
    override fun updateImageSize(activityId: String, width: Int, height: Int) {
        if (initialized) return

        targetImageSize = Pair(width, height)

        val observable : Single<List<PictureStyleItem>> = singleActivityProvider.getActivity(activityId)
            .firstOrError()
            .flatMap { activity ->
                this.activity = activity
                // The full values must be published before initValuesEditor reads them, so andThen
                // waits for completion and then re-emits the activity to continue the chain.
                loadFullValues(activity).andThen(Single.just(activity))
            }
            //Create values for current activity
            .flatMap { dcActivity -> initValuesEditor(dcActivity) }

            //filter the styles for this activity
            .flatMap { activity -> loadStyles(activity.hasLocation) }

            //Save the styles for later
            .doOnSuccess { availableStyles = it }

            .map { styles -> buildStyleItems(styles, activity.hasLocation) }


        activityDisposable = observable
            .observeOn(schedulersWrapper.main())
            .subscribeOn(schedulersWrapper.main())
            .subscribe({ styleItems ->
                logger.debug("initialized!. size = $targetImageSize")
                // Items are assigned before the flag is set, so the render triggered by the
                // delegate returns early. The explicit regenerateImage below does the render once
                // initialized is true.
                this.styleItems = styleItems
                initialized = true
                initializedSubject.onSuccess(true)
                // The user picture must be handed to imageRetriever before the first render, so
                // the user-picture style can load it.
                updateCustomImage()
                regenerateImage()
                // Saves the default selection chosen by buildStyleItems, since no setSubtitle call
                // has saved it yet.
                findSelectedStyle()?.let {
                    saveStyleChange(it)
                }
            }, {
                // On failure, the background is marked Failed and the error goes to observeErrors,
                // while initialized stays false.
                logger.error("failed to initialize: $it. this = ${System.identityHashCode(this)}")
                crashReportGateway.log("Failed to initialized activity for the overlay feature: $it")
                backgroundImageState.onNext(BackgroundImageState.Failed)
                criticalErrorSubject.onNext(it)
            })

        // Starts listening for cropped pictures right away, before the initialization chain
        // finishes.
        listenCroppedPictures()
    }

    /**
     * Each cropped URI becomes the retriever's user picture. If a background is already loaded,
     * the dialog gets (new URI, current background URI); otherwise an error is emitted. A
     * re-render is requested in both cases, and it is a no-op before initialization.
     */
    private fun listenCroppedPictures() {
        userPictureDisposable = croppedPictureBus.observe().subscribe({ uri ->
            imageRetriever.setUserPicture(uri)
            val state = backgroundImageState.value
            if (state is BackgroundImageState.ImageLoaded) {
                userPictureSubject.onNext(uri to state.uri)
            } else {
                criticalErrorSubject.onNext(
                    IllegalStateException("User can't change the picture until another one is loaded")
                )
            }
            regenerateImage()
        }, {
            criticalErrorSubject.onNext(it)
        })
    }

    /**
     * Uses the activity's custom image only when the activity has images. Otherwise it passes null
     * as the user picture.
     */
    private fun updateCustomImage() {
        val customImage = if (activity.images.isNotEmpty()) {
            activity.customImage
        } else {
            null
        }

        logger.info("custom image = $customImage")

        imageRetriever.setUserPicture(customImage)
    }

    /**
     * Stops the initialization and cropped-picture subscriptions and clears the retriever and
     * composer caches.
     */
    override fun clearImages() {
        activityDisposable?.dispose()
        userPictureDisposable?.dispose()
        imageRetriever.clearImages()
        imageCombiner.clearCache()

    }

    override fun observeStyles(): Flowable<List<PictureStyleItem>> {
        return stylesSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    override fun observeValues(): Flowable<PictureValuesConfiguration> {
        return valuesEditor.observeValues()
    }

    override fun observeImageEvents(): Flowable<BackgroundImageState> =
        backgroundImageState.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Returns the image cached by the last successful generateImage, and composes a new one only
     * when nothing is cached.
     */
    override fun getImageToShare(): Single<String> {
        return imageToShare?.let { Single.just(it) } ?: generateImage()
    }

    /**
     * Takes the current background state and fails with IllegalStateException unless it is
     * ImageLoaded. It zips that URI with the current picture URI, composes the two and caches the
     * result in imageToShare.
     */
    override fun generateImage(): Single<String> {
        return backgroundImageState.firstOrError()
            .map {
                if (it is BackgroundImageState.ImageLoaded) {
                    it.uri
                } else {
                    throw IllegalStateException("The background image must already exist before the share image is generated")
                }
            }
            .doOnError { error -> logger.error("[PIC DRAW] background broken, ", error) }
            .zipWith(pictureUriSubject.firstOrError(), BiFunction { t1: String, t2: String -> t1 to t2 })
            .flatMap { imageCombiner.composeImages(it.first, it.second) }
            .doOnSuccess { imageToShare = it }
    }

    override fun observeDialog(): Flowable<Pair<String?, String?>> =
        userPictureSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun observeSaveCompletion(): Flowable<FullValues> =
        fullValuesSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun observeErrors(): Flowable<Throwable> =
        criticalErrorSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun getActivityTitle(): String {
        return activity.name
    }

    /**
     * Keeps the width and shrinks the height only for map styles. For example, a target of
     * 1080x1620 gives 1080x1080 for STREET_MAP, since (1620 * 0.6666667).toInt() is 1080, and
     * 1080x1620 for URL.
     */
    private fun getTargetImageSize(selectedStyle: PictureStyle): Pair<Int, Int> {
        return targetImageSize.first to when (selectedStyle.type) {
            PictureStyleType.USER_PICTURE -> targetImageSize.second
            PictureStyleType.STREET_MAP,
            PictureStyleType.RELIEF_MAP -> {
                (targetImageSize.second * imageScale).toInt()
            }
            PictureStyleType.URL -> targetImageSize.second
        }
    }

    /**
     * Maps the first selected item's id back to its PictureStyle. While styleItems is still the
     * empty initial list, the lookup yields null before availableStyles, which is only set during
     * initialization, is read.
     */
    private fun findSelectedStyle(): PictureStyle? {
        return styleItems.find { it.selected }?.id?.let { selected ->
            availableStyles.find { it.id == selected }
        }
    }

    /**
     * Initializes the values editor from the published full values, then passes the activity along
     * unchanged.
     */
    private fun initValuesEditor(dcActivity: Activity): Single<Activity> {
        return fullValuesSubject.firstOrError().map { fullValues ->
            valuesEditor.initialize(dcActivity.hasLocation, fullValues)
            dcActivity
        }
    }

    private fun loadFullValues(activity: Activity): Completable {
        return fullValuesSingle(activity)
            .map { fullValuesSubject.onNext(it) }
            .ignoreElement()
    }

    /**
     * Combines the sport name, the coaching data and the program session into FullValues. If
     * coaching data fails to load, it falls back to CoachingData(null, null). sessionProgress is
     * set only when both numbers exist: a session at index 2 of a 5-session program gives (3, 5).
     * Route points are the segments' points concatenated in segment order.
     */
    private fun fullValuesSingle(activity: Activity): Single<FullValues> {
        return Single.fromCallable { sportResourcesGateway.getSportName(activity.sportId) }
            .flatMap { sportName ->
                coachingDataInteractor.getCoachingData(activity)
                    .onErrorResumeNext(Single.just(CoachingData(null, null)))
                    .map { sportName to it }
            }
            .flatMap { (sportName, coachingData) ->
                loadProgramSessionBundle(coachingData).map { sportName to it }
            }
            .map { (sportName, wrapper) ->
                val sessionProgress = if (wrapper.programSessionBundle?.sessionCount != null &&
                    wrapper.programSessionBundle?.sessionNumber != null
                ) {
                    wrapper.programSessionBundle.sessionNumber to wrapper.programSessionBundle.sessionCount
                } else {
                    null
                }
                FullValues(
                    activity.name,
                    sportName,
                    activity.bestPracticeTime,
                    wrapper.coachingData.plan?.name,
                    wrapper.coachingData.program?.name,
                    sessionProgress,
                    activity.summary,
                    activity.measuresList,
                    activity.segmentList.map { it.points }.flatten()
                )
            }
    }

    /**
     * Returns a wrapper without a bundle when the program or session id is missing or the session
     * is not in the program. An error from getProgram is not caught here, so it fails
     * initialization.
     */
    private fun loadProgramSessionBundle(coachingData: CoachingData): Single<ProgramSessionBundleWrapper> {
        val programId = coachingData.program?.programId
        val sessionId = coachingData.program?.sessionId
        return Single.defer {
            if (programId != null && sessionId != null) {
                coachingProgramInteractor.getProgram(programId).map { program ->
                    val found = program.findSession(sessionId)
                    if (found == null) {
                        ProgramSessionBundleWrapper(coachingData)
                    } else {
                        val session = found.first
                        val index = found.second
                        ProgramSessionBundleWrapper(
                            coachingData,
                            ProgramSessionBundle(index + 1, program.sessions.size, session, program.id)
                        )
                    }
                }
            } else {
                Single.just(ProgramSessionBundleWrapper(coachingData))
            }
        }
    }

    /**
     * Returns the first session with that id together with its zero-based index, or null if there
     * is none.
     */
    private fun Program.findSession(sessionId: String): Pair<ProgramSession, Int>? {
        val session = sessions.firstOrNull { it.id == sessionId }
        val index = sessions.indexOfFirst { it.id == sessionId }
        if (session == null) return null
        return session to index
    }

    /**
     * Drops the styles that require location when the activity has no location data.
     */
    private fun loadStyles(
        hasLocationData: Boolean
    ): Single<List<PictureStyle>> {
        return stylesRetriever.getStyles().map { list ->
            list.filter { !(it.requiresLocation && !hasLocationData) }
        }
    }

    /**
     * Pre-selects the first style that isStyleVisible accepts, or index 0 if none does. For
     * example, [NEVER, WHEN_LOCATION_AVAILABLE, ALWAYS] without location selects index 2. Empty
     * input gives an empty list with nothing selected.
     */
    private fun buildStyleItems(
        input: List<PictureStyle>,
        hasLocationData: Boolean
    ): List<PictureStyleItem> {
        val lang = languageInteractor.languageCode

        with(input.indexOfFirst { isStyleVisible(it, hasLocationData) }.takeIf { it >= 0 } ?: 0) {
            return input.mapIndexed { pos, it ->
                PictureStyleItem(
                    id = it.id,
                    type = it.type,
                    iconUrl = it.icon,
                    title = localizedStyleName(it, lang),
                    selected = pos == this@with
                )
            }
        }
    }

    private fun isStyleVisible(style: PictureStyle, hasLocationData: Boolean): Boolean {
        return when (style.defaultSelection) {
            DefaultSelection.ALWAYS -> true
            DefaultSelection.WHEN_LOCATION_AVAILABLE -> hasLocationData
            DefaultSelection.WHEN_LOCATION_NOT_AVAILABLE -> !hasLocationData
            DefaultSelection.NEVER -> false
        }
    }

    override fun observeActivity(): Single<Activity> {
        return Single.just(activity)
    }

    override fun observeTitle(): Single<String> {
        return Single.just(activity.name)
    }

    override fun observeLoading(): Single<Boolean> = initializedSubject

    /**
     * Looks up the name in the user's language, then in "en", and falls back to an empty string
     * when neither exists.
     */
    private fun localizedStyleName(style: PictureStyle, language: String) = style.names[language] ?: style.names["en"] ?: ""

    /**
     * Pairs the coaching data with its resolved session bundle. The bundle is null when the
     * session could not be resolved.
     */
    data class ProgramSessionBundleWrapper(
        val coachingData: CoachingData,
        val programSessionBundle: ProgramSessionBundle? = null
    )

    companion object

}
