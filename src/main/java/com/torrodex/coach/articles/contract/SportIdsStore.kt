package com.torrodex.coach.articles.contract

import io.reactivex.Completable
import io.reactivex.Single

/**
 * 定义了与运动ID集合存储操作相关的方法。
 * 这个接口允许外部模块获取、添加、删除和设置运动ID集合。
 */
interface SportIdsStore {
    /**
     * 获取当前存储的所有运动ID。
     *
     * @return 返回一个包含所有运动ID的Set。
     */
    fun getSportIds(): Single<Set<Int>>

    /**
     * 将给定的运动ID添加到存储中。
     *
     * @param sportIds - 要添加的运动ID集合。
     */
    fun addSportIds(sportIds: Set<Int>): Completable

    /**
     * 从存储中移除给定的运动ID。
     *
     * @param sportIds - 要移除的运动ID集合。
     */
    fun removeSportIds(sportIds: Set<Int>): Completable

    /**
     * 设置存储中的运动ID集合为给定的运动ID集合。
     *
     * @param sportIds - 要设置的运动ID集合。
     */
    fun setSportIds(sportIds: Set<Int>): Completable

    /**
     * 清除存储中的所有运动ID。
     */
    fun clearSportIds(): Completable

    /**
     * 获取运动ID集合。
     *
     * @return 包含运动ID集合的 Single 对象。
     */
    fun observeSportIds(): Single<Set<Int>>
}
