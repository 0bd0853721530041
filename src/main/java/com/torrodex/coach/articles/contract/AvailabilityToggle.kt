package com.torrodex.coach.articles.contract

/**
 * 可用性切换接口，用于设置和获取一个元素的可用性状态。
 */
interface AvailabilityToggle {
    /**
     * 获取当前元素的可用性状态。
     * @return true 表示可用，false 表示不可用。
     */
    fun isAvailable(): Boolean

    /**
     * 设置当前元素的可用性状态。
     * @param value true 表示可用，false 表示不可用。
     */
    fun setAvailable(value: Boolean)
}
