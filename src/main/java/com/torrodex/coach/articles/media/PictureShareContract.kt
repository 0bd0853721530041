package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import java.io.File

/**
 * Picture sharing over the overlay editor.
 */
interface PictureShareContract {
    val pictureUri: String

    fun reset()

    fun observeState(): i<ImageEvent>

    fun generateImageToShare(): b

    fun setImageUri(uri: String)

    /**
     * Returns a new File meant for a temporary image.
     */
    fun createTemporaryImageFile(): File

    fun observeHasBackground(): i<Boolean>

    fun observeStyles(): i<PictureStyleType>

    fun listenCriticalErrors(): i<Throwable>

    /**
     * In PictureShareInteractor, size is used for both width and height.
     */
    fun prepareShare(
        activityId: String,
        size: Int
    )
}
