/*
 * Routes picture value reads and selection changes to two overlay collaborators. Values and save
 * data come from the editor view model, while editability and selection changes go through the
 * values contract. The only added behaviour is error handling in selectPrimaryValue, which passes
 * failures to a helper built from the class tag and the given classifier.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.rxkotlin.Observables
import com.torrodex.coach.articles.overlay.presentation.OverlayValuesContract
import com.torrodex.coach.articles.overlay.presentation.OverlayViewModel
import com.torrodex.coach.articles.wm.FullValues
import com.torrodex.coach.articles.wm.PictureValueType
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import io.reactivex.Completable
import io.reactivex.Flowable
import com.torrodex.coach.articles.selection.SelectionLimitException

class PictureValuesInteractor(
    private val editor: OverlayViewModel,
    private val valuesEditor: OverlayValuesContract,
    errorClassifier: ErrorClassifierApi
) : PictureValuesApi {

    override fun observeValues(): Flowable<PictureValuesConfiguration> {
        return editor.observeValues()
    }

    override fun isEditable(): Boolean {
        return valuesEditor.isEditable()
    }

    override fun observeEditable(): Flowable<Boolean> =
        valuesEditor.observeEditable()

    /**
     * Pairs the current values with save-completion data through Observables.a.
     */
    override fun observeValuesWithType(): Flowable<Pair<PictureValuesConfiguration, FullValues>> =
        Observables.a(editor.observeValues(), editor.observeSaveCompletion())

    /**
     * Built from the constructor parameter errorClassifier, which is not kept as a property, so
     * this initializer is the only place it is used.
     */
    private val errorHandler: ErrorHandlingHelper = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * Unlike selectPrimaryValue, this passes any error from the change to the caller unchanged.
     */
    override fun primaryValueSelection(pictureValueType: PictureValueType, select: Boolean): Completable =
        valuesEditor.changeValue(pictureValueType, select)

    /**
     * Errors resume into the helper. A SelectionLimitException is reported with its maxCount as
     * the code, and any other error goes through handle; both messages carry the value type and
     * flag.
     */
    override fun selectPrimaryValue(pictureValueType: PictureValueType, select: Boolean): Completable =
        valuesEditor.changeValue(pictureValueType, select)
            .onErrorResumeNext { throwable ->
                val value = if (throwable is SelectionLimitException) {
                    val limit = throwable.maxCount
                    errorHandler.handleWithCode(throwable, limit, "selectPrimaryValue $pictureValueType, $select")
                        .toCompletable()
                } else {
                    errorHandler.handle(throwable, "selectPrimaryValue $pictureValueType, $select")
                }
                value
            }


    companion object {
        private const val TAG = "PictureValuesInteractor"
    }
}
