/*
 * Exposes reads of reference data (brands, metrics, point-of-interest categories, sports, storage
 * keys, universes) as RxJava Singles by delegating each call to ReferenceDataService. Single-item
 * reads return the service's Single as is. Paged list reads first convert each response with
 * toStdResponse. Every returned Single is then chained through appendErrorHandling with the shared
 * logger. The class keeps no state beyond the logger and service, so its methods carry no required
 * call order.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import com.torrodex.coach.articles.network2.ReferenceDataService
import io.reactivex.Single
import com.torrodex.coach.sportstrackingdata.appendErrorHandling
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.reference.StdBrand
import com.torrodex.coach.sportstrackingdata.entities.reference.StdMetric
import com.torrodex.coach.sportstrackingdata.entities.reference.StdPointOfInterestCategory
import com.torrodex.coach.sportstrackingdata.entities.reference.StdSport
import com.torrodex.coach.sportstrackingdata.entities.reference.StdStorageKey
import com.torrodex.coach.sportstrackingdata.entities.reference.StdUniverse
import com.torrodex.coach.sportstrackingdata.manager.param.BrandFilter
import com.torrodex.coach.sportstrackingdata.manager.param.MetricFilter
import com.torrodex.coach.sportstrackingdata.manager.param.PointOfInterestCategoryFilter
import com.torrodex.coach.sportstrackingdata.manager.param.SportFilter
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKeyFilter
import com.torrodex.coach.sportstrackingdata.manager.param.UniverseFilter

/**
 * Reference data manager
 */
class StdReferencesManager internal constructor(
    private val logger: InternalLogger,
    private val stdReferentialApi: ReferenceDataService,
) {
    /**
     * Fetches one brand by id with no mapping step, so the emitted value is exactly what the
     * service's Single emits.
     */
    fun getBrand(brandId: Int): Single<StdBrand> {
        return stdReferentialApi.getBrand(brandId).appendErrorHandling(logger)
    }

    /**
     * Read multiple std brands
     */
    fun getBrands(
        page: Int,
        filter: BrandFilter? = null,
    ): Single<StdResponse<StdBrand>> {
        // A null filter becomes an empty query map, so the service always receives a map; in that
        // case only the page is sent.
        return stdReferentialApi.getBrands(
            page = page,
            filter = filter?.queryMap ?: emptyMap(),
        ).map {
            // Converts the raw service response into StdResponse; because appendErrorHandling is
            // chained after map, a failure raised during this conversion also passes through it.
            it.toStdResponse()
        }.appendErrorHandling(logger)
    }

    fun getMetrics(
        page: Int,
        filter: MetricFilter? = null,
    ): Single<StdResponse<StdMetric>> {
        // Follows the getBrands pattern: page is passed unchanged and a null filter falls back to
        // an empty map.
        return stdReferentialApi.getMetrics(
            page = page,
            filter = filter?.queryMap ?: emptyMap(),
        ).map {
            it.toStdResponse()
        }.appendErrorHandling(logger)
    }

    /**
     * dataTypeId is passed unchanged to the service's getMetric as the identifier of the metric to
     * read.
     */
    fun getMetric(dataTypeId: Int): Single<StdMetric> {
        return stdReferentialApi.getMetric(dataTypeId)
            .appendErrorHandling(logger)
    }

    fun getPointOfInterestCategories(
        page: Int,
        filter: PointOfInterestCategoryFilter? = null,
    ): Single<StdResponse<StdPointOfInterestCategory>> {
        return stdReferentialApi.getPointOfInterestCategories(
            page = page,
            filter = filter?.queryMap ?: emptyMap(),
        ).map {
            it.toStdResponse()
        }.appendErrorHandling(logger)
    }

    fun getPointOfInterestCategory(
        categoryId: Int,
    ): Single<StdPointOfInterestCategory> {
        // Only renames categoryId to the service's id argument; nothing else is changed.
        return stdReferentialApi.getPointOfInterestCategory(
            id = categoryId,
        ).appendErrorHandling(logger)
    }

    fun getSport(
        sportId: Int,
    ): Single<StdSport> {
        return stdReferentialApi.getSport(
            sportId = sportId,
        ).appendErrorHandling(logger)
    }

    fun getSports(
        page: Int,
        filter: SportFilter? = null,
    ): Single<StdResponse<StdSport>> {
        return stdReferentialApi.getSports(
            page = page,
            filter = filter?.queryMap ?: emptyMap(),
        ).map {
            it.toStdResponse()
        }.appendErrorHandling(logger)
    }

    /**
     * Read std storage key
     */
    fun getStorageKey(
        storageKeyId: Int,
    ): Single<StdStorageKey> {
        return stdReferentialApi.getStorageKey(
            storageKeyId = storageKeyId,
        ).appendErrorHandling(logger)
    }

    fun getStorageKeys(
        page: Int,
        filter: StorageKeyFilter? = null,
    ): Single<StdResponse<StdStorageKey>> {
        // Unlike the other list reads, storage keys also send slugsList as a separate slugs
        // argument, which stays null when filter is null while the query map still falls back to
        // empty.
        return stdReferentialApi.getStorageKeys(
            page = page,
            slugs = filter?.slugsList,
            filter = filter?.queryMap ?: emptyMap(),
        ).map {
            it.toStdResponse()
        }.appendErrorHandling(logger)
    }

    fun getUniverse(
        universeId: Int,
    ): Single<StdUniverse> {
        return stdReferentialApi.getUniverse(
            id = universeId,
        ).appendErrorHandling(logger)
    }

    fun getUniverses(
        page: Int,
        filter: UniverseFilter? = null,
    ): Single<StdResponse<StdUniverse>> {
        // For example, getUniverses(2) sends page 2 with an empty filter map and emits the
        // converted StdResponse.
        return stdReferentialApi.getUniverses(
            page = page,
            filter = filter?.queryMap ?: emptyMap(),
        ).map {
            it.toStdResponse()
        }.appendErrorHandling(logger)
    }
}
