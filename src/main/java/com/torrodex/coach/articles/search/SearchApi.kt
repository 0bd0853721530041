package com.torrodex.coach.articles.search

import com.torrodex.coach.articles.hb1.f
import com.torrodex.coach.articles.hb1.k
import com.torrodex.coach.articles.hb1.t
import com.torrodex.coach.articles.hb1.u
import com.torrodex.coach.articles.response.RootResponse
import com.torrodex.coach.articles.response.SearchResponse
import com.torrodex.coach.articles.s21.b0

/**
 * Both calls declare JSON in their Accept and Content-Type headers.
 */
interface SearchApi {

    @k(
            "Accept: application/json",
            "Content-Type: application/json"
    )
    @f("/api")
    fun fetchRoot(): b0<RootResponse>

    @k(
            "Accept: application/json",
            "Content-Type: application/json"
    )
    /**
     * Page and page size may be null. Options default to an empty map, so callers can leave them
     * out.
     */
    @f("/api/v1/documents/search")
    fun search(@t("q") predicates: String,
               @t("ref") masterReferenceId: String,
               @t("page") page: Int?,
               @t("pageSize") pageSize: Int?,
               @u options: Map<String, String> = emptyMap()
    ): b0<SearchResponse>
}
