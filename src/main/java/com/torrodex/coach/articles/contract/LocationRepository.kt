package com.torrodex.coach.articles.contract

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.VendorStatus

/**
 * 位置仓库接口。
 */
interface LocationRepository {
    /**
     * 检查数据是否准备就绪。
     *
     * @return 包含布尔值的 Single 对象，表示是否准备就绪。
     */
    fun isReady(): Single<Boolean?>

    /**
     * 刷新位置数据。
     */
    fun refreshLocations(): Completable

    /**
     * 保存 Didomi 配置。
     *
     * @param configuration Didomi 配置。
     */
    fun saveConfiguration(configuration: DidomiConfiguration): Completable

    /**
     * 获取 Didomi 供应商状态。
     *
     * @param vendors 供应商列表。
     * @return 包含供应商状态列表的 Single 对象。
     */
    fun getVendorConfigs(vendors: List<DidomiVendor>): Single<List<VendorStatus>>

    /**
     * 观察位置数据。
     */
    fun observeLocations(): Flowable<Unit>

    /**
     * 观察位置数据的变化。
     */
    fun observeLocationChanges(): Flowable<Unit>
}
