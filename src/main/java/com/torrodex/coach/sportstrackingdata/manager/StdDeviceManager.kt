/*
 * Exposes device, device-setting, connector, firmware and model operations as RxJava Single or
 * Completable results. Devices and their settings go to the user-scoped API, while connectors,
 * firmwares and models come from the reference-data service. Every method ends by passing its
 * stream through appendErrorHandling with the shared logger, so failures from all calls go through
 * the same handling. Paged list methods turn the service response into a StdResponse with
 * toStdResponse. Only device creation needs the current user id, which it fetches first; the
 * manager keeps no state beyond its four collaborators.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.network2.ReferenceDataService
import com.torrodex.coach.articles.network2.UserApi
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import com.torrodex.coach.sportstrackingdata.appendErrorHandling
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.device.StdConnector
import com.torrodex.coach.sportstrackingdata.entities.device.StdDevice
import com.torrodex.coach.sportstrackingdata.entities.device.StdDevicePost
import com.torrodex.coach.sportstrackingdata.entities.device.StdDeviceSetting
import com.torrodex.coach.sportstrackingdata.entities.device.StdDeviceSettingPost
import com.torrodex.coach.sportstrackingdata.entities.device.StdFirmware
import com.torrodex.coach.sportstrackingdata.entities.device.StdModel
import com.torrodex.coach.sportstrackingdata.manager.param.ConnectorFilter
import com.torrodex.coach.sportstrackingdata.manager.param.DeviceFilter
import com.torrodex.coach.sportstrackingdata.manager.param.DeviceSettingFilter
import com.torrodex.coach.sportstrackingdata.manager.param.FirmwareFilter
import com.torrodex.coach.sportstrackingdata.manager.param.ModelFilter

/**
 * The internal constructor means instances can only be built inside this module, so outside
 * callers receive one already wired to its retriever, logger and both services.
 */
class StdDeviceManager internal constructor(
    private val userIdRetriever: UserIdRetriever,
    private val logger: InternalLogger,
    private val stdUserApi: UserApi,
    private val stdReferentialApi: ReferenceDataService) {

    fun createDevice(serial: String, modelId: Int, firmwareId: Int?): Single<StdDevice> {
        // The user id is resolved first and then folded into the post body, so the create request
        // is sent only once that Single succeeds; if it fails, flatMap never runs and the error
        // goes straight to appendErrorHandling. The "createDevice" string is passed to the
        // retriever along with the id request.
        return userIdRetriever.userId("createDevice")
            .map { StdDevicePost(serial, modelId, firmwareId, it) }
            .flatMap { stdUserApi.createDevice(it) }
            .appendErrorHandling(logger)
    }

    /**
     * Unlike createDevice, the body carries no user id; the setting is tied to a device only
     * through userDeviceId.
     */
    fun createDeviceSetting(name: String, value: String, userDeviceId: String): Single<StdDeviceSetting> {
        return stdUserApi.createDeviceSetting(StdDeviceSettingPost(name, value, userDeviceId))
            .appendErrorHandling(logger)
    }

    fun deleteDevice(deviceId: String): Completable =
        stdUserApi.deleteDevice(deviceId).appendErrorHandling(logger)

    fun deleteDeviceSetting(userDeviceSettingId: Int): Completable =
        stdUserApi.deleteDeviceSetting(userDeviceSettingId).appendErrorHandling(logger)

    fun getConnector(connectorId: Int): Single<StdConnector> =
        stdReferentialApi.getConnector(connectorId).appendErrorHandling(logger)

    /**
     * A null filter becomes an empty map, so only the page is sent; otherwise the filter's
     * queryMap entries are passed along with the page.
     */
    fun getConnectors(
        page: Int,
        filter: ConnectorFilter? = null
    ): Single<StdResponse<StdConnector>> =
        stdReferentialApi.getConnectors(page, filter?.queryMap ?: emptyMap())
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)

    fun getDevice(deviceId: String): Single<StdDevice> =
        stdUserApi.getDevice(deviceId).appendErrorHandling(logger)

    fun getDeviceSetting(deviceSettingId: Int): Single<StdDeviceSetting> {
        return stdUserApi.getDeviceSetting(deviceSettingId).appendErrorHandling(logger)
    }

    fun getDeviceSettings(
        page: Int,
        filter: DeviceSettingFilter? = null): Single<StdResponse<StdDeviceSetting>> {
        // Here a null filter leaves namesList and userDeviceIdsList null rather than empty,
        // because this endpoint takes them as separate arguments and has no query map.
        return stdUserApi.listDeviceSettings(page,
            filter?.namesList, filter?.userDeviceIdsList)
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)
    }

    fun getDevices(
        page: Int,
        filter: DeviceFilter? = null): Single<StdResponse<StdDevice>> {
        // User ids travel as their own argument, while the rest of the filter goes through
        // queryMap, which falls back to an empty map when filter is null.
        return stdUserApi.listDevices(page,
            filter?.userIdsList, filter?.queryMap ?: emptyMap())
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)
    }

    fun getFirmware(firmwareId: Int): Single<StdFirmware> =
        stdReferentialApi.getFirmware(firmwareId).appendErrorHandling(logger)

    /**
     * Follows the same shape as getConnectors: the page plus queryMap or an empty map, mapped to
     * StdResponse.
     */
    fun getFirmwares(
        page: Int,
        filter: FirmwareFilter? = null
    ): Single<StdResponse<StdFirmware>> =
        stdReferentialApi.getFirmwares(page, filter?.queryMap ?: emptyMap())
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)

    fun getModel(modelId: Int): Single<StdModel> =
        stdReferentialApi.getDeviceModel(modelId).appendErrorHandling(logger)

    fun getModels(
        page: Int,
        filter: ModelFilter? = null
    ): Single<StdResponse<StdModel>> =
        stdReferentialApi.getDeviceModels(page, filter?.queryMap ?: emptyMap())
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)

    /**
     * Arguments left at their null default reach StdDevicePost as null, and no user id is added
     * here, unlike createDevice. For example, updateDevice(id, firmwareId = 3) sends serial and
     * modelId as null.
     */
    fun updateDevice(
        userDeviceId: String,
        serial: String? = null,
        modelId: Int? = null,
        firmwareId: Int? = null
    ): Single<StdDevice> =
        stdUserApi.updateDevice(userDeviceId, StdDevicePost(serial, modelId, firmwareId))
            .appendErrorHandling(logger)

    /**
     * Follows the same pattern as updateDevice: each omitted field goes into StdDeviceSettingPost
     * as null, and the setting is addressed by its numeric id.
     */
    fun updateDeviceSetting(
        userDeviceSettingId: Int,
        name: String? = null,
        value: String? = null,
        userDeviceId: String? = null): Single<StdDeviceSetting> {
        return stdUserApi.updateDeviceSetting(userDeviceSettingId, StdDeviceSettingPost(
            name, value, userDeviceId)).appendErrorHandling(logger)
    }
}
