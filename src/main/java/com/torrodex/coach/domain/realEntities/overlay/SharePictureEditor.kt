/*
 * Builds the share picture for one activity and keeps its selectable styles, text values and
 * background image in sync. Initialization loads the activity, derives its values from sport,
 * coaching and program data, sets up the values editor, then keeps only the styles the activity's
 * location data allows and turns them into selectable items. From then on, any change to the style
 * selection or the user picture reloads the background through the retriever and publishes its
 * state. Sharing combines the loaded background with the foreground image through the combiner and
 * caches the result. Observers read state through subjects, and most calls only take effect after
 * initialize has completed.
 */
package com.torrodex.coach.domain.realEntities.overlay

import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.boundaries.SumUpCoachingDataProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramSession
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionBundle
import com.torrodex.coach.domain.entities.sumup.SumUpCoachingData
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.SharePictureCombinerApi
import com.torrodex.coach.domain.gateways.SharePictureStylesGatewayApi
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.domain.interactors.CoachingProgramInteractor
import com.torrodex.coach.domain.realEntities.overlay.model.DefaultSelection
import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyle
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleItem
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValuesConfiguration
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import kotlin.properties.Delegates
import org.slf4j.Logger
import toothpick.InjectConstructor

/**
 * Toothpick builds it through its constructor. Once initialized, an instance stays bound to the
 * first activity it was given, because later initialize calls return at once.
 */
@InjectConstructor
class SharePictureEditor(
    private val singleActivityProvider: SingleActivityProvider,
    private val stylesRetriever: SharePictureStylesGatewayApi,
    private val valuesEditor: ValuesEditor,
    private val imageRetriever: SharePictureRetriever,
    private val imageCombiner: SharePictureCombinerApi,
    private val schedulersWrapper: SchedulersWrapper,
    private val sportResourcesGateway: SportResourcesGatewayApi,
    private val sumUpCoachingDataProvider: SumUpCoachingDataProvider,
    internal val coachingProgramProvider: CoachingProgramInteractor,
    private val languageInteractor: AppLanguageInteractor,
) {
    companion object {
        /**
         * Used as the style name when the app language has no entry.
         */
        private const val DEFAULT_STYLE_NAME_LANGUAGE = "en"
    }

    private val log by lazyLogger()

    /**
     * Map styles use only part of the target height, so a 1200 px target height gives an 800 px
     * background.
     */
    private val imageHeightScale = 2f / 3f

    /**
     * Assigned in the first step of the initialize chain. As a Kotlin lateinit, reading it before
     * then throws UninitializedPropertyAccessException, so the activity getters need initialize to
     * have reached that step.
     */
    private lateinit var activity: DCActivity

    /**
     * Assigned synchronously at the start of initialize, so it exists before any image size is
     * computed.
     */
    private lateinit var targetImageSize: Pair<Int, Int>

    /**
     * Assigned before styleItems so that getSelectedStyle can resolve the selected item's id to a
     * full style.
     */
    private lateinit var availableStyles: List<PictureStyle>

    /**
     * Emits true once and replays it to later subscribers. A failed initialization is reported
     * through criticalErrorSubject, never here.
     */
    private val initializedStateSubject = SingleSubject.create<Boolean>()

    // image and values updates are ignored until initialization has completed
    private var initialized = false

    // the styles the user can choose from; every change is published and refreshes the image
    private var styleItems: List<PictureStyleItem> by Delegates.observable(emptyList()) { _, _, styleItems ->
        stylesSubject.onNext(styleItems)
        // While initialization is still running, this call does nothing, because styleItems is
        // assigned before the initialized flag is set.
        updateImage()
    }

    /**
     * Filled by loadFullValues and then read once by initValuesEditorWithActivitySportParams, so
     * it must have a value before that step runs.
     */
    private val fullValuesSubject = BehaviorSubject.create<FullValues>()

    /**
     * Internal rather than private, so other code in the module can read the published items
     * directly.
     */
    internal val stylesSubject = BehaviorSubject.create<List<PictureStyleItem>>()

    /**
     * Holds Loading, ImageLoaded or Error. Its current value decides whether a user picture may
     * change and whether a share image can be built.
     */
    private val backgroundImageState = BehaviorSubject.create<BackgroundImageState>()

    /**
     * Starts as an empty string, so firstOrError in generateImageToShare emits at once even when
     * no foreground was ever set.
     */
    private val foregroundSubject = BehaviorSubject.createDefault("")
    // the last combined image, reused until the background or foreground changes
    private var imageToShare: String? = null

    /**
     * Emits pairs of the new user picture and the background that was loaded when it changed. As a
     * PublishSubject, it only reaches subscribers that are present at that moment.
     */
    private val userPictureSubject = PublishSubject.create<Pair<String?, String?>>()

    /**
     * A BehaviorSubject, so a late subscriber still receives the last critical error.
     */
    private val criticalErrorSubject = BehaviorSubject.create<Throwable>()

    private var initializeDisposable: Disposable? = null
    /**
     * Replaced on each updateImage, so only the newest background load can update the state.
     */
    private var currentBackgroundUpdateDisposable: Disposable? = null

    /**
     * Runs as one chain: take the first emitted activity, load its full values, initialize the
     * values editor from them, fetch and filter the styles, then build the style items. Any
     * failure along the way, including an activity stream that ends without emitting, goes to the
     * error branch.
     */
    fun initialize(
        activityId: String,
        targetImageWidth: Int,
        targetImageHeight: Int,
    ) {

        // Only a completed initialization sets the flag, so only after that do repeated calls
        // return here.
        if (initialized) {
            return
        }

        targetImageSize = targetImageWidth to targetImageHeight

        initializeDisposable = singleActivityProvider
            .observeActivity(activityId)
            .firstOrError()
            .flatMap { dcActivity ->
                activity = dcActivity
                // andThen waits until fullValuesSubject holds a value, which the next step reads
                // with firstOrError.
                loadFullValues(dcActivity)
                    .andThen(Single.just(dcActivity))
            }
            .flatMap { dcActivity ->
                initValuesEditorWithActivitySportParams(dcActivity)
            }
            .flatMap { dcActivity ->
                retrieveStyles(dcActivity.hasLocations())
            }
            .doOnSuccess { availableStyles = it }
            .map { styles ->
                generateStyleItems(styles, activity.hasLocations())
            }
            .observeOn(schedulersWrapper.io)
            .subscribeOn(schedulersWrapper.io)
            .subscribe(
                { styleItems ->
                    log.debug("initialized!. size = $targetImageSize")
                    // The order matters: publish the items, set the flag, then signal observers,
                    // so anyone reacting to the signal finds the style items in place.
                    this@SharePictureEditor.styleItems = styleItems
                    this@SharePictureEditor.initialized = true
                    initializedStateSubject.onSuccess(true)

                    // Hands the activity's own picture to the retriever before the first image
                    // load, so a user-picture style can show it.
                    setCustomThumbnail()
                    updateImage()

                    getSelectedStyle()?.let { style ->
                        updateValues(style)
                    }
                },
                { e ->
                    log.error("failed to initialize: $e. this = ${System.identityHashCode(this)}")
                    // The background turns to Error so the image area stops waiting, and the cause
                    // goes out as a critical error.
                    backgroundImageState.onNext(BackgroundImageState.Error)
                    criticalErrorSubject.onNext(e)
                }
            )

    }

    /**
     * Releases the retriever and combiner resources as well as the initialize chain and the
     * background load.
     */
    fun cleanup() {
        initializeDisposable?.dispose()
        currentBackgroundUpdateDisposable?.dispose()
        imageRetriever.cleanup()
        imageCombiner.cleanup()
    }

    fun observeInitializedState(): Single<Boolean> = initializedStateSubject

    fun observeCriticalErrors(): Flowable<Throwable> =
        criticalErrorSubject.toFlowable(BackpressureStrategy.LATEST)

    fun observeBackgroundImageState(): Flowable<BackgroundImageState> =
        backgroundImageState.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    fun observeStyles(): Flowable<List<PictureStyleItem>> =
        stylesSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    fun observeValuesConfiguration(): Flowable<PictureValuesConfiguration> =
        valuesEditor.observeValuesConfiguration()

    fun observeFullValues(): Flowable<FullValues> =
        fullValuesSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()


    /**
     * Selecting the id that is already selected returns early and avoids reloading the image.
     * Otherwise, reassigning styleItems publishes the new list and reloads the background. An
     * unknown id leaves no item selected, so updateImage only logs a warning.
     */
    fun selectStyle(styleId: String) {

        val currentSelection = getSelectedStyle()

        if (currentSelection?.id == styleId) {
            return
        }

        styleItems = styleItems.map {
            it.copy(selected = it.id == styleId)
        }

        getSelectedStyle()?.let { updateValues(it) }
    }

    /**
     * The user pair is only published while a background is loaded; in any other state a critical
     * error is emitted. The image is reloaded either way.
     */
    fun setUserPicture(uri: String?) {
        imageRetriever.setUserPicture(uri)
        val background = backgroundImageState.value
        if (background is BackgroundImageState.ImageLoaded) {
            userPictureSubject.onNext(uri to background.uri)
        } else {
            criticalErrorSubject.onNext(
                IllegalStateException("User can't change the picture until another one is loaded")
            )
        }
        updateImage()
    }

    fun observeUserPicture(): Flowable<Pair<String?, String?>> =
        userPictureSubject.toFlowable(BackpressureStrategy.LATEST)

    fun setForegroundUri(uri: String) {
        // Clears the cached combined image so the next share uses the new foreground.
        imageToShare = null
        foregroundSubject.onNext(uri)
    }

    /**
     * Returns the cached combination when there is one; otherwise it generates and caches a new
     * one.
     */
    fun getImageToShare(): Single<String> = imageToShare?.let {
        Single.just(it)
    } ?: generateImageToShare()

    fun getActivityName(): String =
        activity.name

    fun observeActivityName(): Single<String> =
        Single.just(activity.name)

    fun getActivity(): Single<DCActivity> = Single.just(activity)

    /**
     * Takes the current background state and errors unless an image is loaded. It pairs that image
     * with the current foreground, combines the two and stores the result in imageToShare.
     */
    fun generateImageToShare(): Single<String> = backgroundImageState
        .firstOrError()
        .map {
            if (it is BackgroundImageState.ImageLoaded) {
                return@map it.uri
            } else {
                throw IllegalStateException("The background image must already exist before the share image is generated")
            }
        }
        .doOnError { error ->
            log.error("[PIC DRAW] background broken, ", error)
        }
        .zipWith(
            foregroundSubject.firstOrError()
        ) { first, second -> first to second }
        .flatMap { files ->
            imageCombiner.combine(
                files.first,
                files.second
            )
        }
        .doOnSuccess {
            imageToShare = it
        }


    /**
     * The map step is only there to push the values into fullValuesSubject; ignoreElement then
     * keeps only completion or failure.
     */
    private fun loadFullValues(activity: DCActivity): Completable =
        fullValuesSingle(activity)
            .map { fullValuesSubject.onNext(it) }
            .ignoreElement()

    /**
     * Without both a program id and a session id, the wrapper carries coaching data only.
     * Otherwise the program is fetched when the Single is subscribed, because of defer. A session
     * found at index 2 of 5 gives order 3 of 5, and a session id that is not found also gives
     * coaching data only.
     */
    private fun retrieveProgramSession(
        sumUpCoachingData: SumUpCoachingData
    ): Single<ProgramSessionBundleWrapper> {
        val programId = sumUpCoachingData.programData?.modelId
        val sessionId = sumUpCoachingData.programData?.sessionModelId

        return Single.defer {
            if (programId == null || sessionId == null) {
                Single.just(ProgramSessionBundleWrapper(sumUpCoachingData))
            } else {
                coachingProgramProvider.getProgram(programId).map { program ->
                    findSession(program, sessionId)?.let {
                        ProgramSessionBundleWrapper(
                            coachingData = sumUpCoachingData,
                            programSessionBundle = ProgramSessionBundle(
                                order = it.second + 1,
                                sessionsNumber = program.sessions.size,
                                session = it.first,
                                program.coach,
                            )
                        )
                    } ?: ProgramSessionBundleWrapper(sumUpCoachingData)
                }
            }
        }
    }

    /**
     * Gets the sport name, then the coaching data, using one with both parts null when none is
     * found, then the program session. It joins these with the activity's fields into one
     * FullValues.
     */
    private fun fullValuesSingle(
        activity: DCActivity
    ) = Single
        .fromCallable { sportResourcesGateway.getSportName(activity.sportId) }
        .flatMap { name ->
            sumUpCoachingDataProvider
                .getCoachingData(activity)
                .switchIfEmpty(Single.just(SumUpCoachingData(null, null)))
                .map { data -> name to data }
        }.flatMap { (name, coachingDataWrapper) ->
            retrieveProgramSession(coachingDataWrapper).map { name to it }
        }.map { (name, wrapper) ->
            FullValues(
                activityName = activity.name,
                sportName = name,
                date = activity.bestPracticeTime,
                simpleSessionName = wrapper.coachingData.simpleSessionData?.title,
                programName = wrapper.coachingData.programData?.title,
                programSessionNumber = wrapper.programSessionBundle?.let {
                    // A one-based position paired with the program's session count, such as 3 to
                    // 5.
                    it.order to it.sessionsNumber
                },
                measureBundle = activity.summary,
                measures = activity.measuresList,
                locations = activity
                    .segmentList
                    .flatMap { segment -> segment.locationList },
            )
        }

    private fun retrieveStyles(hasLocationData: Boolean) =
        stylesRetriever.getAvailableStyles()
            .map {
                // Styles that need a location are dropped when the activity has none. Styles
                // without that need are always kept.
                it.filter { style -> !style.requiresLocation || hasLocationData }
            }

    /**
     * Builds the background for the selected style, sized by getImageSize, and reports its
     * progress through backgroundImageState.
     */
    internal fun updateImage() {
        if (!initialized) {
            return
        }

        // Any change to the background makes the cached combined image stale.
        imageToShare = null

        log.debug("let's update the image!. this = ${System.identityHashCode(this)}")

        val selectedStyle =
            getSelectedStyle()

        if (selectedStyle != null) {

            val resultSize = getImageSize(selectedStyle)

            // Cancels a load still running for an earlier selection so it cannot overwrite the
            // newer result.
            currentBackgroundUpdateDisposable?.dispose()

            currentBackgroundUpdateDisposable = imageRetriever
                .getImage(
                    style = selectedStyle,
                    activity = activity,
                    targetImageSize = resultSize
                ).doOnSubscribe {
                    // Loading is emitted when the load is subscribed, before any result or error.
                    backgroundImageState.onNext(BackgroundImageState.Loading)
                }
                .observeOn(schedulersWrapper.io)
                .subscribeOn(schedulersWrapper.io)
                .subscribe(
                    {
                        backgroundImageState.onNext(
                            BackgroundImageState.ImageLoaded(
                                uri = it,
                                isUserImage = selectedStyle.type == PictureStyleType.USER_PICTURE
                            )
                        )
                        log.info("image updated!: $it. this = ${System.identityHashCode(this)}")
                    },
                    { e ->
                        backgroundImageState.onNext(BackgroundImageState.Error)
                        log.error("failed to update image: $e. this = ${System.identityHashCode(this)}")
                    }
                )
        } else {
            log.warn("selected style not found. this = ${System.identityHashCode(this)}")
        }
    }

    /**
     * The width always stays at the target width. User-picture and URL styles keep the full
     * height, while street and relief maps use two thirds of it, truncated by toInt.
     */
    private fun getImageSize(selectedStyle: PictureStyle) =
        targetImageSize.first to when (selectedStyle.type) {
            PictureStyleType.USER_PICTURE,
            PictureStyleType.URL,
                -> targetImageSize.second

            PictureStyleType.STREET_MAP,
            PictureStyleType.RELIEF_MAP,
                -> (imageHeightScale * targetImageSize.second).toInt()
        }

    /**
     * Exactly one item is selected: the first style that qualifies by default, or the first style
     * when none qualifies. An empty input gives an empty list, with nothing selected.
     */
    private fun generateStyleItems(
        input: List<PictureStyle>,
        hasLocationData: Boolean,
    ): List<PictureStyleItem> {

        val languageCode = languageInteractor.languageCode

        val defaultSelection = input.indexOfFirst {
            selectedByDefault(it, hasLocationData)
        }.let { if (it >= 0) it else 0 }

        return input.mapIndexed { index, style ->
            PictureStyleItem(
                id = style.id,
                type = style.type,
                iconUrl = style.icon,
                name = getLocalizedName(style, languageCode),
                selected = index == defaultSelection
            )
        }
    }

    /**
     * Returns null when no item is selected or when the selected id has no matching style.
     */
    private fun getSelectedStyle(): PictureStyle? =
        styleItems
            .firstOrNull { it.selected }
            ?.let { styleItem ->
                availableStyles.firstOrNull {
                    it.id == styleItem.id
                }
            }

    private fun setCustomThumbnail() {

        // An activity without images hands null to the retriever rather than its thumbnail.
        val thumbnail = if (activity.images.isEmpty()) {
            null
        } else {
            activity.thumbnail
        }

        log.info("custom image = $thumbnail")
        imageRetriever.setUserPicture(thumbnail)
    }

    /**
     * Resolves each default-selection rule against whether the activity has location data.
     */
    private fun selectedByDefault(style: PictureStyle, hasLocationData: Boolean): Boolean =
        when (style.defaultSelection) {
            DefaultSelection.ALWAYS -> true
            DefaultSelection.WHEN_LOCATION_AVAILABLE -> hasLocationData
            DefaultSelection.WHEN_LOCATION_NOT_AVAILABLE -> !hasLocationData
            DefaultSelection.NEVER -> false
        }

    /**
     * Looks up the app language, then English, and falls back to an empty name.
     */
    private fun getLocalizedName(style: PictureStyle, language: String): String =
        style.names[language] ?: style.names[DEFAULT_STYLE_NAME_LANGUAGE] ?: ""

    /**
     * Returns the matching session with its zero-based index, or null when no session has that id.
     */
    internal fun findSession(
        program: Program,
        sessionId: String
    ): Pair<ProgramSession, Int>? {
        val session = program.sessions.firstOrNull {
            it.sessionModelId == sessionId
        }

        val index = program.sessions.indexOfFirst {
            it.sessionModelId == sessionId
        }

        return session?.let { it to index }
    }

    private fun initValuesEditorWithActivitySportParams(activity: DCActivity) =
        // get the first values, and with that info we initialize the values editor
        fullValuesSubject.firstOrError().map {
            // The values editor learns whether the activity has locations and gets the first full
            // values. The activity is passed on to the style step.
            valuesEditor.initialize(activity.hasLocations(), it)
            activity
        }

    /**
     * Before initialization this ignores the style, and initialize sends the selected style itself
     * once it completes.
     */
    private fun updateValues(style: PictureStyle) {
        if (!initialized) {
            return
        }
        valuesEditor.setStyle(style)
    }

    /**
     * Carries coaching data together with the program position, which exists only when the session
     * was found in its program.
     */
    data class ProgramSessionBundleWrapper(
        val coachingData: SumUpCoachingData,
        val programSessionBundle: ProgramSessionBundle? = null
    )
}
