/*
 * Maps one fetched page of simple-session snapshots into a catalogue container that holds the
 * converted paging info together with the converted snapshots. The page number is fixed at
 * construction, so each page needs its own mapper.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.SimpleSessionSnapshotsContainer
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.data.converter.coaching.CommonConverters
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshotContainer

class SimpleSessionSnapshotsPageMapper(private val page: Int) : io.reactivex.functions.Function<SimpleSessionSnapshotsContainer, CoachingCatalogSnapshotContainer> {
	override fun apply(it: SimpleSessionSnapshotsContainer): CoachingCatalogSnapshotContainer {
		// convertPaging combines the server's paging block with the requested page number.
		return CoachingCatalogSnapshotContainer(CommonConverters.convertPaging(it.paging, page), it.programs.map(CoachingSnapshotsConverter::convertSimpleSessionSnapshots))
	}
}
