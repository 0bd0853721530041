/*
 * Holds a page of simple session snapshots with its Paging; the defaults are an empty list and
 * Paging(0, 0, 0).
 */
package com.torrodex.coach.articles.model2

import com.torrodex.coach.articles.meta.Paging
import com.torrodex.coach.articles.session5.SimpleSessionSnapshot

data class SimpleSessionSnapshotsContainer(
    val programs: List<SimpleSessionSnapshot> = mutableListOf(),
    val paging: Paging = Paging(0, 0, 0)
)
