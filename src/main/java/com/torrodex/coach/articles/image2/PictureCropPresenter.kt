/*
 * Drives the crop screen and saves the result. It publishes the input URI to the view model once
 * the presenter is created. A cropped bitmap from the view is written to a JPEG file on the io
 * scheduler, and the file is passed to pictureCropperInteractor.storeFile. On the main scheduler,
 * the resulting file's URI is pushed to croppedPictureBus and the flow is closed. Failures go to
 * the error handler instead.
 */
package com.torrodex.coach.articles.image2

import android.graphics.Bitmap
import android.net.Uri
import com.torrodex.coach.articles.contracts.PictureCropperInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.StringSubjectHolder
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.theme.StatusBarColor
import com.torrodex.coach.articles.theme.StatusBarStyle
import com.torrodex.coach.articles.theme.TintColor
import com.geonaute.geonaute.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class PictureCropPresenter(
        private val imageUri: Uri,
        private val pictureCropperInteractor: PictureCropperInteractor,
        private val activityDetailsRouter: SessionNavigator,
        private val croppedPictureBus: StringSubjectHolder,
        private val viewModel: ImagePresenter,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

  init {
    // Runs at construction, so the error handler is bound to this view model and logger before any
    // save can report an error.
    errorHandler.initialize(viewModel, logger)
  }

  override fun onPresenterCreated2() {
    super.onPresenterCreated2()
    logger.error("image uri = $imageUri")
    viewModel.publishImage(imageUri)
  }

  override val navigationColor = StatusBarStyle.WHITE
  override val isDispatchEnabled = false
  override val isToolbarVisible = true
  override val isNavigationEnabled = true
  override val tintColor = TintColor.BLACK
  override val backgroundColor = tintColor
  override val titleResId = R.string.Picture_Zoom_crop_title
  override val statusBarColor = StatusBarColor.WHITE

  override fun navigateBack() {
    activityDetailsRouter.closeFlow()
  }

  /**
   * fromCallable defers the write until subscription, so with subscribeOn below the disk work runs
   * on the io scheduler. The target file comes from the original URI's path, compressed as JPEG at
   * quality 80. use closes the stream even if compress throws.
   */
  private fun createCroppedFileSingle(bitmap: Bitmap): Single<File> = Single.fromCallable {
    val imageFile = pictureCropperInteractor.fileForPath(imageUri.getPath())
    val stream: OutputStream = BufferedOutputStream(FileOutputStream(imageFile))
    stream.use {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
      it.flush()
    }
    // Reached only after a successful write. The bitmap must not be used after this point.
    bitmap.recycle()
    imageFile
  }

  fun saveCroppedImage(bitmap: Bitmap) {
    // The subscription is handed to addToDisposables.
    addToDisposables(createCroppedFileSingle(bitmap)
                         .C { pictureCropperInteractor.storeFile(it) }
                         .subscribeOn(schedulers.io)
                         .observeOn(schedulers.main)
                         .Z(
                             {
                               logger.trace("put: $it")
                               croppedPictureBus.push(Uri.fromFile(it).toString())
                               navigateBack()
                             },
                             {
                               errorHandler.handle(it, "onImageCropped")
                             }
                         )
    )
  }
}
