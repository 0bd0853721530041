/*
 * Identifies an application device by id, model, firmware and serial number.
 */
package com.torrodex.coach.articles.activity3

data class StdApplicationDevice (
    val id: String,
    val modelId: Int,
    val firmwareId: Int,
    val serialNumber: String
)
