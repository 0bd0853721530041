/*
 * Holds a summary bound from uppercase JSON keys. Device types, sensors and accessories default to
 * no-argument instances, while language and level have no default and must be given.
 */
package com.torrodex.coach.articles.model2

import com.torrodex.coach.articles.deserializers.StringDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

data class Summary(
    @JsonProperty("DEVICES_TYPE") val deviceType: DeviceTypeContainer = DeviceTypeContainer(),
    @JsonProperty("SENSORS") val sensors: SensorContainer = SensorContainer(),
    @JsonProperty("ACCESSORIES") val accessories: Accessories = Accessories(),
    @JsonProperty("LANG") @JsonDeserialize(using = StringDeserializer::class) val language: String,
    @JsonProperty("LEVEL") val level: Int
)
