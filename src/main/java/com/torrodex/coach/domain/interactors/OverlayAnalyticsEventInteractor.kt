/*
 * Builds analytics events for the picture overlay editor from the current editor state, and turns
 * user picture updates into added, replaced or deleted events. The two event getters each zip two
 * one-shot queries on ValuesEditor, so an event is emitted only after both succeed, and an error
 * from either fails it. The picture stream is mapped item by item from SharePictureEditor.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.entities.UserPictureEvent
import com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor
import com.torrodex.coach.domain.realEntities.overlay.ValuesEditor
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyle
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValuesConfiguration
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import toothpick.InjectConstructor

@InjectConstructor
/**
 * Creates [AnalyticsEvent]s related to an Overlay events
 */
class OverlayAnalyticsEventInteractor(
    private val valuesEditor: ValuesEditor,
    private val pictureEditor: SharePictureEditor
) {
    fun getStyleSelectedEvent(): Single<AnalyticsEvent> {
        return Single.zip(
            valuesEditor.getSelectedStyle(),
            valuesEditor.hasLocationData(),
            BiFunction { style: PictureStyle, hasLocationData: Boolean ->
                AnalyticsEventFactory.Overlay.styleSelected(style.id, hasLocationData)
            }
        )
    }

    fun getValuesSelectedEvent(): Single<AnalyticsEvent> {
        return Single.zip(
            valuesEditor.getSelectedStyle(),
            valuesEditor.getSelectedValues(),
            BiFunction { style: PictureStyle, values: PictureValuesConfiguration ->
                AnalyticsEventFactory.Overlay.valuesSelected(style.id, generateStringValueIds(values))
            }
        )
    }

    fun observeUserPictureEvents(): Flowable<UserPictureEvent> {
        return pictureEditor.observeUserPicture()
            .map { (url, localPath) ->
                when {
                    // Order matters: a missing url means DELETED even if a local path exists, a
                    // url with no local path is ADDED, and both present is REPLACED, e.g. ("u",
                    // "p") gives REPLACED.
                    url.isNullOrEmpty() -> UserPictureEvent.DELETED
                    localPath.isNullOrEmpty() -> UserPictureEvent.ADDED
                    else -> UserPictureEvent.REPLACED
                }
            }
    }

    /**
     * Primary values come before secondary ones, and unselected entries and null identifiers are
     * dropped, so selected ids a and c give "a,c".
     */
    private fun generateStringValueIds(values: PictureValuesConfiguration): String =
        (values.primaryValues + values.secondaryValues)
            .filter { it.selected }
            .mapNotNull { it.rawData.rawIdentifier }
            .joinToString(SEPARATOR)

    private companion object {
        private const val SEPARATOR = ","
    }
}
