package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import com.torrodex.coach.articles.wm.PictureStyleItem
import com.torrodex.coach.articles.s21.i

/**
 * Exposes picture style items and image events as streams of type i.
 */
interface PictureDataSource {
    fun setToken(token: String)

    fun observeItems(): i<List<PictureStyleItem>>

    fun observeData(): i<ImageEvent>
}
