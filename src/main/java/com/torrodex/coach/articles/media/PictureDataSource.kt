package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import com.torrodex.coach.articles.wm.PictureStyleItem
import io.reactivex.Flowable

/**
 * Exposes picture style items and image events as streams of type Flowable.
 */
interface PictureDataSource {
    fun setToken(token: String)

    fun observeItems(): Flowable<List<PictureStyleItem>>

    fun observeData(): Flowable<ImageEvent>
}
