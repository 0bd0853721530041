/*
 * Looks up a device by model, firmware and serial number, which may find nothing (Maybe), and
 * creates a device, which yields one or fails (Single).
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.StdApplicationDevice

import io.reactivex.Maybe
import io.reactivex.Single

interface StdDeviceGateway {
    fun getDeviceForConfiguration(model: Int, firmware: Int, serialNumber: String): Maybe<StdApplicationDevice>
    fun createDevice(stdModelId: Int, stdFirmwareId: Int, serialNumber: String): Single<StdApplicationDevice>
}
