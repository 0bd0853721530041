/*
 * Drives the post-activity review screen: the picture, comment, tags, feeling and favorite state
 * of one activity, pushed into `viewModel`. `onPresenterCreated` opens the long-lived streams: the
 * activity record, the picture feature flag, the favorite lookup, the cropped-picture bus and the
 * local tag store. User actions mostly run inside `onlineActionDelegate` and write through
 * `activityReviewInteractor`. Saved values come back through the activity stream into the
 * observable `comment` and `pictureData` properties. Tag and feeling writes share one disposable
 * slot, so only one of them can be in flight. `mode` decides whether errors go to the view or to
 * `sumUpEvents`, and which screen analytics report.
 */
package com.torrodex.coach.articles.activityreview

import com.torrodex.coach.presentation.main.report.module.review.ReviewPresenter

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.activityreview.ActivityReviewInteractor
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.FavoriteEvents
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.FavoriteOrigin
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.PictureEvents
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.PictureScreen
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.PictureSource
import com.torrodex.coach.articles.export2.BitmapExporter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.chromanavigation.ChromaRouter
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.favorites6.FavoritesSource
import com.torrodex.coach.articles.glide.SumUpFeeling
import com.torrodex.coach.articles.interactor.AnalyticsInteractor
import com.torrodex.coach.articles.interactors.SessionEndInteractor
import com.torrodex.coach.articles.interactors.StringSubjectHolder
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.messagebar.MessageFormat
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.picker.PickerResult
import com.torrodex.coach.articles.picture.PictureData
import com.torrodex.coach.articles.picture.PictureMode
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.activity2.ActivityTagStore
import com.torrodex.coach.articles.reviewtools.PictureSourceDialog
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialogs2.ImagePickerScreen
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.style.StatusBarStyle
import com.torrodex.coach.articles.sumup.ErrorChannel
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityReviewData
import com.torrodex.coach.presentation.main.report.module.review.model.FeelingState
import com.geonaute.geonaute.R
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

/**
 * `context` and `permissions` are only used to build the lazy exporter, while `errorHandler`,
 * `navigationManager` and `stateManager` also go to the base presenter.
 */
class ActivityReviewPresenter(
    private val activityData: ActivityReviewData,
    private val mode: PictureMode,
    private val activityReviewInteractor: ActivityReviewInteractor,
    private val viewModel: ReviewPresenter,
    private val activityDetailsRouter: SessionNavigator,
    private val delayedActionInteractor: ActionDispatcher,
    private val rateAppInteractor: SessionEndInteractor,
    private val favoritesInteractor: FavoritesSource,
    private val schedulers: SchedulersWrapper,
    private val onlineActionDelegate: DelayedRetryController,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val croppedPictureBus: StringSubjectHolder,
    private val chromaController: ChromaController,
    private val analyticsInteractor: AnalyticsInteractor,
    private val sumUpEvents: ErrorChannel,
    private val chromaRouter: ChromaRouter,
    context: Context,
    permissions: PermissionChecker,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    /**
     * Constant false, so `isToolbarVisible` always reports a hidden toolbar.
     */
    private val backEnabled = false
    /**
     * Holds the pending favorite write; while it is not disposed, `addToFavorites` returns without
     * doing anything.
     */
    private var favoritesDisposable: Disposable? = null
    /**
     * Shared by `removeTags`, `addTags` and `updateFeeling`: while a write is live, any new call
     * is dropped, not queued.
     */
    private var activityTagsDisposable: Disposable? = null
    /**
     * Read by `updatePicture` to report a successful upload as "replaced" rather than "added"; it
     * is reset to false after that report.
     */
    internal var pictureDeleted = false

    /**
     * Runs before any subscription, so every later `errorHandler` call already has the view and
     * logger; the delegate is released in `onPresenterDestroy`.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    private val statusBarStyle: StatusBarStyle = StatusBarStyle.NONE
    private val standalone = mode == PictureMode.STANDALONE

    /**
     * Built only on the first `savePicture` call.
     */
    private val pictureHelper by lazy { BitmapExporter(context, chromaController, permissions, chromaRouter, schedulers) }

    /**
     * Filled from each activity emission and used as the name of the exported bitmap; it stays
     * empty until the first emission.
     */
    private var activityName = ""

    /**
     * Pushes to the view only when the text really changes, so the echo of a comment that
     * `storeComment` already set does not reach the view twice.
     */
    private var comment: String by Delegates.observable("") { _, old, new ->
        if (new != old) {
            viewModel.comment = new
        }
    }

    /**
     * The view state is pushed only when the new value is not equal to the old one; until then the
     * view keeps whatever state it had.
     */
    private var pictureData: PictureData by Delegates.observable(PictureData.factory()) { _, old, new ->
        if (new != old) {
            viewModel.pictureState = new.mapPictureViewState()
        }
    }

    /**
     * Set by `openCamera` or `openGallery` before the picker opens, then read by `updatePicture`
     * when it sends analytics.
     */
    var pictureSource: PictureSource = PictureSource.CAMERA
        private set

    /**
     * Computes the tag lists that are sent to the interactor, and its subject feeds
     * `listenToTagUpdates`.
     */
    private val tagsState = ActivityTagStore()

    // Drops the local picture file when its upload could not be done
    private val onCommentChanged: (String?) -> Unit = { newComment: String? ->
        newComment?.let { activityReviewInteractor.deleteLocalPicture(it) }
    }

    /**
     * A null `file` means the thumbnail is being removed. On success, one of three events is sent:
     * removal gives "deleted" plus a chroma message; otherwise a prior deletion flag gives
     * "replaced" and clears the flag; anything else gives "added". On failure, the view goes back
     * to the state of the unchanged `pictureData`, and `onFailure` receives the file.
     */
    private val updatePicture: (String?, List<String>, (String?) -> Unit) -> Unit = { file, updatedImages, onFailure ->
        val delete = file == null
        logger.trace("about to update activity picture($activityId, $file, ${updatedImages.joinToString(",", "[[[", "]]]")})")
        activityReviewInteractor.updateThumbnail(activityId, file, updatedImages)
            .observeOn(schedulers.main)
            .doOnSubscribe {
                // Success does not leave this state here; the next view state comes from
                // `listenToActivity` replacing `pictureData`.
                viewModel.pictureState = SessionPictureView.State.Loading
            }
            .subscribe({
                if (delete) {
                    analyticsInteractor.send(PictureEvents.pictureDeleted(currentPictureScreen()))
                    chromaController.show(chromaRouter, Chroma.SESSION_PICTURE_DELETED)
                } else if (isPictureDeleted()) {
                    analyticsInteractor.send(PictureEvents.pictureReplaced(pictureSource, currentPictureScreen()))
                    setPictureDeleted(false)
                } else {
                    analyticsInteractor.send(PictureEvents.pictureAdded(pictureSource, currentPictureScreen()))
                }
            }) { err ->
                viewModel.pictureState = pictureData.mapPictureViewState()
                // With `onCommentChanged` as the callback, this deletes the local file that could
                // not be uploaded.
                onFailure(file)
                errorHandler.handle(err, "updateSessionPicture($activityId, $file, ${updatedImages.joinToString(",")})")
            }
            .unsubscribeOnDestroy()
    }

    private val activityId: String
        get() = activityData.activityId

    override fun getNavigationColor(): StatusBarStyle = statusBarStyle

    /**
     * Back navigation is a no-op for this presenter.
     */
    override fun navigateBack() {}

    override fun isToolbarVisible(): Boolean = backEnabled

    /**
     * Dispatch is on only when the screen runs standalone.
     */
    override fun isDispatchEnabled(): Boolean = standalone

    fun isPictureDeleted() = pictureDeleted

    /**
     * Maps the mode to the screen name used by every picture analytics event.
     */
    fun currentPictureScreen(): PictureScreen = when (mode) {
        PictureMode.STANDALONE -> PictureScreen.SESSION_END
        PictureMode.EMBEDDED -> PictureScreen.SUM_UP
    }

    /**
     * Each tag emission is split: unrecognised tags go to the tag list, and the first tag is
     * turned into the feeling shown.
     */
    private fun listenToTagUpdates() {
        tagsState.getTagsSubject()
            .observeOn(schedulers.main)
            .subscribe({ newTags ->
                val unknownTags = newTags.unknownTags()
                val feeling = newTags.firstTag().toFeeling()
                viewModel.tags = unknownTags
                viewModel.feeling = feeling
            }, { err -> errorHandler.handle(err, "observeTagsHolder") })
            .unsubscribeOnDestroy()
    }

    /**
     * `remoteId?.isEmpty() != false` is true for null and for "", so the button hides in both
     * cases and also for embedded mode. Otherwise it shows only if the activity is not yet a
     * favorite. A lookup error is only reported, and visibility is left unchanged.
     */
    private fun setupFavorites() {
        val remoteId = activityData.preview?.remoteId
        if (remoteId?.isEmpty() != false || mode != PictureMode.STANDALONE) {
            viewModel.favoritesVisible = false
        } else {
            favoritesInteractor.isFavorite(FavoriteType.SIMPLE_SESSION, remoteId)
                .observeOn(schedulers.main)
                .subscribe({ isFavorite ->
                    viewModel.favoritesVisible = !isFavorite
                }, { err ->
                    errorHandler.report(err, "setupFavoritesView()")
                })
                .unsubscribeOnDestroy()
        }
    }

    /**
     * Shows or hides the picture section from the feature flag; the flag is read once per
     * presenter.
     */
    private fun setupPictureFeature() {
        activityReviewInteractor.isSessionPictureEnabled()
            .observeOn(schedulers.main)
            .subscribe({ enabled ->
                viewModel.pictureVisible = enabled
            }, { err ->
                errorHandler.handle(err, "get session picture feature state")
            })
            .unsubscribeOnDestroy()
    }

    /**
     * The one place where stored review fields enter the presenter: tags, picture, comment and
     * name are refreshed on every emission.
     */
    private fun listenToActivity() {
        activityReviewInteractor.observeActivity(activityId)
            .observeOn(schedulers.main)
            .subscribe({ reviewFields ->
                tagsState.setTags(reviewFields.tags)
                pictureData = PictureData(reviewFields.thumbnail, reviewFields.images)
                comment = reviewFields.comment
                activityName = reviewFields.activityName
            }, { err ->
                errorHandler.handle(err, "observeActivity")
            })
            .unsubscribeOnDestroy()
    }

    /**
     * Each cropped image URI becomes the new thumbnail through the same upload path as any other
     * picture change.
     */
    private fun listenToCroppedPicture() {
        croppedPictureBus.subject()
            .hide()
            .observeOn(schedulers.main)
            .subscribe({
                setThumbnail(it)
            }, { err -> errorHandler.handle(err, "listenToCroppedPictureBus") })
            .unsubscribeOnDestroy()
    }

    /**
     * `super` runs first, then every stream is subscribed and tied to the presenter's destroy.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        setupPictureFeature()
        setupFavorites()
        listenToActivity()
        listenToCroppedPicture()
        listenToTagUpdates()
    }

    fun setPictureDeleted(value: Boolean) {
        pictureDeleted = value
    }

    @SuppressLint("CheckResult")
    fun removeTags(vararg tagsToRemove: String) {
        // An empty vararg or a tag or feeling write still in flight makes this call do nothing.
        // The disposable is kept only for that guard and is not tied to destroy.
        onlineActionDelegate remove@{
            if (tagsToRemove.isEmpty()) return@remove
            val current = activityTagsDisposable
            if (current != null && !current.isDisposed) return@remove
            activityTagsDisposable = activityReviewInteractor.updateTags(activityId, tagsState.deleteTags(tagsToRemove))
                .observeOn(schedulers.main)
                .subscribe({}, { errorHandler.handle(it, "removeTag(tagsToRemove = $tagsToRemove)") })
        }
    }

    @SuppressLint("CheckResult")
    fun addTags(vararg tagsToAdd: String) {
        // Same guards as `removeTags`; a failure shows the tag-specific error message through the
        // error handler's display hook.
        onlineActionDelegate add@{
            if (tagsToAdd.isEmpty()) return@add
            val current = activityTagsDisposable
            if (current != null && !current.isDisposed) return@add
            activityTagsDisposable = activityReviewInteractor.updateTags(activityId, tagsState.addTags(tagsToAdd))
                .observeOn(schedulers.main)
                .subscribe({
                    viewModel.onTagsAdded()
                }, { error ->
                    errorHandler.handle(error, "addTags(tagsToAdd = $tagsToAdd)") {
                        it.onShow { showErrorMessage(R.string.Sum_Up_Tag_Message_Error) }
                    }
                })
        }
    }

    /**
     * Goes through the online check; `showPictureSourceDialog` itself does not.
     */
    fun requestPicture() {
        onlineActionDelegate {
            showPictureSourceDialog()
        }
    }

    fun showPictureSourceDialog() {
        // Choices other than camera or gallery, such as dismissal, are ignored.
        activityDetailsRouter.navigateForResult(ImagePickerScreen) { result: PictureSourceDialog.Choice ->
            when (result) {
                PictureSourceDialog.Choice.CAMERA -> openCamera()
                PictureSourceDialog.Choice.GALLERY -> openGallery()
                else -> Unit
            }
        }
    }

    fun showDeleteDialog() {
        // Only a confirmed dialog removes the picture.
        activityDetailsRouter.navigateForResult(CommonDialogScreen(DialogType.Picture.DELETE)) { remove: Boolean ->
            if (remove) {
                removeCurrentPicture()
            }
        }
    }

    private fun openCamera() {
        pictureSource = PictureSource.CAMERA
        // The temp file is created before the camera opens, so the camera has a target to write
        // to.
        viewModel.openCamera(activityReviewInteractor.createTempCameraFile())
    }

    private fun openGallery() {
        pictureSource = PictureSource.GALLERY
        viewModel.openGallery()
    }

    /**
     * A picked image goes to the cropper; the cropped result comes back later through
     * `croppedPictureBus`.
     */
    fun onPickerResult(pickerResult: PickerResult) {
        onlineActionDelegate {
            logger.debug("The result received: $pickerResult")
            when (pickerResult) {
                is PickerResult.Success -> activityDetailsRouter.openCropper(pickerResult.image)
                is PickerResult.Error -> handlePickerError(pickerResult)
                is PickerResult.Cancelled -> Unit
            }
        }
    }

    private fun handlePickerError(error: PickerResult.Error) {
        // Any other error reason is ignored without a message.
        when (error.reason) {
            PickerResult.Error.Reason.GALLERY_NOT_FOUND -> showErrorMessage(R.string.Picture_Gallery_error_text)
            PickerResult.Error.Reason.CAMERA_NOT_FOUND -> showErrorMessage(R.string.Picture_Camera_error_text)
            else -> Unit
        }
    }

    private fun removeCurrentPicture() {
        submitPicture(pictureData.withoutThumbnail())
    }

    private fun setThumbnail(thumbnailUri: String) {
        submitPicture(pictureData.withThumbnail(thumbnailUri))
    }

    @SuppressLint("CheckResult")
    private fun submitPicture(pictureUpdate: Pair<String?, List<String>>) {
        val (thumbnail, images) = pictureUpdate
        // Offline, the local file for the new thumbnail is deleted at once; for a removal the
        // thumbnail is null, so nothing is deleted.
        onlineActionDelegate(onOffline = { onCommentChanged(thumbnail) }) {
            updatePicture(thumbnail, images, onCommentChanged)
        }
    }

    /**
     * Removes the first occurrence of the current thumbnail from the image list. Example:
     * thumbnail "b" with images [a, b, c] gives (null, [a, c]). If the thumbnail is not in the
     * list, the list is unchanged.
     */
    private fun PictureData.withoutThumbnail(): Pair<String?, List<String>> {
        val remaining = images.toMutableList()
        remaining.remove(thumbnail)
        return null to remaining
    }

    /**
     * The old thumbnail is dropped and the new one is not added to the list. Example: thumbnail
     * "b", images [a, b, c] and new "d" give ("d", [a, c]).
     */
    private fun PictureData.withThumbnail(thumbnailUri: String): Pair<String?, List<String>> {
        val remaining = images.toMutableList()
        remaining.remove(thumbnail)
        return thumbnailUri to remaining
    }

    private fun PictureData.mapPictureViewState(): SessionPictureView.State =
        if (hasThumbnail()) SessionPictureView.State.Picture(thumbnail) else SessionPictureView.State.Empty

    @SuppressLint("CheckResult")
    private fun storeComment(newComment: String) {
        // Set before the write so the view updates at once, even when offline.
        comment = newComment
        onlineActionDelegate {
            // A blank comment such as "  " is sent as null.
            val value = if (newComment.isBlank()) null else newComment
            activityReviewInteractor.updateComment(activityId, value)
                .observeOn(schedulers.main)
                .subscribe({}, { errorHandler.handle(it, "updateComment()") })
        }
    }

    /**
     * Nothing happens unless the user is logged in and the text differs. A forced call is also
     * skipped while offline, while an unforced one is handed to `storeComment` regardless.
     */
    fun setCommentIfChanged(comment: String, force: Boolean = false) {
        if (globalUserStateDelegate.state.isLoggedIn && this.comment != comment) {
            if (!force) {
                storeComment(comment)
            } else if (globalUserStateDelegate.state.isOnline) {
                storeComment(comment)
            }
        }
    }

    fun savePicture(contentResolver: ContentResolver, bitmap: Bitmap) {
        // The first callback builds an HTML storage-permission message whose action opens app
        // settings, and routes it by mode like `showErrorMessage`. Analytics are sent only for
        // `SUCCESS`.
        pictureHelper.export(BitmapExporter.Source.FromBitmap(bitmap, activityName), contentResolver, {
            ErrorParams(
                TextFormatterImpl.getStringHtml(R.string.Common_Alert_Strip_Storage_Write_disabled),
                MessageFormat.HTML
            ) { openAppSettings() }.also {
                if (mode == PictureMode.STANDALONE) {
                    viewModel.showError(it)
                } else {
                    sumUpEvents.emitError(it)
                }
            }
        }, { result ->
            if (result == BitmapExporter.ExportResult.SUCCESS) {
                analyticsInteractor.send(PictureEvents.pictureSaved(currentPictureScreen()))
            }
        }).unsubscribeOnDestroy()
    }

    /**
     * Standalone errors go to the view; embedded ones go to `sumUpEvents` for the host screen to
     * show.
     */
    private fun showErrorMessage(messageRes: Int) {
        val params = ErrorParams(TextFormatterImpl.getStringHtml(messageRes), MessageFormat.REGULAR)
        if (mode == PictureMode.STANDALONE) {
            viewModel.showError(params)
        } else {
            sumUpEvents.emitError(params)
        }
    }

    /**
     * A HURT feeling turns off the rate-app prompt; any other feeling, including null, completes
     * at once.
     */
    private fun updateRateAppState(newFeeling: SumUpFeeling?): Completable =
        if (newFeeling == SumUpFeeling.HURT) {
            rateAppInteractor.setRatingAllowed(false)
        } else {
            Completable.complete()
        }

    @SuppressLint("CheckResult")
    fun updateFeeling(feeling: SumUpFeeling?) {
        // Shares the tag-write guard. `doOnError` sits before `andThen`, so only a failed tag
        // write restores the previous feeling, and the rating update runs only after the tags are
        // saved.
        onlineActionDelegate update@{
            val current = activityTagsDisposable
            if (current != null && !current.isDisposed) return@update
            activityTagsDisposable = activityReviewInteractor.updateTags(activityId, tagsState.withFeeling(feeling))
                .observeOn(schedulers.main)
                .doOnSubscribe { viewModel.feeling = FeelingState.Loading }
                .doOnError { viewModel.feeling = tagsState.currentFeelingTag().toFeeling() }
                .andThen(updateRateAppState(feeling))
                .subscribe({}, { err -> errorHandler.handle(err, "updateFeeling($feeling)") })
        }
    }

    /**
     * Passes null as the feeling, so the rating state is left as it is.
     */
    fun clearFeeling() {
        onlineActionDelegate {
            updateFeeling(null)
        }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Called after `super` so the base presenter tears down first.
        onlineActionDelegate.release()
    }

    fun addToFavorites() {
        val currentFavorites = favoritesDisposable
        if (currentFavorites != null && !currentFavorites.isDisposed) {
            return
        }
        // A missing remote id or sport id makes the call return without any message.
        val remoteId = activityData.preview?.remoteId ?: return
        val sportId = activityData.sportId ?: return
        // Reads the online state directly instead of using `onlineActionDelegate`, and shows its
        // own no-network banner when offline.
        if (globalUserStateDelegate.state.isOnline) {
            favoritesDisposable = favoritesInteractor.addFavorite(FavoriteType.SIMPLE_SESSION, remoteId)
                .observeOn(schedulers.main)
                .subscribe({
                    viewModel.onAddedToFavorites()
                    analyticsInteractor.send(
                        FavoriteEvents.added(
                            sportId,
                            FavoriteType.SIMPLE_SESSION,
                            remoteId,
                            FavoriteOrigin.SESSION_END
                        )
                    )
                }, {
                    showErrorMessage(R.string.Favorites_Error_Banner_Saving)
                    errorHandler.handle(it, "addToFavorites()")
                })
                .unsubscribeOnDestroy()
        } else {
            showErrorMessage(R.string.Favorites_Error_Banner_NoNetworkWhoops)
        }
    }
}
