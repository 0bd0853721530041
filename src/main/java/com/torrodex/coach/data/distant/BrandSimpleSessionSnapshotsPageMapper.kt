/*
 * Turns one fetched page of simple session snapshots into a catalog snapshot container, joining
 * converted paging data with each entry of the programs list.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.SimpleSessionSnapshotsContainer
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.data.converter.coaching.CommonConverters
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshotContainer
import io.reactivex.functions.Function

internal class BrandSimpleSessionSnapshotsPageMapper(private val page:Int) : Function<SimpleSessionSnapshotsContainer, CoachingCatalogSnapshotContainer> {
    /**
     * The page number fixed at construction goes into the paging conversion, and each entry is
     * converted with convertSimpleSessionSnapshots in input order.
     */
    operator fun invoke(it: SimpleSessionSnapshotsContainer): CoachingCatalogSnapshotContainer {
        return CoachingCatalogSnapshotContainer(
                CommonConverters.convertPaging(it.paging,page),
                it.programs.map { CoachingSnapshotsConverter.convertSimpleSessionSnapshots(it)})
    }
    /**
     * Delegates to invoke so the mapper can be passed to Rx operators.
     */
    override fun apply(it: SimpleSessionSnapshotsContainer): CoachingCatalogSnapshotContainer {
        return invoke(it)
    }
}
