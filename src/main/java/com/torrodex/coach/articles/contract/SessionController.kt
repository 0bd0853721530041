package com.torrodex.coach.articles.contract

import org.joda.time.DateTime

/**
 * 会话控制器接口，用于管理会话的暂停、继续和停止等操作。
 */
interface SessionController {
    /**
     * 检查会话是否已结束。
     *
     * @return true 表示会话已结束，false 表示会话仍在进行中。
     */
    fun isFinished(): Boolean

    /**
     * 暂停当前会话。
     */
    fun pauseSession()

    /**
     * 恢复已暂停的会话。
     */
    fun resumeSession()

    /**
     * 停止当前会话。
     */
    fun stopSession()

    /**
     * 获取最后更新时间。
     *
     * @return 最后更新时间。
     */
    fun getLastUpdate(): DateTime

    /**
     * 获取会话计数。
     *
     * @return 会话计数。
     */
    fun getCount(): Int
}
