/*
 * Turns a simple-session snapshots container into a flat list by converting each entry of programs
 * with CoachingSnapshotsConverter, keeping their order; the container's paging data is not used.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.SimpleSessionSnapshotsContainer
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot

object SimpleSessionSnapshotsListMapper : io.reactivex.functions.Function<SimpleSessionSnapshotsContainer, List<CoachingCatalogSnapshot>> {
	override fun apply(it: SimpleSessionSnapshotsContainer): List<CoachingCatalogSnapshot> {
		return it.programs.map(CoachingSnapshotsConverter::convertSimpleSessionSnapshots)
	}
}
