package com.torrodex.coach.domain.entities.coaching.common.catalogue

/**
 * One page of catalogue snapshots with its paging.
 */
data class CoachingCatalogSnapshotContainer(val paging: Paging, val programSnapshots: List<CoachingCatalogSnapshot>)
