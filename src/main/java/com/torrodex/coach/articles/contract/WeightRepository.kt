package com.torrodex.coach.articles.contract

import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.weight3.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.articles.weight3.WeightLoadResult
import org.joda.time.LocalDate

/**
 * 体重数据仓库接口，提供体重数据的获取、保存、删除等操作。
 */
interface WeightRepository {
    /**
     * 获取体重摘要数据。
     */
    fun getWeightSummary(): Completable

    /**
     * 获取最近的体重数据。
     *
     * @return 包含最近体重数据的 Single 对象。
     */
    fun getWeights(): Single<BodyWeightEntry?>

    /**
     * 获取指定日期的体重数据。
     *
     * @param date 指定日期。
     * @return 包含指定日期体重数据的 Single 对象。
     */
    fun getWeightOn(date: LocalDate): Single<BodyWeightEntry?>

    /**
     * 删除指定日期的体重数据。
     *
     * @param date 指定日期。
     */
    fun deleteWeight(date: LocalDate): Completable

    /**
     * 获取指定类型的体重数据列表。
     *
     * @param weightDataType 体重数据类型。
     * @return 包含体重数据条目的 Single 对象。
     */
    fun getWeightsByType(weightDataType: WeightDataType): Single<List<WeightEntry>>

    /**
     * 获取体重数据分页列表。
     *
     * @param pageNumber 页码。
     * @param metricId 指标 ID。
     * @return 包含体重数据分页结果的 Single 对象。
     */
    fun getWeightPage(pageNumber: Int, metricId: Short): Single<WeightLoadResult>

    /**
     * 保存指定日期的体重、脂肪量和肌肉量数据。
     *
     * @param date 指定日期。
     * @param weight 体重数据。
     * @param fatMass 脂肪量数据。
     * @param muscleMass 肌肉量数据。
     */
    fun saveWeight2(
        date: LocalDate,
        weight: WeightEntry?,
        fatMass: WeightEntry?,
        muscleMass: WeightEntry?
    ): Completable

    /**
     * 添加体重数据（以克为单位）。
     *
     * @param valueGrams 体重值（以克为单位）。
     * @param date 指定日期。
     */
    fun addWeightGrams(valueGrams: Int, date: LocalDate): Completable

    /**
     * 获取最近的体重数据列表。
     *
     * @param count 返回的条目数量。
     * @return 包含最近体重数据列表的 Single 对象。
     */
    fun getRecentWeights(count: Int): Single<List<WeightEntry>>
}
