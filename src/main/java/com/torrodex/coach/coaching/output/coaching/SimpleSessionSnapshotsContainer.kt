/*
 * Groups simple session snapshots with paging data; if either is omitted, it defaults to an empty
 * list or Paging(0, 0, 0).
 */
package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.output.Paging
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionSnapshot

data class SimpleSessionSnapshotsContainer(
        val programs: List<SimpleSessionSnapshot> = mutableListOf(),
        val paging: Paging = Paging(0, 0, 0))
