package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.transformer.LanguageDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * Container of the program summary. Contains a list of configured devices, in use
 * during the workflows, with their sensors and accessories configured.
 * \DEVICES_TYPE
 * -->\DEVICES_TYPE
 * ---->\MAXNUMBER: the maximum number of the same device the athlete can synchronize during workflows
 * ---->\MODELID:  - requested workflows are attached to this model
 *                 - either one of OTA, HRM, GPS, WMOD, BR4, FCTP, KCAL, STEPS.
 *                If BRAID is not 8190 only OTA, HRM, GPS, BR4 are kept
 *                If BRAID is 8190 and MODELID is not 0 only WMOD, FCTP, KCAL, STEPS are kept
 * ---->\NAME: the displayed name of the device to be shown to the athlete
 * ---->\PRIORITY: an index : 0 for the devices for tracking HR, 1 for the others
 * \SENSORS
 * -->\SENSORS\DATATYPE all data handled by the program (UNKNOWN, HRT, HRZ, SPD, GPS, ELEV, LAP, CADM, PWR, CALS)
 * ---->\DATATYPE
 * ------>\MINDEVICES: the minimum number of sensors that the athlete must synchronize to start the program
 * ------>\MAXDEVICES: the maximum number of sensors to present to the athlete for this datatype (high to let him choose the best sensor)
 * ------>\$VALUE: acceptable values (OTA, HRM, GPS, WMOD, BR4, FCTP, KCAL)
 *                Console automatically syncs OTA profiles attached to the program datatypes
 *                Example: data type Cadence Meter can use OTA Cadence Meter or Run Cadence Meter
 *          specific case of datatype UNKNOWN - the console synchronizes all the compatible and available OTA profiles
 * \ACCESSORIES
 * -->\ACCESSORIES\$VALUE: the display name of the accessory to be shown to the athlete AND the accessory identifier
 *     (*possible value: SWK66SWK55)
 * \LEVEL: the level calculated by the console (all zones and sensors loaded)
 * \LANG: the language to be used to display the coaching labels
 */
data class Summary(
    @JsonProperty("DEVICES_TYPE")
    private val deviceType: DeviceTypeContainer = DeviceTypeContainer(),
    @JsonProperty("SENSORS")
    private val sensors: SensorContainer = SensorContainer(),
    @JsonProperty("ACCESSORIES")
    private val accessories: AccessoryContainer = AccessoryContainer(),
    @JsonDeserialize(using = LanguageDeserializer::class)
    @JsonProperty("LANG")
    val language: String,
    @JsonProperty("LEVEL")
    val level: Int
) {
    /**
     * Unwraps the private SENSORS container so callers work with the sensor list directly. If
     * SENSORS is absent from the input, the default SensorContainer() is read instead.
     */
    fun getSensors(): List<Sensor> = sensors.sensors
    /**
     * Unwraps the ACCESSORIES container in the same way. A missing ACCESSORIES entry falls back to
     * the default AccessoryContainer().
     */
    fun getAccessories(): MutableList<Accessory> = accessories.accessories
    /**
     * A custom getter, so each access reads from the DEVICES_TYPE container afresh rather than
     * holding a value captured at construction. A missing DEVICES_TYPE entry falls back to the
     * default DeviceTypeContainer().
     */
    val deviceTypes: MutableList<DeviceType> get() = deviceType.deviceTypes
}
