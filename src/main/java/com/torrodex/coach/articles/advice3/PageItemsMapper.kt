/*
 * Reduces a paginated advice response to its items list, so pages can be mapped straight to lists.
 */
package com.torrodex.coach.articles.advice3

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.pagination.PaginationResponse

object PageItemsMapper {
    operator fun invoke(advices: PaginationResponse<Advice>) = advices.items
}
