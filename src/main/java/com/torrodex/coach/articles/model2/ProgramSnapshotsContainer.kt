/*
 * Pairs a list of program snapshots with paging data, defaulting to an empty list and Paging(0, 0,
 * 0).
 */
package com.torrodex.coach.articles.model2

import com.torrodex.coach.articles.meta.Paging
import com.torrodex.coach.articles.program2.ProgramSnapshot

data class ProgramSnapshotsContainer(
        val programs: List<ProgramSnapshot> = ArrayList(),
        val paging: Paging = Paging(0, 0, 0))
