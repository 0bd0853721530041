package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.activity3.StdApplicationDevice
import io.reactivex.Single
import io.reactivex.Maybe

/**
 * 设备仓库接口，用于管理和获取已连接的设备数据。
 */
interface DeviceRepository {
    /**
     * 连接到指定型号和固件版本的设备。
     * @param model 设备型号。
     * @param firmware 固件版本。
     * @param serialNumber 设备序列号。
     * @return 包含标准应用程序设备的 Maybe 对象。
     */
    fun connectDevice(model: Int, firmware: Int, serialNumber: String?): Maybe<StdApplicationDevice>

    /**
     * 根据设备型号和固件版本获取设备。
     * @param stdModelId 设备型号。
     * @param stdFirmwareId 固件版本。
     * @param serialNumber 设备序列号。
     * @return 包含标准应用程序设备的 Single 对象。
     */
    fun fetchDevice(stdModelId: Int, stdFirmwareId: Int, serialNumber: String): Single<StdApplicationDevice>
}
