/*
 * Implements the picture-share contract by passing calls to an OverlayViewModel editor and a
 * FileStore. The image URI and size go into the editor, and its background, style and error
 * streams are reshaped for callers. Errors go through an ErrorHandlingHelper named after this
 * class.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.FileStore
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import com.torrodex.coach.articles.overlay.presentation.OverlayViewModel
import io.reactivex.Completable
import io.reactivex.Flowable

class PictureShareInteractor(
    errorClassifierApi: ErrorClassifierApi,
    private val editor: OverlayViewModel,
    private val filesApi: FileStore
) : PictureShareContract {

    private val errorReporter = ErrorHandlingHelper("PictureShareInteractor", errorClassifierApi)

    /**
     * Reads the editor's activityTitle, the same field that setImageUri writes through setTitle.
     */
    override val pictureUri: String
        get() = editor.activityTitle

    override fun reset() {
        editor.clearImages()
    }

    override fun observeState(): Flowable<ImageEvent> = editor.observeBackground()

    override fun generateImageToShare(): Completable =
        editor.generateImageToShare().J()

    override fun setImageUri(uri: String) {
        editor.setTitle(uri)
    }

    override fun observeHasBackground() =
        editor.observeBackground().A0 { it is ImageEvent.ImageLoaded && it.uri.isNotEmpty() }

    override fun observeStyles() = editor.observeStyles()
        .A0 { items -> Maybe(items.find { it.selected }?.type) }
        .d0 { it.isPresent }
        .A0 { it.get() }
        .K()

    override fun listenCriticalErrors(): Flowable<Throwable> =
        editor.observeErrors().A0 {
            errorReporter.handle(it, ErrorInfoSource.DATA_CORRUPTED, "SharePictureEditor critical error")
        }

    override fun prepareShare(
        activityId: String,
        size: Int
    ) {
        // The one size is passed as both width and height, so the requested image is square.
        editor.updateImageSize(activityId, size, size)
    }

    override fun createTemporaryImageFile() = filesApi.createTemporaryImageFile()
}
