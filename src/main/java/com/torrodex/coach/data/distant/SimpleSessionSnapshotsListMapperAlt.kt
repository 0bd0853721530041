/*
 * Does the same conversion as SimpleSessionSnapshotsListMapper with the container type fully
 * qualified: each programs entry becomes a CoachingCatalogSnapshot in order, and empty programs
 * yield an empty list.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot

object SimpleSessionSnapshotsListMapperAlt : io.reactivex.functions.Function<com.torrodex.coach.coaching.output.coaching.SimpleSessionSnapshotsContainer, List<CoachingCatalogSnapshot>> {
	override fun apply(it: com.torrodex.coach.coaching.output.coaching.SimpleSessionSnapshotsContainer): List<CoachingCatalogSnapshot> {
		return it.programs.map(CoachingSnapshotsConverter::convertSimpleSessionSnapshots)
	}
}
