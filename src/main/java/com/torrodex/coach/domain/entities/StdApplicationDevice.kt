/*
 * Describes one device by id, model number, firmware number and serial number, with no defaults,
 * so every field must be given.
 */
package com.torrodex.coach.domain.entities

data class StdApplicationDevice(
    val id: String,
    val modelId: Int,
    val firmwareId: Int,
    val serialNumber: String
)
