/*
 * Mediates value selection for the share picture. Configuration and full values are read from the
 * editor, while selection and change tracking go through the values editor. Primary selections
 * recover from errors through an error helper, with a separate path when too many values are
 * selected. Secondary selections pass errors through untouched.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor
import com.torrodex.coach.domain.realEntities.overlay.ValuesEditor
import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueType
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValuesConfiguration
import com.torrodex.coach.domain.realEntities.overlay.model.error.ValuesOverMaxException

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

import kotlin.Pair

import toothpick.InjectConstructor

@InjectConstructor
class PictureValuesInteractor(
    private val editor: SharePictureEditor,
    private val valuesEditor: ValuesEditor,
    errorClassifier: ErrorClassifierApi
) {

    private val errorHandlingHelper = ErrorHandlingHelper(TAG, errorClassifier)

    fun observeValuesConfiguration(): Flowable<PictureValuesConfiguration> {
        return editor.observeValuesConfiguration()
    }

    fun observeValuesAndConfig(): Flowable<Pair<PictureValuesConfiguration, FullValues>> {
        // Emits nothing until both streams have emitted. After that it emits a pair on every
        // change, joining the new value with the latest value from the other stream.
        return Flowables.combineLatest(
            editor.observeValuesConfiguration(),
            editor.observeFullValues()
        )
    }

    fun observeProceedAvailable(): Flowable<Boolean> {
        return valuesEditor.observeProceedAvailable()
    }

    fun selectPrimaryValue(pictureValueType: PictureValueType, select: Boolean): Completable {
        return valuesEditor
            .selectValue(pictureValueType, select)
            .onErrorResumeNext { throwable ->
                if (throwable is ValuesOverMaxException) {
                    errorHandlingHelper
                        .retry(throwable, throwable.maxCount, "selectPrimaryValue $pictureValueType, $select")
                        .toCompletable()
                } else {
                    errorHandlingHelper
                        .resumeCompletable(throwable!!, "selectPrimaryValue $pictureValueType, $select")
                }
            }
    }

    fun selectSecondaryValue(pictureValueType: PictureValueType, select: Boolean): Completable {
        // Unlike the primary path, errors here reach the caller unhandled.
        return valuesEditor.selectValue(pictureValueType, select)
    }

    fun hasValuesChanged(): Boolean {
        return valuesEditor.hasValuesChanged()
    }

    companion object {
        private const val TAG = "PictureValuesInteractor"
    }
}
