/*
 * Turns overlay editor state into analytics-ready values: a stream that classifies each dialog
 * change as added, replaced or deleted, and two one-shot events. Each event zips the current style
 * with either the selected values or location availability. Both Singles come from the values
 * editor, so each event pairs one style with one other reading.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.domain.entities.UserPictureEvent
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.overlay.presentation.OverlayValuesContract
import com.torrodex.coach.articles.overlay.presentation.OverlayViewModel
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import io.reactivex.Single
import io.reactivex.Flowable

class PictureValueCombiner(
    private val valuesEditor: OverlayValuesContract,
    private val pictureEditor: OverlayViewModel
) : PictureValueSource {

    /**
     * Joins the text of selected primary and secondary values, primaries first, skipping null
     * texts; for example, selected texts A and B give "A,B", and no selection gives an empty
     * string.
     */
    private fun formatEnabledValues(values: PictureValuesConfiguration): String {
        return (values.primaryValues + values.secondaryValues)
            .filter { it.isSelected }.mapNotNull { it.rawData.text }.joinToString(separator = ",")
    }

    override fun observeChangeTypes(): Flowable<UserPictureEvent> {
        return pictureEditor.observeDialog()
            .map { (current, previous) ->
                when {
                    // This check runs first, so an empty current value counts as deleted even when
                    // the previous value is also empty.
                    current.isNullOrEmpty() -> UserPictureEvent.DELETED
                    previous.isNullOrEmpty() -> UserPictureEvent.ADDED
                    else -> UserPictureEvent.REPLACED
                }
            }
    }

    override fun observeStyleValues(): Single<AnalyticsEvent> {
        return Single.zip(
            valuesEditor.observeStyle(),
            valuesEditor.observeSelectedValues()
        ) { style, values ->
            AnalyticsEvents.OverlayEvents.overlayValuesSelected(
                style = style.id,
                values = formatEnabledValues(values)
            )
        }
    }

    override fun observeLocationValues(): Single<AnalyticsEvent> {
        return Single.zip(
            valuesEditor.observeStyle(),
            valuesEditor.observeLocationAvailable()
        ) { style, hasLocationData ->
            AnalyticsEvents.OverlayEvents.overlayStyleSelected(
                style = style.id,
                locationAvailable = hasLocationData
            )
        }
    }

}
