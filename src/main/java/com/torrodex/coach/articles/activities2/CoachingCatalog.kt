/*
 * Implements ModelRepository by requesting coaching content from ArticlesRepository and turning
 * each reply into catalog types through the converter objects. Most methods take the language code
 * from the given Locale and pass betaModeFlag(hackModeProvider) along with it. Paged methods build
 * a CatalogSnapshotContainer from the reply's paging, the requested page and its mapped programs.
 * Default program and session id lists come from CoachingIdsReader under a label read from Android
 * string resources, then are narrowed to one sport. Single program or simple session lookups
 * replace ResourceNotFoundException with a bare NoSuchElementException.
 */
package com.torrodex.coach.articles.activities2

import android.content.Context
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.consent4.CoachingStrings
import com.torrodex.coach.articles.betamode.betaModeFlag
import com.torrodex.coach.articles.content2.HighlightContent
import com.torrodex.coach.articles.coaching2.BrandEntry
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.articles.contract.Flag
import com.torrodex.coach.articles.contract.ModelRepository
import com.torrodex.coach.articles.converter.CatalogConverters
import com.torrodex.coach.articles.converter.ContentConverter
import com.torrodex.coach.articles.converter.GoalConverter
import com.torrodex.coach.data.converter.coaching.ProgramConverter
import com.torrodex.coach.articles.converter.ProgramLightConverter
import com.torrodex.coach.articles.converter.SessionMapper2
import com.torrodex.coach.data.converter.coaching.SimpleSessionConverter
import com.torrodex.coach.articles.converter.SimpleSessionLightConverter
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.articles.dcm.ArticlesRepository
import com.torrodex.coach.articles.dcm.ResourceNotFoundException
import com.torrodex.coach.articles.catalog5.CatalogSnapshotContainer
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.articles.sorting.SortOrder
import io.reactivex.Single
import com.torrodex.coach.articles.session3.ArticleItem
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.coaching9.CoachingIdsReader
import java.util.Locale

/**
 * schedulers is used only by getModelsInfo, and hackModeProvider only as the argument to
 * betaModeFlag for each request.
 */
class CoachingCatalog(
    private val context: Context,
    private val manager: ArticlesRepository,
    private val hackModeProvider: Flag,
    private val coachingIdsReader: CoachingIdsReader,
    private val schedulers: SchedulersWrapper,
) : ModelRepository {

    // Ids listed under the key matching brandId case-insensitively, or an empty list when there is none
    private fun findAssociatedIds(idMap: Map<String, List<String>>, brandId: String): List<String> {
        // With keys "12" and "ABC", a brandId of "abc" matches the second entry; if two keys
        // differ only in case, the first in the map's iteration order wins.
        return idMap.entries.firstOrNull { entry ->
            entry.key.equals(brandId, ignoreCase = true)
        }?.value?.also {
            logger.debug("[ASSOCIATED] associated ids for $brandId found ${it.size}")
        } ?: emptyList<String>().also {
            logger.debug("[ASSOCIATED] associated ids for $brandId not found")
        }
    }

    /**
     * The label is read from Context on every call, not cached.
     */
    private fun getDefaultProgramsLabel(): String = context.getString(CoachingStrings.default_programs)

    private fun getDefaultSimpleSessionsLabel(): String = context.getString(CoachingStrings.default_simple_sessions)

    override fun getBrandModels(
        brand: DCBrand,
        locale: Locale,
        page: Int,
        pageSize: Int
    ): Single<CatalogSnapshotContainer> {
        val language = locale.language
        // The requested page is passed to CatalogConverters.toPaging together with the reply's
        // paging, and each program is mapped with SessionMapper2.toSimpleSession.
        return manager.getSportContainer(brand.id, language, page, pageSize, betaModeFlag(hackModeProvider))
            .L { container ->
                CatalogSnapshotContainer(
                    CatalogConverters.toPaging(container.paging, page),
                    container.programs.map { SessionMapper2.toSimpleSession(it) }
                )
            }
    }

    /**
     * ProgramConverter.convertProgram builds the result, and a missing program reaches subscribers
     * as NoSuchElementException.
     */
    override fun getModelDetails(modelId: String, locale: Locale): Single<Program> {
        val language = locale.language
        return manager.getProgram(modelId, language, betaModeFlag(hackModeProvider))
            .L { ProgramConverter.convertProgram(it) }
            .T { error ->
                if (error is ResourceNotFoundException) {
                    // The replacement NoSuchElementException carries neither the message nor the
                    // cause of the original error. Every other error type is passed to Single.error
                    // unchanged.
                    Single.error(NoSuchElementException())
                } else {
                    Single.error(error)
                }
            }
    }

    override fun getDefaultSimpleSessions(sportId: Int): Single<List<String>> {
        val defaultLabel = getDefaultSimpleSessionsLabel()
        // sportId becomes its decimal string, so sport 7 looks up the key "7" in any case; an
        // unknown sport yields an empty list rather than an error.
        return coachingIdsReader.readIds(defaultLabel)
            .L { findAssociatedIds(it, sportId.toString()) }
    }

    override fun filterModelIds(modelIds: List<String>): Single<List<String>> {
        // Output follows the order of modelIds, not of the reply; ids with no matching program are
        // dropped, and a repeated resource id keeps only its first place. Example: ids [a, b],
        // where a has y at position 1 and x at 2 and b has y at 1 and z at 3, gives [y, x, z].
        return manager.getProgramsByIds(modelIds)
            .L { programs ->
                modelIds.asSequence().mapNotNull { id ->
                    programs.firstOrNull { it.modelId == id }
                }.flatMap { program ->
                    program.nextActivities.sortedBy { activity -> activity.position }
                }.map { activity ->
                    activity.resourceId
                }.distinct()
                    .toList()
            }
    }

    /**
     * Same lookup as getDefaultSimpleSessions, but under the default programs label.
     */
    override fun getDefaultPrograms(sportId: Int): Single<List<String>> {
        val defaultLabel = getDefaultProgramsLabel()
        return coachingIdsReader.readIds(defaultLabel)
            .L { findAssociatedIds(it, sportId.toString()) }
    }

    override fun getGoalModels(
        brand: DCBrand,
        goalId: Int,
        locale: Locale,
        page: Int,
        pageSize: Int
    ): Single<CatalogSnapshotContainer> {
        val language = locale.language
        // Same shape as getBrandModels, narrowed by goalId, and programs are still mapped with
        // toSimpleSession.
        return manager.getGoalContainerById(brand.id, goalId, language, page, pageSize, betaModeFlag(hackModeProvider))
            .L { container ->
                CatalogSnapshotContainer(
                    CatalogConverters.toPaging(container.paging, page),
                    container.programs.map { SessionMapper2.toSimpleSession(it) }
                )
            }
    }

    override fun searchBrandModels(
        brand: DCBrand,
        locale: Locale,
        page: Int,
        pageSize: Int
    ): Single<CatalogSnapshotContainer> {
        val language = locale.language
        // Unlike getBrandModels, this calls getBrandPrograms and maps each entry with
        // SessionMapper2.toProgramSession.
        return manager.getBrandPrograms(brand.id, language, page, pageSize, betaModeFlag(hackModeProvider))
            .L { container ->
                CatalogSnapshotContainer(
                    CatalogConverters.toPaging(container.paging, page),
                    container.programs.map { SessionMapper2.toProgramSession(it) }
                )
            }
    }

    override fun getCategories(locale: Locale): Single<List<HighlightContent>> {
        // The whole highlights reply is handed to ContentConverter.convert in one call.
        return manager.getHighlights(locale.language, betaModeFlag(hackModeProvider))
            .L { ContentConverter.convert(it) }
    }

    override fun getModelsInfo(
        locale: Locale,
        modelIds: List<String>
    ): Single<List<CoachingItemPreview>> {
        // An empty id list returns at once without a request; the check runs when getModelsInfo is
        // called, not at subscription.
        return if (modelIds.isEmpty()) {
            Single.just(emptyList())
        } else {
            // subscribeOn moves the request to schedulers.io, and observeOn hands its emissions to
            // schedulers.computation before the ProgramLightConverter step.
            manager.getRatedPrograms(modelIds, locale.language, betaModeFlag(hackModeProvider))
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.computation)
                .L { ProgramLightConverter.convert(it) }
        }
    }

    override fun getModelTypes(locale: Locale): Single<List<BrandEntry>> {
        // brandIds holds the id of every DCBrand constant, so brands whose dcmId matches none of
        // them are dropped before CatalogConverters.convertBrand runs.
        val brandIds = DCBrand.values().map { it.id }
        return manager.getBrands(locale.language, betaModeFlag(hackModeProvider))
            .L { dtos -> dtos.filter { it.dcmId in brandIds } }
            .L { dtos -> dtos.map { CatalogConverters.convertBrand(it) } }

    }

    override fun getModelSpec(modelId: String, locale: Locale): Single<SimpleSession> {
        val language = locale.language
        // Mirrors getModelDetails for simple sessions, using SimpleSessionConverter and the same
        // NoSuchElementException replacement.
        return manager.getSimpleSession(modelId, language, betaModeFlag(hackModeProvider))
            .L { SimpleSessionConverter.convertSimpleSession(it) }
            .T { error ->
                if (error is ResourceNotFoundException) {
                    Single.error(NoSuchElementException())
                } else {
                    Single.error(error)
                }
            }
    }

    override fun removeUnsupportedModels(modelIds: List<String>): Single<List<String>> {
        // Same ordering and de-duplication as filterModelIds, but driven by
        // getSimpleSessionsByIds; an id whose session is absent from the reply contributes
        // nothing.
        return manager.getSimpleSessionsByIds(modelIds)
            .L { sessions ->
                modelIds.asSequence().mapNotNull { id ->
                    sessions.firstOrNull { it.modelId == id }
                }.flatMap { session ->
                    session.nextActivities.sortedBy { activity -> activity.position }
                }.map { activity ->
                    activity.resourceId
                }.distinct()
                    .toList()
            }
    }

    override fun getBrandProducts(
        brand: DCBrand,
        locale: Locale
    ): Single<List<ArticleItem>> {
        val language = locale.language
        // Goals are requested in SortOrder.ASC and each is converted with
        // GoalConverter.convertSimpleGoal, keeping the reply's order.
        return manager.getSimpleGoals(brand.id, language, betaModeFlag(hackModeProvider), SortOrder.ASC)
            .L { list -> list.map { GoalConverter.convertSimpleGoal(it) } }

    }

    override fun getGoalModelsPage(
        brand: DCBrand,
        goalId: Int,
        locale: Locale,
        page: Int,
        pageSize: Int
    ): Single<CatalogSnapshotContainer> {
        val language = locale.language
        // Differs from getGoalModels by calling getGoalPrograms and mapping each entry with
        // toProgramSession.
        return manager.getGoalPrograms(brand.id, goalId, language, page, pageSize, betaModeFlag(hackModeProvider))
            .L { container ->
                CatalogSnapshotContainer(
                    CatalogConverters.toPaging(container.paging, page),
                    container.programs.map { SessionMapper2.toProgramSession(it) }
                )
            }
    }

    override fun getBrandFeatures(brand: DCBrand, locale: Locale): Single<List<WorkoutNode>> {
        val language = locale.language
        // Requests program goals in ascending order; each goal goes through
        // GoalConverter.convertGoal rather than convertSimpleGoal.
        return manager.getProgramGoals(brand.id, language, betaModeFlag(hackModeProvider), sortOrder = SortOrder.ASC)
            .L { dtoList -> dtoList.map { GoalConverter.convertGoal(it) } }
    }

    override fun getModelsInfoCached(
        locale: Locale,
        modelIds: List<String>,
    ): Single<List<CoachingItemPreview>> {
        // Unlike getModelsInfo, no subscribeOn or observeOn is set here, and modelIds is read only
        // when a subscriber arrives.
        return Single.defer {
            // The emptiness check runs inside the block passed to Single.defer, so an empty list makes no
            // call to getSimpleSessionsLight.
            if (modelIds.isEmpty()) {
                Single.just(emptyList())
            } else {
                manager.getSimpleSessionsLight(modelIds, locale.language, betaModeFlag(hackModeProvider))
                    .L { SimpleSessionLightConverter.convert(it) }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances through the companion object and used only by findAssociatedIds.
         */
        private val logger by lazyLogger("CoachingCatalog")
    }
}
