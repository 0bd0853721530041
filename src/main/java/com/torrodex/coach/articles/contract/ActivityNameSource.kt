package com.torrodex.coach.articles.contract

import io.reactivex.Single

/**
 * 活动名称数据源接口，用于根据活动 ID 获取活动名称。
 */
interface ActivityNameSource {
    /**
     * 根据活动 ID 获取对应的活动名称。
     *
     * @param activityId 活动 ID。
     * @return 包含活动名称的 Single 对象。
     */
    fun fetchActivityName(activityId: String): Single<String>
}
