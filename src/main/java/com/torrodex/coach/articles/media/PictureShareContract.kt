/*
 * Contract for sharing a picture: callers set an image URI and size, observe image, background,
 * style and error streams, generate the image, and get a temporary file to hold it.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import java.io.File

interface PictureShareContract {
    val pictureUri: String

    fun reset()

    fun observeState(): Flowable<ImageEvent>

    fun generateImageToShare(): Completable

    fun setImageUri(uri: String)

    fun createTemporaryImageFile(): File

    fun observeHasBackground(): Flowable<Boolean>

    fun observeStyles(): Flowable<PictureStyleType>

    fun listenCriticalErrors(): Flowable<Throwable>

    fun prepareShare(
        activityId: String,
        size: Int
    )
}
