/*
 * Maps a fetched program snapshots container to a plain list of catalog snapshots, dropping its
 * paging data and converting each program in order.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.ProgramSnapshotsContainer
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot
import io.reactivex.functions.Function

internal object ProgramSnapshotsListMapper: Function<ProgramSnapshotsContainer, List<CoachingCatalogSnapshot>> {
    operator fun invoke(it: ProgramSnapshotsContainer) =
        it.programs.map { CoachingSnapshotsConverter.convertProgramSnapshots(it) }

    /**
     * Delegates to invoke so the object works as an Rx Function.
     */
    override fun apply(it: ProgramSnapshotsContainer): List<CoachingCatalogSnapshot> {
        return invoke(it)
    }
}
