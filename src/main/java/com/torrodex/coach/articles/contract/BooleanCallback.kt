package com.torrodex.coach.articles.contract

/**
 * BooleanCallback 接口用于表示一个启用或禁用功能的回调。
 */
interface BooleanCallback {
    /**
     * 设置功能启用或禁用状态。
     *
     * @param active true 表示启用，false 表示禁用。
     */
    fun setEnabled(active: Boolean)
}
