package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.activity3.StdApplicationDevice

/**
 * 设备连接接口，用于管理设备的连接状态。
 */
interface DeviceConnection {
    /**
     * 获取当前连接的设备。
     * @return 当前连接的设备。
     */
    fun getDevice(): StdApplicationDevice?

    /**
     * 设置要连接的设备。
     * @param device 要连接的设备。
     */
    fun setDevice(device: StdApplicationDevice)

    /**
     * 移除当前连接的设备。
     */
    fun disconnect()
}
