/*
 * Wraps a list of longs in one type, used as a single entity column.
 */
package com.torrodex.coach.data.local.personalized.db

data class ListOfLongs(
    val longs: List<Long>
)
