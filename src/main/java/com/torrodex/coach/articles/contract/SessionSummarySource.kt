package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.coaching3.CoachingData
import io.reactivex.Single
import java.util.Locale

/**
 * 会话摘要数据源接口，用于根据运动会话的 ID 和地区设置获取运动会话的摘要信息。
 */
interface SessionSummarySource {
    /**
     * 根据运动会话的 ID 和地区设置获取运动会话的摘要信息。
     *
     * @param userSessionId 运动会话的 ID
     * @param locale 地区设置
     * @return 返回一个包含运动会话摘要信息的 Single
     */
    fun getSessionSummary(userSessionId: String, locale: Locale): Single<CoachingData>
}
