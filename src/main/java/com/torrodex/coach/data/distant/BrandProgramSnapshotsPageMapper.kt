/*
 * Turns one fetched page of program snapshots into a catalog snapshot container, pairing converted
 * paging data with every program converted one by one.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.ProgramSnapshotsContainer
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.data.converter.coaching.CommonConverters
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshotContainer
import io.reactivex.functions.Function

internal class BrandProgramSnapshotsPageMapper(private val page:Int) : Function<ProgramSnapshotsContainer, CoachingCatalogSnapshotContainer> {
    /**
     * Paging is converted with the page number given at construction, so one mapper instance
     * serves one requested page; map keeps the order of the programs.
     */
    operator fun invoke(it: ProgramSnapshotsContainer): CoachingCatalogSnapshotContainer {
        return CoachingCatalogSnapshotContainer(
                CommonConverters.convertPaging(it.paging,page),
                it.programs.map {CoachingSnapshotsConverter.convertProgramSnapshots(it)} )
    }

    /**
     * Lets RxJava operators take this object as a Function by delegating to invoke.
     */
    override fun apply(it: ProgramSnapshotsContainer): CoachingCatalogSnapshotContainer {
        return invoke(it)
    }
}
