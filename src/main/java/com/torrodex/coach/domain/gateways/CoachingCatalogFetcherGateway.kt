/*
 * Declares the asynchronous catalog queries for coaching programs and simple sessions. Each call
 * returns a Single that emits one result or an error. Most program queries have a simple-session
 * twin with the same parameters. Overloads differ in scope: with or without a brand, capped by a
 * limit or split into pages, and optionally narrowed to a goal.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.HighlightContent
import com.torrodex.coach.domain.entities.coaching.common.CoachingBrand
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshotContainer
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.domain.entities.review.DCReviewStats

import io.reactivex.Single

import java.util.Locale

interface CoachingCatalogFetcherGateway {

    fun getBrands(locale: Locale): Single<List<CoachingBrand>>

    fun getHighlights(locale: Locale): Single<List<HighlightContent>>

    /**
     * The brand overload limits results to one brand. The overload without a brand takes the same
     * limit across the whole catalog.
     */
    fun getProgramSnapshots(brand: DCBrand, locale: Locale, limit: Int): Single<List<CoachingCatalogSnapshot>>

    fun getProgramSnapshots(locale: Locale, limit: Int): Single<List<CoachingCatalogSnapshot>>

    fun getSimpleSessionSnapshots(brand: DCBrand, locale: Locale, limit: Int): Single<List<CoachingCatalogSnapshot>>

    fun getSimpleSessionSnapshots(locale: Locale, limit: Int): Single<List<CoachingCatalogSnapshot>>

    /**
     * Paged variants take a page index and size and return a container rather than a bare list.
     */
    fun getProgramsBrandSnapshots(
        brand: DCBrand,
        locale: Locale,
        page: Int,
        pageSize: Int
    ): Single<CoachingCatalogSnapshotContainer>

    fun getSimpleSessionBrandSnapshots(
        brand: DCBrand,
        locale: Locale,
        page: Int,
        pageSize: Int
    ): Single<CoachingCatalogSnapshotContainer>

    /**
     * Same paging, further narrowed by an integer goal id. The goal lists come from
     * getProgramGoals and getSimpleSessionGoals.
     */
    fun getProgramSnapshots(
        brand: DCBrand,
        goalId: Int,
        locale: Locale,
        page: Int,
        pageSize: Int
    ): Single<CoachingCatalogSnapshotContainer>

    fun getSimpleSessionSnapshots(
        brand: DCBrand,
        goalId: Int,
        locale: Locale,
        page: Int,
        pageSize: Int
    ): Single<CoachingCatalogSnapshotContainer>

    /**
     * Fetches one full item by its model id, unlike the preview and snapshot calls, which return
     * summaries.
     */
    fun getProgram(modelId: String, locale: Locale): Single<Program>

    fun getSimpleSession(modelId: String, locale: Locale): Single<SimpleSession>

    fun getProgramGoals(brand: DCBrand, locale: Locale): Single<List<ProgramGoal>>

    fun getSimpleSessionGoals(brand: DCBrand, locale: Locale): Single<List<SimpleSessionGoal>>

    fun getProgramPreviews(brand: DCBrand, locale: Locale, limit: Int): Single<List<CoachingItemPreview>>

    fun getSimpleSessionPreviews(brand: DCBrand, locale: Locale, limit: Int): Single<List<CoachingItemPreview>>

    /**
     * Looks up previews for explicit model ids. It returns them paired with review stats in a map
     * keyed by string.
     */
    fun getProgramPreviews(locale: Locale, modelIds: List<String>): Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>>

    fun getSimpleSessionPreviews(locale: Locale, modelIds: List<String>): Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>>

    /**
     * Emits the ids of related items as strings, not resolved objects.
     */
    fun getAssociatedPrograms(modelId: String, locale: Locale): Single<List<String>>

    fun getAssociatedSimpleSessions(modelId: String, locale: Locale): Single<List<String>>
}
