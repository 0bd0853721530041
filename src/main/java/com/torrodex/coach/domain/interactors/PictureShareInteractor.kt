/*
 * Gives callers one entry point onto the share-picture editor. Style and background-image streams
 * are derived from the editor, and initialization, the foreground URI, cleanup and image
 * generation are forwarded to it. Critical editor errors pass through an error helper tagged with
 * this class name.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.FilesApi
import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType

import io.reactivex.Completable
import io.reactivex.Flowable

import java.io.File

import toothpick.InjectConstructor

@InjectConstructor
class PictureShareInteractor(errorClassifierApi: ErrorClassifierApi, private val editor: SharePictureEditor, private val filesApi: FilesApi) {

    private val errorHandlingHelper = ErrorHandlingHelper(TAG, errorClassifierApi)

    fun observeSelectedStyle(): Flowable<PictureStyleType> {
        // RxJava 2 forbids null from map, so the selected type is wrapped first. A list with no
        // selected style is filtered out and emits nothing. Lists selecting A, A, B emit A and
        // then B.
        return editor.observeStyles()
            .map { PrimitiveWrapper<PictureStyleType>(it.firstOrNull { style -> style.selected }?.type) }
            .filter { it.isNotEmpty() }
            .map { it.value }
            .distinctUntilChanged()
    }

    fun getActivityName(): String {
        return editor.getActivityName()
    }

    fun observeBackgroundImageState(): Flowable<BackgroundImageState> {
        return editor.observeBackgroundImageState()
    }

    fun observeValuesVisibility(): Flowable<Boolean> {
        // True only for a loaded image with a non-empty URI. Every other state maps to false,
        // including a loaded image whose URI is empty.
        return editor.observeBackgroundImageState().map {
            it is BackgroundImageState.ImageLoaded && it.uri.isNotEmpty()
        }
    }

    fun initialize(activityId: String, size: Int) {
        // The single size is passed for both of the editor's size arguments.
        editor.initialize(activityId, size, size)
    }

    fun listenCriticalErrors(): Flowable<Throwable> {
        // Each error is passed to the helper with the DATA_CORRUPTED source, and whatever the
        // helper returns is emitted.
        return editor.observeCriticalErrors().map {
            errorHandlingHelper.info(it,
                ErrorInfoSource.DATA_CORRUPTED,
                "SharePictureEditor critical error")
        }
    }

    fun createTempCameraFile(): File {
        return filesApi.createTemporaryImageFile()
    }

    fun cleanup() {
        editor.cleanup()
    }

    fun setForegroundUri(uri: String) {
        editor.setForegroundUri(uri)
    }

    fun prepareImageToShare(): Completable {
        // The generated value is discarded, so callers only learn of completion or failure.
        return editor.generateImageToShare().ignoreElement()
    }

    companion object {
        private const val TAG = "PictureShareInteractor"
    }
}
