/*
 * Pairs one page of items with its pagination position.
 */
package com.torrodex.coach.sportstrackingdata.entities.common

data class StdResponse<T>(val items: List<T>, val pagination: StdPagination)
