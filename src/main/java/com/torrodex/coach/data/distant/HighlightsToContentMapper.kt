/*
 * Converts fetched highlights into domain HighlightContent through HighlightConverter; any
 * highlight the converter maps to null is dropped, so the result can be shorter than the input.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.highlight.Highlight
import com.torrodex.coach.data.converter.coaching.HighlightConverter
import com.torrodex.coach.domain.entities.coaching.HighlightContent
import io.reactivex.functions.Function

private object HighlightsToContentMapper : Function<List<Highlight>, List<HighlightContent>> {
    override fun apply(highlights: List<Highlight>): List<HighlightContent> =
        highlights.mapNotNull { HighlightConverter.toDomain(it) }
}
