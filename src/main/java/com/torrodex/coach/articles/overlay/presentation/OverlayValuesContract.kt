/*
 * Defines what the overlay value picker offers: applying a style, toggling a value and supplying
 * the full values, then reading back the style, the current and selected values, location
 * availability, pending changes and whether proceeding is allowed. Changes go in through plain
 * methods or Completables, and results come back as Rx types.
 */
package com.torrodex.coach.articles.overlay.presentation

import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.articles.wm.PictureStyle
import com.torrodex.coach.articles.wm.PictureValueType
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface OverlayValuesContract {
    fun applyStyle(style: PictureStyle)
    fun changeValue(valueType: PictureValueType, selected: Boolean): Completable
    fun setFullValues(hasLocationData: Boolean, fullValues: FullValues)

    fun observeStyle(): Single<PictureStyle>
    fun observeValues(): Flowable<PictureValuesConfiguration>
    fun observeSelectedValues(): Single<PictureValuesConfiguration>
    fun observeLocationAvailable(): Single<Boolean>
    fun hasPendingChanges(): Boolean

    fun observeProceedAvailable(): Flowable<Boolean>
}
