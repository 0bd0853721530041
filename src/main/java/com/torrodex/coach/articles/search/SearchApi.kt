/*
 * Declares the Retrofit interface for the articles search service. Both calls send JSON Accept and
 * Content-Type headers and return an RxJava Single.
 */
package com.torrodex.coach.articles.search

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.torrodex.coach.articles.response.ReferenceResponse
import com.torrodex.coach.articles.response.SearchResponse
import io.reactivex.Single

interface SearchApi {

    @Headers(
            "Accept: application/json",
            "Content-Type: application/json"
    )
    @GET("/api")
    fun fetchRoot(): Single<ReferenceResponse>

    @Headers(
            "Accept: application/json",
            "Content-Type: application/json"
    )
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null page or pageSize is not
     * sent. Each entry in options is added as one more query parameter.
     */
    @GET("/api/v1/documents/search")
    fun search(@Query("q") predicates: String,
               @Query("ref") masterReferenceId: String,
               @Query("page") page: Int?,
               @Query("pageSize") pageSize: Int?,
               @QueryMap options: Map<String, String> = emptyMap()
    ): Single<SearchResponse>
}
