/*
 * Converts a user's weight, height, minimum heart rate and maximum heart rate between two forms.
 * In the domain form, each measure is an optional value with an id and an update time; in the flat
 * database row, absence is stored as zero. Writing and reading do not mirror each other, as the
 * comments below trace.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.data.local.user.measures.DBUserMeasures
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import org.joda.time.DateTime

object UserMeasuresConverter {

    /**
     * Each missing measure is written as value 0, update time 0L and a null id, so the row cannot
     * tell an absent measure from a stored zero.
     */
    fun convert(dcUserMeasures: DCUserMeasures): DBUserMeasures {

        val weight = dcUserMeasures.weight?.value ?: 0.0f
        val weightUpdateTime = dcUserMeasures.weight?.updatedTime?.millis ?: 0L
        val weightId = dcUserMeasures.weight?.id

        val height = dcUserMeasures.height?.value ?: 0
        val heightUpdateTime = dcUserMeasures.height?.updatedTime?.millis ?: 0L
        val heightId = dcUserMeasures.height?.id

        val HRMin = dcUserMeasures.minHR?.value ?: 0
        val HRMinUpdateTime = dcUserMeasures.minHR?.updatedTime?.millis ?: 0L
        val HRMinId = dcUserMeasures.minHR?.id

        val HRMax = dcUserMeasures.maxHR?.value ?: 0
        val HRMaxUpdateTime = dcUserMeasures.maxHR?.updatedTime?.millis ?: 0L
        val HRMaxId = dcUserMeasures.maxHR?.id

        return DBUserMeasures(
            weight = weight,
            weightUpdate = weightUpdateTime,
            weightId = weightId,
            height = height,
            heightId = heightId,
            heightUpdate = heightUpdateTime,
            minHR = HRMin,
            minHRUpdate = HRMinUpdateTime,
            minHRId = HRMinId,
            maxHR = HRMax,
            maxHRUpdate = HRMaxUpdateTime,
            maxHRId = HRMaxId
        )
    }

    /**
     * Only weight turns a zero back into "absent"; height and both heart rates are always wrapped
     * in a DCUserMeasure, even when their value is 0.
     */
    fun convert(userMeasures: DBUserMeasures): DCUserMeasures {
        var weight: DCUserMeasure<Float>? = null

        // A zero weight means no weight is stored; a zero update time falls back to now
        if (userMeasures.weight != 0f) {
            val updateTime = if (userMeasures.weightUpdate == 0L) null else userMeasures.weightUpdate
            val updateDateTime = if (updateTime != null) DateTime(updateTime) else DateTime.now()
            weight = DCUserMeasure(userMeasures.weight, userMeasures.weightId, updateDateTime)
        }

        // Example: a domain object with no height is written as height 0 with time 0L, then read
        // back as a height measure of 0 dated at the epoch (DateTime(0)), not as null.
        return DCUserMeasures(
            weight,
            DCUserMeasure(userMeasures.height, userMeasures.heightId, DateTime(userMeasures.heightUpdate)),
            DCUserMeasure(userMeasures.minHR, userMeasures.minHRId, DateTime(userMeasures.minHRUpdate)),
            DCUserMeasure(userMeasures.maxHR, userMeasures.maxHRId, DateTime(userMeasures.maxHRUpdate))
        )
    }

}
