/*
 * Builds "/v2/<collection>/<id>" reference paths from identifiers, one function per collection,
 * each returning null instead of a path when its identifier is null. Functions share no state and
 * can be called in any order; callers can pass optional references through without checking for
 * null first.
 */
package com.torrodex.coach.sportstrackingdata.entities

import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey

object ReferentialFormatter {

    /**
     * String identifiers are inserted unchanged through %s, so "abc" gives "/v2/user_devices/abc".
     */
    fun formatDevice(deviceId: String?) = deviceId?.let { String.format("/v2/user_devices/%s", deviceId) }

    fun formatConnector(connectorId: Int?) = connectorId?.let { String.format("/v2/connectors/%d", connectorId) }

    /**
     * A Short is formatted with %d like the Int identifiers, so 7 gives "/v2/datatypes/7".
     */
    fun formatDataType(metricId: Short?) = metricId?.let { String.format("/v2/datatypes/%d", metricId) }

    fun formatModel(modelId: Int?) = modelId?.let { String.format("/v2/device_models/%d", modelId) }

    fun formatFirmware(firmwareId: Int?) = firmwareId?.let { String.format("/v2/firmware/%d", firmwareId) }

    fun formatUser(userId: String?) = userId?.let { String.format("/v2/users/%s", userId) }

    fun formatEquipment(equipmentId: Int?) = equipmentId?.let { String.format("/v2/user_equipments/%d", equipmentId) }

    fun formatActivityId(activityId: String?) = activityId?.let { String.format("/v2/activities/%s", activityId) }

    /**
     * The path uses the key's id property rather than the key itself, so a key with id 3 gives
     * "/v2/storage_keys/3".
     */
    fun formatStorageKey(storageKey: StorageKey?) = storageKey?.let { String.format("/v2/storage_keys/%d", storageKey.id) }

    fun formatSport(sportId: Int?) = sportId?.let { String.format("/v2/sports/%d", sportId) }

    fun formatUserSession(userSessionId: String?) = userSessionId?.let { String.format("/v2/user_sessions/%s", userSessionId) }

    fun formatUserProgram(userProgramId: String?) = userProgramId?.let { String.format("/v2/user_programs/%s", userProgramId) }

    fun formatGlobalChallenge(challengeId: String?) = challengeId?.let { String.format("/v2/global_challenges/%s", challengeId) }

    fun formatPointOfInterestCategory(categoryId: Int?) = categoryId?.let { String.format("/v2/poi_categories/%d", categoryId) }
}
