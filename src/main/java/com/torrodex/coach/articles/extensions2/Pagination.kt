/*
 * Loads every page of a paginated source by chaining requests from FIRST_PAGE and following each
 * meta's nextPage until it is null. Each page's list is stored in one shared map under its page
 * number. At the end the lists are merged into a single PaginationResponse marked LAST_PAGE.
 */
package com.torrodex.coach.articles.extensions2

import com.torrodex.coach.articles.output.Meta
import com.torrodex.coach.articles.pagination.PaginationResponse
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("Articles")

/**
 * LinkedHashSet drops duplicates and keeps first-seen order across pages in insertion order, so
 * {1:[a,b], 2:[b,c]} gives [a,b,c].
 */
private fun <T> Map<*, List<T>>.flattenResults(): List<T> = LinkedHashSet<T>().apply {
    for (v in this@flattenResults.values) addAll(v)
}.toList()

/**
 * Every call starts from a fresh empty cache.
 */
internal fun <T> loadPaginated(key: String?, request: (Int) -> Single<Pair<Meta, List<T>>>) = paginationLoader(key, request = request)

// Requests a page, stores it in the cache and keeps requesting the next page until none is left.
private fun <T> paginationLoader(
        key: String?,
        page: Int = PaginationResponse.FIRST_PAGE,
        cache: AtomicReference<MutableMap<Int, List<T>>> = AtomicReference(mutableMapOf()),
        request: (Int) -> Single<Pair<Meta, List<T>>>

): Single<PaginationResponse<T>> = request(page)
        .C { (meta, list) ->
            val (_, totalSize, nextPage) = meta
            val mapWithResults = cache.get().apply { this[page] = list }
            if (nextPage == null) {
                val x: Single<PaginationResponse<T>> = Single.just(PaginationResponse(totalSize, PaginationResponse.LAST_PAGE, mapWithResults.flattenResults()))
                x
            } else {
                paginationLoader(key, nextPage, cache, request)
            }
        }.x {
            logger.info("$key: loaded page #$page")
        }.doOnError {
            logger.info("$key: failed to load page #$page")
        }
