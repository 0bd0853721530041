package com.torrodex.coach.articles.contract

/**
 * Maps a device configuration
 */
interface DeviceConfigMapper {

    /**
     * The result is nullable, so callers must handle a configuration that yields no mapping.
     */
    fun mapDeviceConfiguration(deviceConfiguration: String): String?

}
