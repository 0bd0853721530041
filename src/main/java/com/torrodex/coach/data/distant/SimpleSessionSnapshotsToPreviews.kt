/*
 * Converts a list of catalog snapshots into coaching item previews with the simple session preview
 * conversion, keeping their order and adding no review stats.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot
import io.reactivex.functions.Function

internal object SimpleSessionSnapshotsToPreviews: Function<List<CoachingCatalogSnapshot>, List<CoachingItemPreview>> {
    operator fun invoke(it: List<CoachingCatalogSnapshot>) =
        it.map { CoachingSnapshotsConverter.convertSimpleSessionPreviews(it) }

    /**
     * Delegates to invoke for use as an Rx Function.
     */
    override fun apply(it: List<CoachingCatalogSnapshot>): List<CoachingItemPreview> {
        return invoke(it)
    }
}
