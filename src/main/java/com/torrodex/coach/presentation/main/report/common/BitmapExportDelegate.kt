/*
 * Saves bitmaps either as a temporary PNG in the app cache or as a JPEG in the shared MediaStore
 * image collection. Each export method first obtains storage permission, then writes the image on
 * the io scheduler, maps the outcome to a BitmapExportStatus and delivers it on the main scheduler
 * to an optional callback and a ChromaController message. Reactive input first resolves a content
 * URI and loads the bitmap from it, then follows the same save path. An error in a chain prints
 * its stack trace and shows the general failure message.
 */
package com.torrodex.coach.presentation.main.report.common

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Keeps no mutable state: each call builds its own Rx chain, and the caller owns the returned
 * Disposable.
 */
class BitmapExportDelegate(
  private val context: Context,
  private val chromaController: ChromaController,
  private val permissionsGateway: PermissionsProvider,
  private val schedulers: SchedulersWrapper,
) {

  private val log by lazyLogger("BitmapExportDelegate")

  /**
   * Inputs for the two exportImage overloads: either a ready bitmap or a Single that yields a
   * content URI to load the bitmap from.
   */
  sealed class BitmapData {
    data class PlainBitmap(
      val bitmap: Bitmap,
      val imageName: String,
    ) : BitmapData()

    data class ReactiveBitmap(
      val bitmapUri: Single<Uri>,
      val imageNameBase: Single<String>,
    ) : BitmapData()
  }

  /**
   * Unlike exportImage, this shows no chroma message on success; the callback receives the file
   * URI as a string.
   */
  fun saveTempBitmap(
    bitmap: Bitmap,
    afterExport: ((BitmapExportStatus, String) -> Unit)? = null,
  ): Disposable =
    Single.fromCallable {
      val uri = saveTmpImage(bitmap)
      log.debug("exported to {}", uri)
      // An empty URI string maps to FAILURE, while an exception from file creation goes to the
      // error handler instead.
      val status = if (uri.toString().isNotEmpty()) {
        BitmapExportStatus.SUCCESS
      } else {
        BitmapExportStatus.FAILURE
      }
      status to uri
    }
      .subscribeOn(schedulers.io)
      .observeOn(schedulers.main)
      .subscribe({ (status, uri) ->
        afterExport?.invoke(status, uri.toString())
      }, { failure ->
        failure.printStackTrace()
        chromaController.show(Chroma.SESSION_PICTURE_EXPORT_FAILURE_GENERAL)
      })

  /**
   * subscribeOn(main) starts the permission request on the main thread, and observeOn(io) moves
   * the MediaStore write off it.
   */
  fun exportImage(
    data: BitmapData.PlainBitmap,
    contentResolver: ContentResolver,
    afterExport: ((BitmapExportStatus) -> Unit)? = null,
  ): Disposable = requestStoragePermission()
    .observeOn(schedulers.io)
    .map { permissionGranted ->
      if (permissionGranted) {
        // FAILURE when the MediaStore insert returns no URI or the bytes could not be written.
        if (!saveImage(data.bitmap, contentResolver).isNullOrEmpty()) {
          BitmapExportStatus.SUCCESS
        } else {
          BitmapExportStatus.FAILURE
        }

      } else {
        BitmapExportStatus.NO_PERMISSIONS
      }
    }
    .subscribeOn(schedulers.main)
    .observeOn(schedulers.main)
    .subscribe({ result ->
      afterExport?.invoke(result)
      // The callback runs before the chroma message, and both run on the main thread.
      handlePictureExportResult(result)
    }, { failure ->
      failure.printStackTrace()
      chromaController.show(Chroma.SESSION_PICTURE_EXPORT_FAILURE_GENERAL)
    })

  /**
   * Uses flatMap, so the URI Single is only subscribed once permission is granted. An exception
   * from getBitmap reaches the error handler rather than becoming FAILURE.
   */
  fun exportImage(
    data: BitmapData.ReactiveBitmap,
    contentResolver: ContentResolver,
    afterExport: ((BitmapExportStatus) -> Unit)? = null,
  ): Disposable = requestStoragePermission()
    .observeOn(schedulers.io)
    .flatMap { permissionGranted ->
      if (permissionGranted) {
        data.bitmapUri
          .map { uri -> MediaStore.Images.Media.getBitmap(contentResolver, uri) }
          .map { bitmap -> saveImage(bitmap, contentResolver) ?: "" }
          .map { uri ->
            if (!uri.isNullOrEmpty()) {
              BitmapExportStatus.SUCCESS
            } else {
              BitmapExportStatus.FAILURE
            }
          }
      } else {
        Single.just(BitmapExportStatus.NO_PERMISSIONS)
      }
    }
    .subscribeOn(schedulers.main)
    .observeOn(schedulers.main)
    .subscribe({ result ->
      afterExport?.invoke(result)
      handlePictureExportResult(result)
    }, { failure ->
      failure.printStackTrace()
      chromaController.show(Chroma.SESSION_PICTURE_EXPORT_FAILURE_GENERAL)
    })

  // Scoped storage (API 29+) needs no write permission for MediaStore inserts
  private fun requestStoragePermission(): Single<Boolean> = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Single.just(true)
    else -> permissionsGateway.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }

  /**
   * Returns the content URI string. It returns null when the insert yields no URI or the write
   * throws; in that case the inserted row is deleted first.
   */
  private fun saveImage(
    finalBitmap: Bitmap,
    contentResolver: ContentResolver,
  ): String? {
    val values = contentValues()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      values.put(MediaStore.Images.Media.RELATIVE_PATH, "")
      // IS_PENDING keeps the new entry hidden from other apps until it is cleared after the write.
      values.put(MediaStore.Images.Media.IS_PENDING, true)
    }

    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    if (uri != null) {
      try {
        val outputStream = contentResolver.openOutputStream(uri)
        saveImageToStream(finalBitmap, outputStream)
      } catch (e: Exception) {
        contentResolver.delete(uri, null, null)
        return null
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.IS_PENDING, false)
      }

      // Publishes the final values. Before API 29 this rewrites the same values, because
      // IS_PENDING is only set on newer devices.
      contentResolver.update(uri, values, null, null)
    }

    return uri?.toString()
  }

  private fun contentValues(): ContentValues {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    // DATE_ADDED is in seconds, so 12_345 ms becomes 12. DATE_TAKEN below stays in milliseconds.
    values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
    }
    return values
  }

  private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?) {
    if (outputStream != null) {
      try {
        // use closes the stream even when compress fails, and the rethrow lets saveImage delete
        // the row.
        outputStream.use {
          if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
            throw IOException("JPEG could not be written")
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        throw e
      }
    }
  }

  private fun saveTmpImage(bitmap: Bitmap): Uri {
    // createTempFile adds a unique part to the name, so repeated calls never overwrite each other.
    // The file is not deleted here.
    val tmpFile = File.createTempFile("overlay_values", ".png", context.cacheDir)
    FileOutputStream(tmpFile).use { fileOutputStream ->
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
      // Recycles the caller's bitmap, which cannot be drawn or reused after this call.
      bitmap.recycle()
    }
    return Uri.fromFile(tmpFile)
  }

  /**
   * NO_PERMISSIONS only arises before API 29, since newer devices are always treated as granted.
   */
  enum class BitmapExportStatus {
    NO_PERMISSIONS, SUCCESS, FAILURE
  }

  /**
   * Maps each status to exactly one message; both exportImage overloads call it after the
   * callback.
   */
  private fun handlePictureExportResult(result: BitmapExportStatus) {
    when (result) {
      BitmapExportStatus.NO_PERMISSIONS ->
        chromaController.show(Chroma.SESSION_PICTURE_EXPORT_FAILURE_PERMISSIONS)
      BitmapExportStatus.SUCCESS ->
        chromaController.show(Chroma.SESSION_PICTURE_EXPORT_SUCCESS)
      BitmapExportStatus.FAILURE ->
        chromaController.show(Chroma.SESSION_PICTURE_EXPORT_FAILURE_GENERAL)
    }
  }
}
