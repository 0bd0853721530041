/*
 * Turns catalog snapshots into item previews, one per snapshot and in the same order, by calling
 * CoachingSnapshotsConverter.convertProgramPreviews on each.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot
import io.reactivex.functions.Function

private object ProgramPreviewsMapper : Function<List<CoachingCatalogSnapshot>, List<CoachingItemPreview>> {
    /**
     * Only the preview list is returned here; no review statistics are paired with it.
     */
    override fun apply(snapshots: List<CoachingCatalogSnapshot>): List<CoachingItemPreview> =
        snapshots.map { CoachingSnapshotsConverter.convertProgramPreviews(it) }
}
