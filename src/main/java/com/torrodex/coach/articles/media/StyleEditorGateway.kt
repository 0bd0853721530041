/*
 * Adapts the OverlayViewModel editor to PictureDataSource: background events and style lists come
 * straight from the editor, and a chosen style ID is stored as the editor's subtitle.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import com.torrodex.coach.articles.overlay.presentation.OverlayViewModel
import io.reactivex.Flowable
import com.torrodex.coach.articles.wm.PictureStyleItem

class StyleEditorGateway(private val editor: OverlayViewModel) : PictureDataSource {

    override fun observeData(): Flowable<ImageEvent> = editor.observeBackground()

    override fun observeItems(): Flowable<List<PictureStyleItem>> = editor.observeStyles()

    override fun setToken(styleId: String) {
        editor.setSubtitle(styleId)
    }
}
