package com.torrodex.coach.articles.contract

/**
 * ActionCallback 接口用于表示一个动作的回调。
 */
interface ActionCallback {
    /**
     * 设置动作是否可用。
     *
     * @param enabled true 表示启用，false 表示禁用。
     */
    fun setActive(enabled: Boolean)

    /**
     * 初始化动作。
     */
    fun initialize()
}
