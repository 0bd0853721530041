/*
 * Resolves the id of this device on the backend by reading the config first and then checking a
 * locally stored device, whose model, firmware and serial must all match the config. If they don't
 * match or nothing is stored, it looks the device up remotely for that configuration, or creates
 * it, and saves the result locally.
 */
package com.torrodex.coach.domain.realEntities

import com.torrodex.coach.domain.entities.StdApiConfig
import com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver
import com.torrodex.coach.domain.gateways.StdConfigGateway
import com.torrodex.coach.domain.gateways.StdDeviceGateway
import io.reactivex.Maybe
import io.reactivex.Single
import org.slf4j.LoggerFactory
import toothpick.InjectConstructor

@InjectConstructor
class DeviceIdRetriever(private val remote: StdDeviceGateway, private val local: StdApplicationDeviceSaver, private val stdConfigGateway: StdConfigGateway) {

    private val logger = LoggerFactory.getLogger("DeviceIdRetriever")

    fun getStdDeviceId(): Single<String> =
        stdConfigGateway.getConfig().flatMap(::retrieveId)

    private fun retrieveId(config: StdApiConfig): Single<String> {
        // The serial is computed once and passed to both the local check and the remote path, so
        // both work with the same value.
        val serial = config.serialNumberGenerator()
        return getLocallyStoredDeviceId(config.model, config.firmware, serial)
            .doOnSuccess { logger.trace("saved local device matches current configuration, all good") }
            .switchIfEmpty(getRemoteDeviceId(config.model, config.firmware, serial))
    }

    /**
     * A remote lookup that comes back empty falls through to createDevice, and the device is then
     * stored locally, so the next call can be answered by the local check.
     */
    private fun getRemoteDeviceId(model: Int, firmware: Int, serialNumber: String): Single<String> =
        remote.getDeviceForConfiguration(model, firmware, serialNumber)
            .switchIfEmpty(remote.createDevice(model, firmware, serialNumber))
            .doOnSuccess(local::storeDevice)
            .map { it.id }

    /**
     * Gives an id only when a stored device exists and its firmware, model and serial all equal
     * the arguments; a null stored device or any mismatch gives an empty Maybe.
     */
    private fun getLocallyStoredDeviceId(model: Int, firmware: Int, serialNumber: String): Maybe<String> {
        logger.trace("getLocallyStoredDeviceId($model, $firmware, $serialNumber). fetched = ${local.getStoredDevice()}")
        val fetched = local.getStoredDevice()
        return (fetched
            ?.takeIf { it.firmwareId == firmware && it.modelId == model && it.serialNumber == serialNumber }
            ?.id
            ?.also { logger.trace("saved local device matches current configuration, all good") }
            ?: run { logger.trace("saved local device doesn't match current configuration"); null })
            .let { id ->
                id
                    ?.let(Maybe<String>::just)
                    ?: Maybe.empty<String>()
            }
    }
}
