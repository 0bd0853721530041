/*
 * Thin pass-through to the share-picture editor for choosing a style. It reads the style list and
 * the background image state and forwards style selection by id, with no error handling or mapping
 * of its own.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleItem

import io.reactivex.Flowable

import toothpick.InjectConstructor

@InjectConstructor
class PictureStyleInteractor(private val editor: SharePictureEditor) {

    fun observeStyles(): Flowable<List<PictureStyleItem>> {
        return editor.observeStyles()
    }

    fun observeBackgroundImageState(): Flowable<BackgroundImageState> {
        return editor.observeBackgroundImageState()
    }

    fun selectStyle(styleId: String) {
        editor.selectStyle(styleId)
    }
}
