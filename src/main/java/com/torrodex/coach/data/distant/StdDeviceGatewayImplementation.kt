/*
 * Finds or registers a remote device record through the devices API of StdManager and converts the
 * answer to the domain StdApplicationDevice. A lookup filters by model, firmware and serial and
 * yields at most one match, while creation yields the new record.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.domain.entities.StdApplicationDevice
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.StdDeviceGateway
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.device.StdDevice
import com.torrodex.coach.sportstrackingdata.manager.param.DeviceFilter

import io.reactivex.Maybe
import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class StdDeviceGatewayImplementation(private val stdManager: StdManager) : StdDeviceGateway {

    private val logger by lazyLogger("StdDeviceGatewayImplementation")

    override fun getDeviceForConfiguration(model: Int, firmware: Int, serialNumber: String): Maybe<StdApplicationDevice> {
        return stdManager.devices.getDevices(1, DeviceFilter.builder {
            model(model)
            firmware(firmware)
            serial(serialNumber)
        })
            .doOnSubscribe {
                logger.error("let's try to find a remote device with `$serialNumber`")
            }
            .flatMapMaybe {
                // Emits the first item of the result, or completes empty when the result has no
                // items, so the mapping and the success log are skipped.
                it.items.firstOrNull()?.let { Maybe.just(it) } ?: Maybe.empty()
            }
            .map { it.toStdApplicationDevice() }
            .doOnSuccess { logger.error("existing remote device found: $it") }
    }

    override fun createDevice(stdModelId: Int, stdFirmwareId: Int, serialNumber: String): Single<StdApplicationDevice> {
        return stdManager.devices.createDevice(serialNumber, stdModelId, stdFirmwareId)
            .doOnSuccess { logger.error("let's try to create a remote device with `$serialNumber`") }
            .map { it.toStdApplicationDevice() }
            .doOnSuccess { logger.error("new remote device created: $it") }
    }

    /**
     * Copies the four fields one to one, so callers only receive the domain type.
     */
    private fun StdDevice.toStdApplicationDevice(): StdApplicationDevice = StdApplicationDevice(
        id = id,
        modelId = modelId,
        firmwareId = firmwareId,
        serialNumber = serialNumber)

}
