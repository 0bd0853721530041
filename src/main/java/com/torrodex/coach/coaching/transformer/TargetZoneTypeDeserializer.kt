/*
 * Turns a numeric zone-type id into TargetZoneType. deserialize reads the current token as an int,
 * and findById maps the four ids in Constants to their enum values, while any other id, 0
 * included, gives UNKNOWN.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.coaching.TargetZoneType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class TargetZoneTypeDeserializer : StdDeserializer<TargetZoneType>(TargetZoneType::class.java) {

    private object Constants {
        const val ID_BPM_HR_CURRENT = 1
        const val ID_SPEED = 6
        const val ID_VMA = 175
        const val ID_HRM = 176
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): TargetZoneType {
        return try {
            findById(jp.intValue)
        } catch (e: IllegalStateException) {
            throw IllegalArgumentException()
        }
    }

    companion object {
        /**
         * Ids are matched exactly. For example, 175 gives MAXIMUM_AEROBIC_SPEED and 176 gives
         * BPM_RELATIVE_VALUES, while 2 falls through to UNKNOWN instead of raising an error.
         */
        fun findById(id: Int) = when (id) {
            Constants.ID_BPM_HR_CURRENT -> TargetZoneType.BPM_ABSOLUTE_VALUES
            Constants.ID_SPEED -> TargetZoneType.SPEED_ABSOLUTE_VALUES
            Constants.ID_VMA -> TargetZoneType.MAXIMUM_AEROBIC_SPEED
            Constants.ID_HRM -> TargetZoneType.BPM_RELATIVE_VALUES
            else -> TargetZoneType.UNKNOWN
        }
    }
}
