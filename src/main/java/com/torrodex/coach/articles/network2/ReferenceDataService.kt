/*
 * Declares read-only Retrofit endpoints for reference resources, each offered as a pair: a paged
 * list wrapped in GenericResponse and a single item fetched by the id in its path. Each list takes
 * a page number, and every list except coaching rankings also takes a free query map whose entries
 * are sent as given. A few lists add named list filters, which are omitted when null and otherwise
 * repeated once per element. Every call is a GET returning a Single that runs when subscribed.
 */
package com.torrodex.coach.articles.network2

import io.reactivex.Single
import com.torrodex.coach.sportstrackingdata.entities.challenges.StdChallenge
import com.torrodex.coach.sportstrackingdata.entities.device.StdConnector
import com.torrodex.coach.sportstrackingdata.entities.device.StdFirmware
import com.torrodex.coach.sportstrackingdata.entities.device.StdModel
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.reference.StdBrand
import com.torrodex.coach.sportstrackingdata.entities.reference.StdMetric
import com.torrodex.coach.sportstrackingdata.entities.reference.StdPointOfInterestCategory
import com.torrodex.coach.sportstrackingdata.entities.reference.StdSport
import com.torrodex.coach.sportstrackingdata.entities.reference.StdStorageKey
import com.torrodex.coach.sportstrackingdata.entities.reference.StdUniverse
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.ranking.StdCoachingRanking
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Service for reference data
 */
internal interface ReferenceDataService {

    // Reference data

    @GET("v2/brands")
    fun getBrands(
            @Query("page") page: Int,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdBrand>>

    /**
     * The id is an Int here, as for every single lookup except the global challenge one, which
     * takes a String.
     */
    @GET("v2/brands/{brandId}")
    fun getBrand(@Path("brandId") brandId: Int): Single<StdBrand>


    @GET("v2/universes")
    fun getUniverses(
            @Query("page") page: Int,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdUniverse>>

    @GET("v2/universes/{universeId}")
    fun getUniverse(@Path("universeId") id: Int): Single<StdUniverse>


    @GET("v2/sports")
    fun getSports(
            @Query("page") page: Int,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdSport>>

    @GET("v2/sports/{sportId}")
    fun getSport(@Path("sportId") sportId: Int): Single<StdSport>


    @GET("v2/connectors")
    fun getConnectors(
            @Query("page") page: Int,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdConnector>>

    @GET("v2/connectors/{connectorId}")
    fun getConnector(@Path("connectorId") connectorId: Int): Single<StdConnector>


    @GET("v2/device_models")
    fun getDeviceModels(
            @Query("page") page: Int,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdModel>>

    @GET("v2/device_models/{deviceModelId}")
    fun getDeviceModel(
            @Path("deviceModelId") deviceModelId: Int
    ): Single<StdModel>


    /**
     * The list method name is plural, but the path segment firmware is singular for both the list
     * and the lookup.
     */
    @GET("v2/firmware")
    fun getFirmwares(
            @Query("page") page: Int,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdFirmware>>

    @GET("v2/firmware/{firmwareId}")
    fun getFirmware(@Path("firmwareId") firmwareId: Int): Single<StdFirmware>

    /**
     * The metric methods read the datatypes resource, so a metric here is what the server calls a
     * datatype, and dataTypeId is its key.
     */
    @GET("v2/datatypes")
    fun getMetrics(
            @Query("page") page: Int,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdMetric>>

    @GET("v2/datatypes/{dataTypeId}")
    fun getMetric(@Path("dataTypeId") dataTypeId: Int): Single<StdMetric>

    /**
     * Each slug becomes its own slug parameter, so [a, b] sends slug=a&slug=b. A null list sends
     * none, and the filter map still applies.
     */
    @GET("v2/storage_keys")
    fun getStorageKeys(
            @Query("page") page: Int,
            @Query("slug") slugs: List<String>?,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdStorageKey>>

    @GET("v2/storage_keys/{storageKeyId}")
    fun getStorageKey(@Path("storageKeyId") storageKeyId: Int): Single<StdStorageKey>

    /**
     * Has no query map, so only the page and the four named filters can narrow the result.
     */
    @GET("v2/coaching_rankings")
    fun getCoachingRankings(
            @Query("page") page: Int,
            @Query("sport") sports: List<Int>?,
            @Query("type") types: List<String>?,
            @Query("modelId") modelIds: List<String>?,
            @Query("provider") providers: List<String>?
    ): Single<GenericResponse<StdCoachingRanking>>

    @GET("v2/coaching_rankings/{coachingRankingId}")
    fun getCoachingRanking(@Path("coachingRankingId") coachingRankingId: Int): Single<StdCoachingRanking>

    /**
     * targetDatatype takes metric ids as Shorts, matching the Short datatype id used by the
     * similar activity lookup.
     */
    @GET("v2/global_challenges")
    fun getGlobalChallenges(
            @Query("page") page: Int,
            @Query("sport") sports: List<Int>?,
            @Query("targetDatatype") metrics: List<Short>?,
            @Query("country") country: List<String>?,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdChallenge>>

    /**
     * Challenge ids are strings, so Retrofit URL-encodes any reserved characters before inserting
     * them into the path.
     */
    @GET("v2/global_challenges/{challengeId}")
    fun getGlobalChallenge(@Path("challengeId") challengeId: String): Single<StdChallenge>


    @GET("v2/poi_categories")
    fun getPointOfInterestCategories(
            @Query("page") page: Int,
            @QueryMap filter: Map<String, String>
    ): Single<GenericResponse<StdPointOfInterestCategory>>

    @GET("v2/poi_categories/{categoryId}")
    fun getPointOfInterestCategory(
            @Path("categoryId") id: Int
    ): Single<StdPointOfInterestCategory>
}
