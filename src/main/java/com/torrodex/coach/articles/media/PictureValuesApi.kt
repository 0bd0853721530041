package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.wm.FullValues
import com.torrodex.coach.articles.wm.PictureValueType
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import com.torrodex.coach.articles.s21.Completable
import com.torrodex.coach.articles.s21.i

interface PictureValuesApi {
    fun observeValues(): i<PictureValuesConfiguration>

    fun isEditable(): Boolean

    fun observeEditable(): i<Boolean>

    fun observeValuesWithType(): i<Pair<PictureValuesConfiguration, FullValues>>

    /**
     * Same arguments as selectPrimaryValue; the interactor differs only in how errors are handled.
     */
    fun primaryValueSelection(pictureValueType: PictureValueType, select: Boolean): Completable

    fun selectPrimaryValue(pictureValueType: PictureValueType, select: Boolean): Completable
}
