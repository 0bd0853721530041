/*
 * Declares access to overlay picture values: streams of the value configuration and of
 * editability, a synchronous editability check, a stream pairing values with extra data, and two
 * Completable operations that set the selection for a value type.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.articles.wm.PictureValueType
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import io.reactivex.Completable
import io.reactivex.Flowable

interface PictureValuesApi {
    fun observeValues(): Flowable<PictureValuesConfiguration>

    fun isEditable(): Boolean

    fun observeEditable(): Flowable<Boolean>

    fun observeValuesWithType(): Flowable<Pair<PictureValuesConfiguration, FullValues>>

    fun primaryValueSelection(pictureValueType: PictureValueType, select: Boolean): Completable

    fun selectPrimaryValue(pictureValueType: PictureValueType, select: Boolean): Completable
}
