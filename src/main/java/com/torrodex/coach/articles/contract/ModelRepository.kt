package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.catalog5.CatalogSnapshotContainer
import com.torrodex.coach.articles.coaching2.BrandEntry
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.articles.content2.HighlightContent
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.WorkoutNode
import io.reactivex.Single
import com.torrodex.coach.articles.session3.ArticleItem
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import java.util.Locale

/**
 * 模型仓库接口，用于管理和获取训练模型数据。
 */
interface ModelRepository {
    /**
     * 获取指定品牌的模型列表。
     *
     * @param brand 运动类型品牌。
     * @param locale 地区设置。
     * @param page 页码。
     * @param pageSize 每页大小。
     * @return 包含目录快照容器的 Single 对象。
     */
    fun getBrandModels(brand: SportType, locale: Locale, page: Int, pageSize: Int): Single<CatalogSnapshotContainer>

    /**
     * 获取指定品牌的功能列表。
     *
     * @param brand 运动类型品牌。
     * @param locale 地区设置。
     * @return 包含工作流节点列表的 Single 对象。
     */
    fun getBrandFeatures(brand: SportType, locale: Locale): Single<List<WorkoutNode>>

    /**
     * 获取指定模型ID的模型详情。
     *
     * @param modelId 模型ID。
     * @param locale 地区设置。
     * @return 包含程序详情的 Single 对象。
     */
    fun getModelDetails(modelId: String, locale: Locale): Single<Program>

    /**
     * 获取指定运动类型的模型ID列表。
     *
     * @param sportId 运动类型ID。
     * @return 包含模型ID列表的 Single 对象。
     */
    fun getModelIds(sportId: Int): Single<List<String>>

    /**
     * 过滤模型ID列表。
     *
     * @param modelIds 原始模型ID列表。
     * @return 包含过滤后模型ID列表的 Single 对象。
     */
    fun filterModelIds(modelIds: List<String>): Single<List<String>>

    /**
     * 获取指定运动类型的模型ID列表。
     *
     * @param sportId 运动类型ID。
     * @return 包含模型ID列表的 Single 对象。
     */
    fun getSportModelIds(sportId: Int): Single<List<String>>

    /**
     * 获取指定目标和品牌的模型列表。
     *
     * @param brand 运动类型品牌。
     * @param goalId 目标ID。
     * @param locale 地区设置。
     * @param page 页码。
     * @param pageSize 每页大小。
     * @return 包含目录快照容器的 Single 对象。
     */
    fun getGoalModels(brand: SportType, goalId: Int, locale: Locale, page: Int, pageSize: Int): Single<CatalogSnapshotContainer>

    /**
     * 获取指定目标和品牌的模型列表。
     *
     * @param brand 运动类型品牌。
     * @param goalId 目标ID。
     * @param locale 地区设置。
     * @param page 页码。
     * @param pageSize 每页大小。
     * @return 包含目录快照容器的 Single 对象。
     */
    fun getGoalModelsPage(brand: SportType, goalId: Int, locale: Locale, page: Int, pageSize: Int): Single<CatalogSnapshotContainer>

    /**
     * 获取模型信息列表。
     *
     * @param locale 地区设置。
     * @param modelIds 模型ID列表。
     * @return 包含程序预览信息列表的 Single 对象。
     */
    fun getModelsInfoCached(locale: Locale, modelIds: List<String>): Single<List<CoachingItemPreview>>

    /**
     * 获取模型信息列表。
     *
     * @param locale 地区设置。
     * @param modelIds 模型ID列表。
     * @return 包含程序预览信息列表的 Single 对象。
     */
    fun getModelsInfo(locale: Locale, modelIds: List<String>): Single<List<CoachingItemPreview>>

    /**
     * 获取模型类型列表。
     *
     * @param locale 地区设置。
     * @return 包含品牌条目列表的 Single 对象。
     */
    fun getModelTypes(locale: Locale): Single<List<BrandEntry>>

    /**
     * 获取指定模型ID的模型规格。
     *
     * @param modelId 模型ID。
     * @param locale 地区设置。
     * @return 包含简单程序实例的 Single 对象。
     */
    fun getModelSpec(modelId: String, locale: Locale): Single<SimpleSession>

    /**
     * 移除不支持的模型ID。
     *
     * @param modelIds 原始模型ID列表。
     * @return 包含移除后模型ID列表的 Single 对象。
     */
    fun removeUnsupportedModels(modelIds: List<String>): Single<List<String>>

    /**
     * 获取指定品牌的推荐产品列表。
     *
     * @param brand 运动类型品牌。
     * @param locale 地区设置。
     * @return 包含商品列表的 Single 对象。
     */
    fun getBrandProducts(brand: SportType, locale: Locale): Single<List<ArticleItem>>

    /**
     * 获取分类列表。
     *
     * @param locale 地区设置。
     * @return 包含高亮内容列表的 Single 对象。
     */
    fun getCategories(locale: Locale): Single<List<HighlightContent>>

    /**
     * 搜索指定品牌的模型列表。
     *
     * @param brand 运动类型品牌。
     * @param locale 地区设置。
     * @param page 页码。
     * @param pageSize 每页大小。
     * @return 包含目录快照容器的 Single 对象。
     */
    fun searchBrandModels(brand: SportType, locale: Locale, page: Int, pageSize: Int): Single<CatalogSnapshotContainer>
}
