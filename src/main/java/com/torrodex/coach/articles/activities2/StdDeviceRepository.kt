/*
 * Adapts StdManager's device API to StdApplicationDevice values. connectDevice looks up an
 * existing device by model, firmware and serial number and returns a Maybe. fetchDevice creates a
 * new device with the same three values and returns a Single. Both convert the manager's StdDevice
 * through toRemoteDevice and log before and after the remote call, reusing one lazily created
 * logger.
 */
package com.torrodex.coach.articles.activities2

import com.torrodex.coach.articles.activity3.StdApplicationDevice
import com.torrodex.coach.articles.contract.DeviceRepository
import io.reactivex.Single
import io.reactivex.Maybe
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.device.StdDevice
import com.torrodex.coach.sportstrackingdata.manager.param.DeviceFilter

class StdDeviceRepository(private val stdManager: StdManager) : DeviceRepository {

    private val logger by lazyLogger("StdDeviceGatewayImplementation")

    override fun connectDevice(modelId: Int, firmwareId: Int, serialNumber: String): Maybe<StdApplicationDevice> {
        return stdManager.devices
            .getDevices(1, DeviceFilter.builder {
                model(modelId)
                firmware(firmwareId)
                serial(serialNumber)
            })
            .w {
                logger.error("let's try to find a remote device with `$serialNumber`")
            }
            // Only the first matching device is used; no match completes empty
            .E { response ->
                response.items.firstOrNull()?.let { Maybe.just(it) } ?: Maybe.empty()
            }
            .C { original -> original.toRemoteDevice() }
            .p { logger.error("existing remote device found: $it") }
    }

    override fun fetchDevice(stdModelId: Int, stdFirmwareId: Int, serialNumber: String): Single<StdApplicationDevice> {
        return stdManager.devices
            .createDevice(serialNumber, stdModelId, stdFirmwareId)
            .x {
                logger.error("let's try to create a remote device with `$serialNumber`")
            }
            .L { original -> original.toRemoteDevice() }
            .x { logger.error("new remote device created: $it") }
    }

    /**
     * Copies only id, modelId, firmwareId and serialNumber, so any other StdDevice fields are
     * dropped from the application-level device.
     */
    private fun StdDevice.toRemoteDevice(): StdApplicationDevice = this.run {
        StdApplicationDevice(id, modelId, firmwareId, serialNumber)
    }

}
