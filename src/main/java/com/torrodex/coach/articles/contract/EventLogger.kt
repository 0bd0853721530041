package com.torrodex.coach.articles.contract

/**
 * 事件记录器接口，用于记录应用程序中发生的事件。
 */
interface EventLogger {
    /**
     * 记录一个事件。
     *
     * @param category 事件类别
     * @param action 事件动作
     * @param label 事件标签
     * @param value 事件值
     * @param destination 事件目的地
     */
    fun logEvent(
        category: String, action: String, label: String, value: String, destination: String
    )
}
