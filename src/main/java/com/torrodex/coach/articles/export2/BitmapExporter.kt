/*
 * Exports bitmaps either to a temporary PNG in the app cache directory or into the shared image
 * collection through MediaStore, and reports an ExportResult. The exportImage overloads first get
 * a RequiredPermission from checkStoragePermission, which asks for WRITE_EXTERNAL_STORAGE only
 * below Android 10. They then insert the image with insertIntoMediaStore and pass the result to
 * onResult and to handleResult, which opens a success or failure chroma or calls onBanPermission.
 * saveTempBitmap skips the permission step. Each public method returns a Disposable that the
 * caller holds.
 */
package com.torrodex.coach.articles.export2

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.permissions.Permission
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.permissions.RequiredPermission
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.router.ChromaRouter
import org.slf4j.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class BitmapExporter(
    private val context: Context,
    private val chromaController: ChromaController,
    private val permissionsGateway: PermissionChecker,
    private val chromaRouter: ChromaRouter,
    private val schedulers: SchedulersWrapper
) {

    private val logger by lazyLogger("BitmapExportDelegate")

    /**
     * PERMISSION_DENIED_ONCE comes from an unsatisfied permission whose needsRationale is true.
     * NO_PERMISSIONS comes from one where it is false, and it is the only result that reaches
     * onBanPermission.
     */
    enum class ExportResult {
        NO_PERMISSIONS,
        PERMISSION_DENIED_ONCE,
        SUCCESS,
        FAILURE
    }

    sealed class ExportSource {
        data class PlainBitmap(val bitmap: Bitmap, val imageName: String) : ExportSource()
        data class ReactiveBitmap(val bitmapUri: Single<Uri>, val imageNameBase: Single<String>) : ExportSource()
    }

    /**
     * Used only below Android 10 to wrap the permission response as RequiredPermission(true,
     * permission). From Android 10 on, checkStoragePermission builds RequiredPermission(false,
     * null) without asking.
     */
    private object PermissionMapper : Function1<Permission, RequiredPermission> {
        override fun invoke(p1: Permission): RequiredPermission = RequiredPermission(true, p1)
    }

    /**
     * Null and empty strings both map to FAILURE, and any other string maps to SUCCESS. The
     * reactive export turns a null insert result into an empty string, so that case also ends as
     * FAILURE.
     */
    private object OutcomeMapper : Function1<String?, ExportResult> {
        override fun invoke(p1: String?): ExportResult = if (p1.isNullOrEmpty()) ExportResult.FAILURE else ExportResult.SUCCESS
    }

    private fun checkStoragePermission(): Single<RequiredPermission> {
        return when {
            // from Android 10 on, no storage permission is requested; media access goes through the MediaStore API
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                Single.just(RequiredPermission(false, null))
            }
            else -> {
                permissionsGateway.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE).L(PermissionMapper)
            }
        }
    }

    /**
     * Inserts [bitmap] into media store. Returns URI of created image path if successful.
     */
    private fun insertIntoMediaStore(bitmap: Bitmap, contentResolver: ContentResolver): String? {

        val values = createImageValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "")
            // IS_PENDING hides the new row from other apps while the JPEG is written. It is
            // cleared below, and the change takes effect only when update is called with the
            // changed values.
            values.put(MediaStore.Images.Media.IS_PENDING, true)
        }
        // A null uri means no row was created, so nothing is written and the method returns null.
        val uri: android.net.Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        uri?.let {
            try {
                writeJpeg(bitmap, contentResolver.openOutputStream(it))
            } catch (e: Exception) {
                // Removes the row created by insert so that a failed write leaves no empty image
                // entry. The exception is swallowed and null is returned.
                contentResolver.delete(it, null, null)
                return null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, false)
            }

            contentResolver.update(uri, values, null, null)
        }

        // This is null when the insert returned no row or when the JPEG could not be written.
        return uri?.toString()
    }

    /**
     * Compresses at JPEG quality 100, and use closes the stream whether compress succeeds or
     * throws. A null stream writes nothing and raises nothing. A false return from compress
     * becomes an IOException, which is rethrown so that insertIntoMediaStore deletes the row.
     */
    private fun writeJpeg(bitmap: Bitmap, stream: OutputStream?) {
        stream?.let {
            try {
                it.use { out ->
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) throw IOException("JPEG could not be written")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    /**
     * SUCCESS depends only on the URI string being non-empty. A failure to create or write the
     * temp file is thrown instead, and it reaches the error lambda in saveTempBitmap.
     */
    private fun exportTempBitmap(bitmap: Bitmap): Pair<ExportResult, Uri> {
        val uri = saveToTempFile(bitmap)
        logger.debug("exported to {}", uri)
        return (if ("$uri".isNotEmpty()) ExportResult.SUCCESS else ExportResult.FAILURE) to uri
    }

    private fun saveToTempFile(bitmap: Bitmap): Uri {
        val file = File.createTempFile("overlay_values", ".png", context.cacheDir)

        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
            // The bitmap is recycled right after compressing, so a caller of saveTempBitmap must
            // not draw it or reuse it afterwards.
            bitmap.recycle()
        }

        return Uri.fromFile(file)
    }

    private fun createImageValues(): ContentValues {
        return ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATE_ADDED is stored in seconds, so 5,000 ms becomes 5. DATE_TAKEN below is kept in
            // milliseconds.
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            }
        }
    }

    /**
     * PERMISSION_DENIED_ONCE opens no chroma and calls no callback here, so the caller learns of
     * it only through onResult.
     */
    private fun handleResult(result: ExportResult, onBanPermission: () -> Unit) = when (result) {
        ExportResult.SUCCESS -> chromaController.openChroma(chromaRouter, Chroma.SESSION_PICTURE_EXPORT_SUCCESS)
        ExportResult.FAILURE -> chromaController.openChroma(chromaRouter, Chroma.SESSION_PICTURE_EXPORT_FAILURE_GENERAL)
        ExportResult.NO_PERMISSIONS -> onBanPermission()
        ExportResult.PERMISSION_DENIED_ONCE -> {
        }
    }

    /**
     * The export runs inside Single.fromCallable with subscribeOn(schedulers.io), and results are
     * observed on main. The first lambda passes the result and the URI string to onResult. The
     * second logs the error and opens the general failure chroma without calling onResult.
     */
    fun saveTempBitmap(bitmap: Bitmap, onResult: ((ExportResult, String) -> Unit)?): Disposable {
        return Single.fromCallable {
            exportTempBitmap(bitmap)
        }.subscribeOn(schedulers.io)
            .observeOn(schedulers.main).Z({ (result, uri) ->
                onResult?.invoke(result, uri.toString())
            }, { throwable ->
                logger.error(throwable.localizedMessage)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_PICTURE_EXPORT_FAILURE_GENERAL)
            })
    }

    /**
     * @param onBanPermission launched only if "DO NOT ASK AGAIN" is selected
     * @param onResult invoked as soon as the result is emitted
     */
    fun exportImage(
        data: ExportSource.PlainBitmap,
        contentResolver: ContentResolver,
        onBanPermission: () -> Unit,
        onResult: ((ExportResult) -> Unit)?
    ): Disposable {
        // When the permission is satisfied, the bitmap is inserted into MediaStore, and a null or
        // empty URI gives FAILURE. When it is not satisfied, the result is PERMISSION_DENIED_ONCE
        // if needsRationale is true and NO_PERMISSIONS otherwise.
        return checkStoragePermission()
            .observeOn(schedulers.io)
            .L { permission ->
                if (permission.isSatisfied) {
                    val outputUri = insertIntoMediaStore(data.bitmap, contentResolver)
                    return@L if (outputUri.isNullOrEmpty()) ExportResult.FAILURE else ExportResult.SUCCESS
                } else {
                    if (permission.needsRationale) ExportResult.PERMISSION_DENIED_ONCE else ExportResult.NO_PERMISSIONS
                }
            }.subscribeOn(schedulers.main)
            .observeOn(schedulers.main)
            .Z({ result ->
                onResult?.invoke(result)
                // onResult runs before handleResult, so the caller sees every result, including
                // PERMISSION_DENIED_ONCE, which handleResult ignores.
                handleResult(result = result, onBanPermission = onBanPermission)
            }, { throwable ->
                logger.error(throwable.localizedMessage)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_PICTURE_EXPORT_FAILURE_GENERAL)
            })
    }

    /**
     * @param onBanPermission launched only if "DO NOT ASK AGAIN" is selected
     * @param onResult invoked as soon as the result is emitted
     */
    fun exportImage(
        data: ExportSource.ReactiveBitmap,
        contentResolver: ContentResolver,
        onBanPermission: () -> Unit,
        onResult: ((ExportResult) -> Unit)?
    ): Disposable {
        // Unlike the plain overload, this one first loads the bitmap from the URI emitted by
        // bitmapUri with MediaStore.Images.Media.getBitmap and then inserts it. A null insert
        // result becomes an empty string, so OutcomeMapper yields FAILURE. An exception thrown
        // while loading is not turned into an ExportResult by this chain.
        return checkStoragePermission()
            .observeOn(schedulers.io)
            .C { permission ->
                if (permission.isSatisfied) {
                    data.bitmapUri.L { uri ->
                        MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    }.L { bitmap ->
                        insertIntoMediaStore(bitmap, contentResolver) ?: ""
                    }.L(OutcomeMapper)
                } else {
                    // Both branches must give a Single, so the permission outcomes are wrapped
                    // with Single.just to match the image pipeline above.
                    if (permission.needsRationale) Single.just(ExportResult.PERMISSION_DENIED_ONCE) else Single.just(ExportResult.NO_PERMISSIONS)
                }
            }.subscribeOn(schedulers.main)
            .observeOn(schedulers.main)
            .Z({ result ->
                onResult?.invoke(result)
                handleResult(result = result, onBanPermission = onBanPermission)
            }, { throwable ->
                logger.error(throwable.localizedMessage)
                chromaController.openChroma(chromaRouter, Chroma.SESSION_PICTURE_EXPORT_FAILURE_GENERAL)
            })
    }

}
