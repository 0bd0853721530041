/*
 * Holds one loaded page of weight entries and the next page's number.
 */
package com.torrodex.coach.domain.entities.weight.model

data class WeightLoadResult(
        val page: Int,
        val nextPage: Int? = null,
        val items: List<WeightEntry> = emptyList())
