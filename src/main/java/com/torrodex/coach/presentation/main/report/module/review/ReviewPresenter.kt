/*
 * Runs the review screen shown for a finished activity. onPresenterCreated starts subscriptions
 * that load the activity's tags, feeling, picture, comment and name from ActivityReviewProvider
 * into local state, and pushes that state to ReviewViewModel. User edits go back through setTags,
 * setComment and setPicture; most of them are gated by onlineActionDelegate.onlyWhenOnline. A new
 * picture does not come straight from the picker: it goes to the cropper, comes back on
 * CroppedPictureBus, and only then is uploaded. Tag and feeling writes share one subscription
 * slot, so only one setTags call is in flight at a time.
 */
package com.torrodex.coach.presentation.main.report.module.review

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.StringRes
import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.Favorite
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.FavoriteSource.SESSION_END
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.Picture.pictureAdded
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.Picture.pictureDeleted
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.Picture.pictureDownloaded
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.Picture.pictureReplaced
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.PictureScreen
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.PictureSource.CAMERA
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.PictureSource.GALLERY
import com.torrodex.coach.domain.boundaries.ActivityReviewProvider
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.favorites.FavoriteType.SIMPLE_SESSION
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.CroppedPictureBus
import com.torrodex.coach.domain.interactors.FavoritesInteractor
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.presentation.common.Feeling
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.main.report.common.BitmapExportDelegate
import com.torrodex.coach.presentation.main.report.common.BitmapExportDelegate.BitmapData.PlainBitmap
import com.torrodex.coach.presentation.main.report.common.BitmapExportDelegate.BitmapExportStatus.SUCCESS
import com.torrodex.coach.presentation.main.report.module.review.ReviewMode.STANDALONE
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment.DeliveryTarget
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityFeelingState
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityPictureState
import com.torrodex.coach.presentation.main.report.module.review.model.PictureData
import com.torrodex.coach.presentation.main.report.module.review.picker.PickerResult
import com.torrodex.coach.presentation.main.report.module.review.picker.PickerResult.SuccessCamera
import com.torrodex.coach.presentation.main.report.module.review.picker.PickerResult.SuccessGallery
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.BackIconType
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.properties.Delegates.observable
import toothpick.InjectConstructor

/**
 * Context, PermissionsProvider and the base-class dependencies are not kept as fields; they are
 * handed to BaseFragmentPresenter and to the export delegate below.
 */
@InjectConstructor
@Suppress("LargeClass")
class ReviewPresenter(
    private val activityData: ActivityData,
    private val mode: ReviewMode,
    private val activityReviewProvider: ActivityReviewProvider,
    private val viewModel: ReviewViewModel,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val delayedActionInteractor: DelayedActionInteractor,
    private val rateAppInteractor: RateAppInteractor,
    private val favoritesInteractor: FavoritesInteractor,
    private val schedulers: SchedulersWrapper,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val croppedPictureKeeper: CroppedPictureBus,
    private val chromaController: ChromaController,
    private val analytics: AnalyticsInteractor,
    context: Context,
    permissionsGateway: PermissionsProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(
    errorHandler,
    navigationManager,
    stateManager
) {

    /**
     * Built here rather than injected, from the constructor's context, permissions and schedulers;
     * only savePicture uses it.
     */
    private val exportDelegate = BitmapExportDelegate(
        context,
        chromaController,
        permissionsGateway,
        schedulers
    )

    /**
     * Shared by addTags, removeTag and updateFeeling. While it is non-null and not disposed, a new
     * call returns early, so a second tap is dropped rather than queued.
     */
    private var updateTagsSubscription: Disposable? = null
    /**
     * Same in-flight guard for addToFavorites; it is also registered with unsubscribeOnDestroy.
     */
    private var addToFavoritesSubscription: Disposable? = null
    /**
     * Set from observeActivity emissions and used as the name of an exported picture; it stays
     * empty until the first emission arrives.
     */
    private var activityName: String = ""

    /**
     * The view is told only about real changes. For example, an activity re-emission carrying the
     * same comment does not call showComment again.
     */
    private var comment by observable("") { _, oldValue, newValue ->
        if (newValue != oldValue) {
            viewModel.showComment(newValue)
        }
    }
    /**
     * Compared with != before rendering, so repeated emissions of equal picture data do not redraw
     * the picture block.
     */
    private var pictureData by observable(PictureData.EMPTY) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            viewModel.showSessionPicture(newValue.toPictureState())
        }
    }

    override val backArrow: BackIconType = BackIconType.NONE
    override val isToolbarVisible: Boolean = false
    /**
     * Only the standalone mode reports an impact on appearance.
     */
    override val hasImpactOnAppearance: Boolean = mode == ReviewMode.STANDALONE

    /**
     * Read by updateSessionPicture when it picks the analytics event. Picking gallery or camera
     * overwrites source, and isReplacingPicture is cleared after a successful replace.
     */
    var source = CAMERA
    var screen = PictureScreen.SESSION_END
    var isReplacingPicture = false

    /**
     * Holds the current tag list; its tagsSubject is what listenToTagUpdates renders.
     */
    private val tagsHolder = TagsHolder()

    /**
     * Both delegates are wired to the view model, the logger and the chroma controller before any
     * subscription in onPresenterCreated can report an error.
     */
    init {
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Reset before listenToCroppedPictureBus subscribes; that listener filters out empty
        // values.
        croppedPictureKeeper.putValue(null)

        setupPictureFeature()
        setupFavoritesView()
        listenToActivityUpdates()
        listenToCroppedPictureBus()
        listenToTagUpdates()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.stop()
    }

    /**
     * Back presses are deliberately ignored by this presenter.
     */
    override fun back() = Unit

    /**
     * tagsHolder.addTags returns the full tag list, which is then written with setTags. On success
     * the input field is cleared; any error also shows the add-tag chroma, whatever its type.
     */
    fun addTags(vararg tagsToAdd: String) = onlineActionDelegate.onlyWhenOnline {
        if (tagsToAdd.isEmpty()) return@onlyWhenOnline
        if (updateTagsSubscription?.isDisposed == false) return@onlyWhenOnline

        updateTagsSubscription =
            activityReviewProvider.setTags(activityId, tagsHolder.addTags(*tagsToAdd))
                .observeOn(schedulers.main)
                .subscribe(
                    { viewModel.clearReviewTagField() },
                    {
                        errorHandler.handle(
                            it,
                            "addTags(tagsToAdd = $tagsToAdd)"
                        ) { controller ->
                            controller.setOnAny {
                                chromaController.show(Chroma.SUM_UP_ADD_TAG_ERROR)
                            }
                        }
                    }
                )
    }

    /**
     * Mirrors addTags: empty input is ignored and the same in-flight guard applies. Nothing in the
     * UI changes on success.
     */
    fun removeTag(vararg tagsToRemove: String) = onlineActionDelegate.onlyWhenOnline {
        if (tagsToRemove.isEmpty()) return@onlyWhenOnline
        if (updateTagsSubscription?.isDisposed == false) return@onlyWhenOnline

        updateTagsSubscription =
            activityReviewProvider.setTags(activityId, tagsHolder.removeTags(*tagsToRemove))
                .observeOn(schedulers.main)
                .subscribe(
                    { },
                    { errorHandler.handle(it, "removeTag(tagsToRemove = $tagsToRemove)") }
                )
    }

    /**
     * Only authorized users may comment, and only text that differs from the last known comment is
     * sent. A silent call that finds the user offline is dropped with no feedback. A non-silent
     * call goes through onlyWhenOnline instead.
     */
    fun updateComment(comment: String, silently: Boolean = false) {
        if (globalUserStateDelegate.currentState.isAuthorizedUser && this.comment != comment) {
            if (!silently) {
                onlineActionDelegate.onlyWhenOnline { updateActivityComment(comment) }
            } else if (globalUserStateDelegate.currentState.online) {
                updateActivityComment(comment)
            }
        }
    }

    /**
     * Progress is shown once the write starts. On error, the feeling still held in tagsHolder is
     * shown again. Once setTags completes, a HURT feeling also runs resetRateSessionIfHurt, and
     * errors from either step go to errorHandler.
     */
    fun updateFeeling(newFeeling: Feeling?) = onlineActionDelegate.onlyWhenOnline {
        if (updateTagsSubscription?.isDisposed == false) return@onlyWhenOnline

        updateTagsSubscription =
            activityReviewProvider.setTags(activityId, tagsHolder.setFeeling(newFeeling))
                .observeOn(schedulers.main)
                .doOnSubscribe { viewModel.showFeeling(ActivityFeelingState.Progress) }
                .doOnError { viewModel.showFeeling(tagsHolder.getCurrentFeeling().toFeelingState()) }
                .andThen(resetRateSessionIfHurt(newFeeling))
                .subscribe(
                    { },
                    { errorHandler.handle(it, "updateFeeling($newFeeling)") }
                )
    }

    /**
     * A null feeling removes the feeling tag through the normal updateFeeling path.
     */
    fun discardFeeling() = onlineActionDelegate.onlyWhenOnline { updateFeeling(null) }

    /**
     * No network check here. The current feeling is stored as a delayed action, and then the
     * router leaves the screen.
     */
    fun submitFeeling() {
        delayedActionInteractor.addDelayedAction(
            DelayedActionType.FEELING_REPORT_SUBMITTED,
            PrimitiveWrapper(tagsHolder.getCurrentFeeling())
        )
        activityDetailsRouter.back()
    }

    fun addPicture() = onlineActionDelegate.onlyWhenOnline {
        viewModel.showPicturePickerDialog()
    }

    fun requestGallery() {
        source = GALLERY
        viewModel.showGallery()
    }

    /**
     * The provider creates the temporary file that the camera writes into. If the later upload
     * fails or happens offline, it is deleted through onPictureUpdateFailure.
     */
    fun requestCamera() {
        source = CAMERA
        val cameraTargetFile = activityReviewProvider.createTempCameraFile()
        viewModel.showCamera(cameraTargetFile)
    }

    /**
     * Camera and gallery results both open the cropper with the REVIEW target, and any other
     * PickerResult is ignored. The cropped file comes back through CroppedPictureBus.
     */
    fun reportPicturePickResult(pickerResult: PickerResult) = onlineActionDelegate.onlyWhenOnline {
        if (pickerResult is SuccessCamera) {
            activityDetailsRouter.openPictureCropper(
                pickerResult.uri,
                DeliveryTarget.REVIEW
            )
        } else if (pickerResult is SuccessGallery) {
            activityDetailsRouter.openPictureCropper(
                pickerResult.uri,
                DeliveryTarget.REVIEW
            )
        }
    }

    /**
     * The export is tied to the presenter's lifetime. The download event fires only when the
     * export status is SUCCESS.
     */
    fun savePicture(contentResolver: ContentResolver, bitmap: Bitmap) {
        unsubscribeOnDestroy(
            exportDelegate.exportImage(PlainBitmap(bitmap, activityName), contentResolver) {
                if (it == SUCCESS) {
                    analytics.triggerEvent(pictureDownloaded(screen))
                }
            }
        )
    }

    /**
     * Returns quietly while a request is in flight, or when the activity has no simple-session id
     * or no sport id. switchFavoriteStatus is reported as an addition on success. When the user is
     * offline, no request is made and the no-network banner is shown.
     */
    fun addToFavorites() {
        if (addToFavoritesSubscription?.isDisposed == false) return

        val simpleSessionId = activityData.simpleSession?.sessionId ?: return
        val sportId = activityData.sportId ?: return

        if (globalUserStateDelegate.currentState.online) {
            addToFavoritesSubscription = unsubscribeOnDestroy(
                favoritesInteractor
                    .switchFavoriteStatus(SIMPLE_SESSION, simpleSessionId)
                    .observeOn(schedulers.main)
                    .subscribe(
                        {
                            viewModel.showAddedToFavorites()

                            analytics.triggerEvent(
                                Favorite.favoriteAdded(
                                    sportId,
                                    SIMPLE_SESSION,
                                    simpleSessionId,
                                    SESSION_END
                                )
                            )
                        },
                        {
                            showErrorMessage(com.torrodex.coach.presentation.R.string.Favorites_Error_Banner_Saving)
                            errorHandler.handle(it, "addToFavorites()")
                        }
                    )
            )
        } else {
            showErrorMessage(com.torrodex.coach.presentation.R.string.Favorites_Error_Banner_NoNetworkWhoops)
        }
    }

    /**
     * The bus is cleared again before the upload starts.
     */
    private fun setActivityPicture(file: File) {
        croppedPictureKeeper.putValue(null)

        val data = getDataForThumbnailUpdate(pictureData, file)
        updateActivityPicture(data)
    }

    /**
     * Sends a null thumbnail with the remaining images; in updateSessionPicture, a null thumbnail
     * counts as a deletion.
     */
    fun removeActivityPicture() {
        val data = getDataForThumbnailRemoval(pictureData)
        data?.let(::updateActivityPicture)
    }

    /**
     * When the user is offline, the failure callback runs right away, which deletes the new
     * thumbnail's temporary file instead of uploading it.
     */
    private fun updateActivityPicture(data: Pair<String?, List<String>>) {
        val (thumbnailPath, otherPaths) = data

        onlineActionDelegate.onlyWhenOnline(
            { onPictureUpdateFailure(thumbnailPath) },
            { updateSessionPicture(thumbnailPath, otherPaths, onPictureUpdateFailure) }
        )
    }

    /**
     * Deletes the file behind the given path. A null path, as in a removal, does nothing.
     */
    private val onPictureUpdateFailure: (String?) -> Unit = { file ->
        file?.let { activityReviewProvider.deleteTempCameraFile(it) }
    }

    /**
     * The event is chosen from the result. A null thumbnail is a deletion and also shows a chroma.
     * Otherwise the isReplacingPicture flag decides between replaced and added. Progress and Error
     * states are shown around the call, and a failure deletes the uploaded thumbnail's temporary
     * file.
     */
    private val updateSessionPicture: (String?, List<String>, (String?) -> Unit) -> Unit =
        { currentThumbnail, images, onFailure ->
            val needToShowDeleteChroma = currentThumbnail == null

            log.trace(
                "about to update activity picture(" +
                    "$activityId, $currentThumbnail, ${images.joinToString(",", "[[[", "]]]")})"
            )

            activityReviewProvider.setPicture(activityId, currentThumbnail, images)
                .observeOn(schedulers.main)
                .doOnSubscribe { viewModel.showSessionPicture(ActivityPictureState.Progress) }
                .doOnError { viewModel.showSessionPicture(ActivityPictureState.Error) }
                .subscribe(
                    {
                        if (needToShowDeleteChroma) {
                            analytics.triggerEvent(pictureDeleted(screen))
                            chromaController.show(Chroma.SESSION_PICTURE_DELETED)
                        } else if (isReplacingPicture) {
                            analytics.triggerEvent(pictureReplaced(source, screen))
                            isReplacingPicture = false
                        } else {
                            analytics.triggerEvent(pictureAdded(source, screen))
                        }
                    },
                    {
                        onFailure(currentThumbnail)
                        errorHandler.handle(
                            it,
                            "updateSessionPicture($activityId, $currentThumbnail, ${images.joinToString(",")})"
                        )
                    }
                )
        }

    /**
     * The local comment is assigned first, so the view updates at once and the equality check in
     * updateComment sees the new text. Blank text is sent as null; for example "  " clears the
     * comment.
     */
    private fun updateActivityComment(comment: String) {
        this.comment = comment
        val commentToSet = comment.ifBlank { null }

        activityReviewProvider.setComment(activityId, commentToSet)
            .observeOn(schedulers.main)
            .subscribe(
                { },
                { errorHandler.handle(it, "updateComment()") }
            )
    }

    /**
     * Only HURT triggers hadEndSession(false); every other feeling, and null, yields an
     * already-completed Completable.
     */
    private fun resetRateSessionIfHurt(newFeeling: Feeling?) =
        when (newFeeling) {
            Feeling.HURT -> rateAppInteractor.hadEndSession(false)
            else -> Completable.complete()
        }

    /**
     * The picture block's visibility follows the provider's feature flag.
     */
    private fun setupPictureFeature() {
        unsubscribeOnDestroy(
            activityReviewProvider
                .isSessionPictureEnabled()
                .observeOn(schedulers.main)
                .subscribe(
                    { isEnabled -> viewModel.toggleSessionPictureBlockVisibility(isEnabled) },
                    { errorHandler.handle(it, "get session picture feature state") }
                )
        )
    }

    /**
     * Hidden when there is no session id or the mode is not standalone. Otherwise the view is
     * shown only if the session is not already a favorite.
     */
    private fun setupFavoritesView() {
        val sessionId = activityData.simpleSession?.sessionId
        if (sessionId.isNullOrEmpty() || mode != STANDALONE) {
            viewModel.toggleFavoritesView(false)
            return
        }

        unsubscribeOnDestroy(
            favoritesInteractor.isFavorite(SIMPLE_SESSION, sessionId)
                .observeOn(schedulers.main)
                .subscribe(
                    { viewModel.toggleFavoritesView(!it) },
                    { errorHandler.unexpected(it, "setupFavoritesView()") }
                )
        )
    }

    /**
     * Empty values are filtered out, and distinctUntilChanged stops the same value from being
     * uploaded twice in a row. A wrapper that holds null is ignored.
     */
    private fun listenToCroppedPictureBus() {
        unsubscribeOnDestroy(
            croppedPictureKeeper.values
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .observeOn(schedulers.main)
                .subscribe(
                    { fileWrapper -> fileWrapper.value?.let(::setActivityPicture) },
                    { errorHandler.handle(it, "listenToCroppedPictureBus") }
                )
        )
    }

    /**
     * Each emission re-renders both the display tags and the feeling extracted from the same tag
     * list.
     */
    private fun listenToTagUpdates() {
        unsubscribeOnDestroy(
            tagsHolder.tagsSubject
                .observeOn(schedulers.main)
                .subscribe(
                    { tags ->
                        val reviewTags = tags.retrieveDisplayTags()
                        // The feeling is derived from the tag list itself, so a feeling change
                        // that reaches the holder redraws the feeling widget.
                        val feelingState = tags.findFeeling().toFeelingState()

                        viewModel.showTags(reviewTags)
                        viewModel.showFeeling(feelingState)
                    },
                    { errorHandler.handle(it, "observeTagsHolder") }
                )
        )
    }

    /**
     * Each activity emission refreshes the tag holder, picture, comment and name. The observable
     * delegates filter out unchanged picture and comment values.
     */
    private fun listenToActivityUpdates() {
        unsubscribeOnDestroy(
            activityReviewProvider.observeActivity(activityId)
                .observeOn(schedulers.main)
                .subscribe(
                    { fields ->
                        tagsHolder.onActivityUpdated(fields.tags)
                        pictureData = PictureData(fields.thumbnail, fields.images)
                        comment = fields.comment
                        activityName = fields.activityName
                    },
                    { errorHandler.handle(it, "observeActivity") }
                )
        )
    }

    private fun showErrorMessage(@StringRes message: Int) =
        viewModel.showErrorMessage(UiL10n.resolveRawString(message))

    /**
     * A custom picture shows its thumbnail; anything else falls back to the default picture state.
     */
    private fun PictureData.toPictureState(): ActivityPictureState.Selected =
        if (hasCustomPicture) ActivityPictureState.Selected.Custom(thumbnail)
        else ActivityPictureState.Selected.Default

    /**
     * Removes the current thumbnail from the image list, by its first match. For example, images
     * [a, b] with thumbnail a give (null, [b]).
     */
    private fun getDataForThumbnailRemoval(picture: PictureData): Pair<String?, List<String>> =
        picture.images.toMutableList().apply { remove(picture.thumbnail) }.let {
            Pair(null, it)
        }

    private fun getDataForThumbnailUpdate(
        picture: PictureData,
        thumbnailToSet: File
    ): Pair<String?, List<String>> =
        picture.images.toMutableList().apply { remove(picture.thumbnail) }.let {
            Pair(Uri.fromFile(thumbnailToSet).toString(), it)
        }

    /**
     * Read from activityData on every access.
     */
    private val activityId get() = activityData.activityId
}
