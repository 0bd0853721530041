package com.torrodex.coach.data

import com.torrodex.coach.articles.output.Meta
import com.torrodex.coach.domain.common.DCPaginationResponse
import io.reactivex.Single
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicReference

private val log = LoggerFactory.getLogger("Pagination")

/**
 * Loads every page of the request; the tag names the caller in the log.
 */
fun <T> loadAllWithPagination(tag: String, request: (page: Int) -> Single<Pair<Meta, List<T>>>): Single<DCPaginationResponse<T>> =
    paginationLoader(request = request).doOnSuccess { log.info("{} loaded {} items", tag, it.data.size) }

// Loads pages one after another until there is no next page, collecting the items of every page
private fun <T> paginationLoader(
    page: Int = DCPaginationResponse.FIRST_PAGE,
    allResult: AtomicReference<MutableMap<Int, List<T>>> = AtomicReference(mutableMapOf()),
    request: (page: Int) -> Single<Pair<Meta, List<T>>>
): Single<DCPaginationResponse<T>> = request(page)
    .flatMap { (meta, items) ->
        meta.let { (_, totalItems, nextPage) ->
            allResult.get().also { it[page] = items }
                .let {
                    // A null next page ends the recursion, returning the last page's total with
                    // NO_NEXT_PAGE.
                    if (nextPage == null)
                        Single.just(DCPaginationResponse(totalItems, DCPaginationResponse.NO_NEXT_PAGE, it.composeItems()))
                    else paginationLoader(nextPage, allResult, request)
                }
        }
    }

/**
 * Items keep page order and repeats across pages are dropped after the first, so pages [a, b] and
 * [b, c] give [a, b, c].
 */
private fun <T> Map<*, List<T>>.composeItems(): List<T> = values.flatMap { it }.toSet().toList()
