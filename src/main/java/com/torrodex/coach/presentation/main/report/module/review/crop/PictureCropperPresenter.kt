/*
 * Shows the image at the injected URI through the view model and, once the view hands back a
 * cropped bitmap, turns it into a file the rest of the flow can use. The bitmap is written to a
 * JPEG file off the main thread, and that file is passed through the provider's sanitizeImage. The
 * returned file goes to a receiver chosen by the delivery target, after which the screen navigates
 * back. The receiver is fetched from the Toothpick scope passed in with the bitmap. The toolbar
 * overrides give a black toolbar with a white back arrow and title, and hide the bottom menu.
 */
package com.torrodex.coach.presentation.main.report.module.review.crop

import android.graphics.Bitmap
import android.net.Uri
import com.torrodex.coach.domain.boundaries.PictureCropperProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.CroppedPictureBus
import com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandlerApi
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import toothpick.Scope

class PictureCropperPresenter @Inject constructor(
    private val imageUri: Uri,
    private val interactor: PictureCropperProvider,
    private val target: PictureCropperFragment.DeliveryTarget,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val viewModel: PictureCropperViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Runs in init, so the handler is set up with this view model before onImageCropped can
        // hand it an error.
        errorHandler.init(viewModel, log)
    }

    override val isBottomMenuVisible = false
    override val backArrow = BackIconType.WHITE
    override val isToolbarVisible = true
    override val hasImpactOnAppearance = true
    override val toolbarBackground = BackgroundType.BLACK
    override val mainToolbarFrameBackground: BackgroundType = BackgroundType.BLACK
    override val title = R.string.Picture_Zoom_crop_title
    override val toolbarTextColor = TextColorType.WHITE

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        log.error("image uri = $imageUri")
        // The URI goes through the view model rather than straight to the view, so it still
        // reaches the view if the view binds later.
        viewModel.showImage(imageUri)
    }

    override fun back() {
        activityDetailsRouter.back()
    }

    fun onImageCropped(bitmap: Bitmap, scope: Scope) {
        // Saving and sanitizing run on the io scheduler and the result arrives on main. On success
        // the file is delivered before back() runs, so the receiver holds it before the screen
        // closes. On failure the error goes to the handler and the screen stays open.
        val disposable: Disposable = saveBitmap(bitmap)
            .flatMap { interactor.sanitizeImage(it) }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({
                log.trace("put: $it")
                reportResult(it, scope)
                back()
            }, {
                (errorHandler as ErrorPresentationHandlerApi).handle(it, "onImageCropped")
            })
        // Ties the subscription to the presenter's lifetime, so a save still running when the
        // presenter is destroyed cannot deliver a result or navigate afterwards.
        unsubscribeOnDestroy(disposable)
    }

    // Writes the cropped bitmap as JPEG into the flush file of the source image
    private fun saveBitmap(bitmap: Bitmap): Single<File> = Single.fromCallable {
        // The target file is taken from the provider for the source image's path.
        val save = interactor.getFlushFile(imageUri.path)
        BufferedOutputStream(FileOutputStream(save)).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.flush()
        }
        // The bitmap is recycled once it is compressed, so the caller must not draw or reuse it
        // after passing it in.
        bitmap.recycle()
        // The written file becomes the Single's value that flatMap hands to sanitizeImage.
        save
    }

    private fun reportResult(result: File, scope: Scope) {
        log.trace("put: $result")
        // REVIEW sends the file to the bus, and SHARE_SCREEN sends it to the share editor.
        when (target) {
            PictureCropperFragment.DeliveryTarget.REVIEW -> reportToBus(result, scope)
            PictureCropperFragment.DeliveryTarget.SHARE_SCREEN -> reportToEditor(result, scope)
        }
    }

    private fun reportToBus(result: File, scope: Scope) {
        // The bus is looked up in the scope supplied with the bitmap, not in the presenter's own
        // injection.
        scope.getInstance(CroppedPictureBus::class.java).putValue(result)
    }

    private fun reportToEditor(result: File, scope: Scope) {
        // The editor receives the file as a file URI string, not as a File.
        scope.getInstance(SharePictureEditor::class.java)
            .setUserPicture(result?.let { Uri.fromFile(it).toString() })
    }

}
