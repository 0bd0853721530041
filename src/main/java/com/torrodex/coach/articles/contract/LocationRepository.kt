package com.torrodex.coach.articles.contract

import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.VendorStatus
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

/**
 * 位置仓库接口。
 */
interface LocationRepository {
    /**
     * 检查数据是否准备就绪。
     *
     * @return 包含布尔值的 b0 对象，表示是否准备就绪。
     */
    fun isReady(): b0<Boolean?>

    /**
     * 刷新位置数据。
     */
    fun refreshLocations(): b

    /**
     * 保存 Didomi 配置。
     *
     * @param configuration Didomi 配置。
     */
    fun saveConfiguration(configuration: DidomiConfiguration): b

    /**
     * 获取 Didomi 供应商状态。
     *
     * @param vendors 供应商列表。
     * @return 包含供应商状态列表的 b0 对象。
     */
    fun getVendorConfigs(vendors: List<DidomiVendor>): b0<List<VendorStatus>>

    /**
     * 观察位置数据。
     */
    fun observeLocations(): i<Unit>

    /**
     * 观察位置数据的变化。
     */
    fun observeLocationChanges(): i<Unit>
}
