package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.exemptions.ExemptionType

/**
 * 功能标志接口，用于管理应用程序中的特定功能标志。
 */
interface FeatureFlags {
    /**
     * 设置特定功能的启用状态。
     *
     * @param type 要设置的功能类型。
     * @param actions 是否启用该功能。
     */
    fun setFeatureEnabled(type: ExemptionType, actions: Boolean)

    /**
     * 检查特定功能是否支持。
     *
     * @param feature 要检查的功能类型。
     * @return 如果功能支持则返回 true，否则返回 false。
     */
    fun isFeatureSupported(feature: ExemptionType): Boolean

    /**
     * 检查特定功能是否激活。
     *
     * @param feature 要检查的功能类型。
     * @return 如果功能激活则返回 true，否则返回 false。
     */
    fun isFeatureActive(feature: ExemptionType): Boolean

    /**
     * 检查特定功能是否锁定。
     *
     * @param feature 要检查的功能类型。
     * @return 如果功能锁定则返回 true，否则返回 false。
     */
    fun isFeatureLocked(feature: ExemptionType): Boolean

    /**
     * 设置特定功能的可见性。
     *
     * @param type 要设置的功能类型。
     * @param actions 是否可见该功能。
     */
    fun setFeatureVisible(type: ExemptionType, actions: Boolean)

    /**
     * 重置所有功能标志。
     */
    fun resetFeatures()

    /**
     * 设置特定功能是否被激活。
     *
     * @param type 要设置的功能类型。
     * @param actions 功能是否被激活，true 表示激活，false 表示未激活。
     */
    fun setFeatureActive(type: ExemptionType, actions: Boolean)
}
