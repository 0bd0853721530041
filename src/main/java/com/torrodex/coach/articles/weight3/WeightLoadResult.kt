/*
 * Holds one loaded page of WeightEntry items, its page number and an optional next page number.
 */
package com.torrodex.coach.articles.weight3

import com.torrodex.coach.domain.entities.weight.model.WeightEntry

data class WeightLoadResult(val page: Int,
                            val nextPage: Int?,
                            val items: List<WeightEntry>)
