/*
 * Resolves a device id from the current settings. It prefers a stored device whose model, firmware
 * and serial all match, and otherwise gets one from DeviceRepository and stores it through
 * setDevice. refreshStdDeviceId runs localSource.disconnect first, and getStdDeviceId resolves
 * directly.
 */
package com.torrodex.coach.articles.identity3

import com.torrodex.coach.articles.activity3.StdApiConfig
import com.torrodex.coach.articles.contract.DeviceConnection
import com.torrodex.coach.articles.contract.DeviceRepository
import com.torrodex.coach.articles.contract.SettingsSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DeviceIdRetriever(private val remoteSource: DeviceRepository,
                        private val localSource: DeviceConnection,
                        private val configGateway: SettingsSource) {

    private val logger: Logger = LoggerFactory.getLogger("DeviceIdRetriever")

    fun refreshStdDeviceId():Single<String> {
        // Because disconnect is wrapped in fromCallable, it runs only when the returned Single is
        // subscribed, not when this method is called.
        return Completable.fromCallable { localSource.disconnect() }
                .i(configGateway.observeSettings().C { retrieveId(it) })
    }

    fun  getStdDeviceId():Single<String> {
        return configGateway.observeSettings().C { retrieveId(it) }
    }

    private fun retrieveId(config: StdApiConfig): Single<String> {
        // The serial is generated once, so the local check and both remote calls use the same
        // value.
        val serialNumber = config.serialNumberGenerator()
        val deviceId: Maybe<String> = getLocallyStoredDeviceId(config.modelId,config.firmwareId,serialNumber)
                .p { logger.trace("saved local device matches current configuration, all good") }
        return deviceId
                .P(getRemoteDeviceId(config.modelId,config.firmwareId,serialNumber))
    }
    private fun getRemoteDeviceId(modelId: Int, firmwareId: Int, serialNumber: String): Single<String> {
        // connectDevice and fetchDevice get identical arguments. The fetched device is passed to
        // localSource.setDevice and then mapped to its deviceId.
        return remoteSource.connectDevice(modelId,firmwareId,serialNumber).P(remoteSource.fetchDevice(modelId,firmwareId,serialNumber))
                .x { device -> localSource.setDevice(device) }
                .L { it.deviceId }
    }
    private fun getLocallyStoredDeviceId(modelId:Int,firmwareId:Int,serialNumber:String): Maybe<String> {
        logger.trace("getLocallyStoredDeviceId($modelId, $firmwareId, $serialNumber). fetched = ${localSource.device}")
        val device = localSource.device
        // A null stored device fails the first comparison and gives null. Example: stored model 3,
        // firmware 7, serial A1 against config model 3, firmware 8 also gives null, so the result
        // is an empty Maybe.
        var result =  device
                .let { if (it?.firmwareId == firmwareId && it.modelId == modelId && it.serialNumber == serialNumber) it else null }
                ?.deviceId
        if (result != null) {
            logger.trace("saved local device matches current configuration, all good")
        } else {
            logger.trace("saved local device doesn't match current configuration")
        }
        return result
            ?.let { Maybe.just(it) }
                ?: Maybe.empty()
    }

}
