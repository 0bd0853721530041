/*
 * Holds a list of program snapshots with paging data; defaults to an empty list and Paging(0, 0,
 * 0).
 */
package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.output.Paging
import com.torrodex.coach.coaching.output.coaching.program.ProgramSnapshot

data class ProgramSnapshotsContainer(
    val programs: List<ProgramSnapshot> = ArrayList(),
    val paging: Paging = Paging(0, 0, 0)
)
