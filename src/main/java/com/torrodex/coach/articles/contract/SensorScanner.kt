package com.torrodex.coach.articles.contract

import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.entities.sensor.HrSensor
/**
 * SensorScanner 接口定义了与传感器扫描相关的方法。
 */
interface SensorScanner {
    /**
     * 停止扫描传感器
     */
    fun stopScanning()

    /**
     * 观察可用的传感器设备
     * @return 发送可用性信息的 Flowable 对象
     */
    fun observeDevices(): Flowable<Availability>

    /**
     * 添加一个传感器监听器
     *
     * @param listenerId 监听器的 ID
     */
    fun addSensorListener(listenerId: String)

    /**
     * 移除一个传感器监听器
     */
    fun removeSensorListener(listenerId: String)

    /**
     * 检查给定的传感器设备是否已连接。
     * @param sensor 要检查的传感器设备
     * @return 如果传感器设备已连接则返回 true，否则返回 false
     */
    fun isSensorConnected(sensor: HrSensor?): Boolean

    /**
     * 连接传感器设备
     *
     * @param sensor 要连接的传感器设备
     * @param remember 是否记住该设备
     * @param caller 触发连接操作的调用者标识
     */
    fun connectSensor(sensor: HrSensor?, remember: Boolean, caller: String): Maybe<HrSensor>

    /**
     * 忘记已保存的传感器设备
     *
     * @param caller 触发忘记操作的调用者标识
     */
    fun forgetDevice(caller: String)

    /**
     * 检查是否正在扫描传感器。
     * @return 如果传感器正在扫描则返回 true，否则返回 false
     */
    fun isScanning(): Boolean

    /**
     * 扫描传感器设备
     *
     * @param scanDuration 扫描时长
     * @param caller 扫描的调用者标识
     * @return 发送扫描到的设备
     */
    fun scanSensors(scanDuration: Int, caller: String): Flowable<HrSensor>

    /**
     * 读取传感器的值
     *
     * @param sensor 要读取值的传感器设备
     * @param caller 读取操作的调用者标识
     * @return 发送传感器的读取值
     */
    fun readSensorValue(
        sensor: HrSensor?,
        caller: String
    ): Flowable<Int?>
}
